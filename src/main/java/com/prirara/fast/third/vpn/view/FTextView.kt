/*
 * A text view that swaps its typeface for the AsimovPrintA.otf font, fetched through FontCache, in
 * each of its three constructors, so the font is applied however the view is created.
 */
package com.prirara.fast.third.vpn.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.prirara.fast.third.vpn.utils.FontCache

class FTextView : AppCompatTextView {
    constructor(context: Context) : super(context) {
        applyCustomFont(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyCustomFont(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        applyCustomFont(context)
    }

    /**
     * Runs after the superclass constructor, so it replaces any typeface set from XML attributes
     * or style.
     */
    private fun applyCustomFont(context: Context) {
        val customFont = "AsimovPrintA.otf"
        val typeface = FontCache.getTypeface(customFont, context)
        setTypeface(typeface)
    }
}
