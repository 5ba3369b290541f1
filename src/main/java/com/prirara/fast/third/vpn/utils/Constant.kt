/*
 * Stores whether this is the first launch in the guide SharedPreferences file; it reads true until
 * set, and the setter writes asynchronously through apply.
 */
package com.prirara.fast.third.vpn.utils

import android.content.Context

class Constant(context: Context) {
    private val prefs = context.getSharedPreferences("guide", Context.MODE_PRIVATE)

    var isFirstTimeLaunch: Boolean
        get() = prefs.getBoolean("isFirstTimeLaunch", true)
        set(value) = prefs.edit().putBoolean("isFirstTimeLaunch", value).apply()
}
