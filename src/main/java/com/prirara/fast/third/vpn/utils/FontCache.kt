/*
 * Caches typefaces loaded from assets by file name, so each font is created only once.
 */
package com.prirara.fast.third.vpn.utils

import android.content.Context
import android.graphics.Typeface

object FontCache {
    private val fontCache = HashMap<String, Typeface>()

    @JvmStatic
    fun getTypeface(fontname: String, context: Context): Typeface? {
        // A failed load returns null and stores nothing, so the next call tries to load the font
        // again.
        var typeface = fontCache[fontname]

        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.assets, fontname)
            } catch (e: Exception) {
                return null
            }
            fontCache[fontname] = typeface
        }
        return typeface
    }
}
