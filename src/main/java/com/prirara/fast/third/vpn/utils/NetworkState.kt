/*
 * Reports online only when an active network exists and says it is connected; with no active
 * network it returns false.
 */
package com.prirara.fast.third.vpn.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkState {
    fun isOnline(): Boolean =
        (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
}
