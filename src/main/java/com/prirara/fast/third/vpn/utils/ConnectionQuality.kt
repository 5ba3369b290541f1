/*
 * Maps quality 3 and 2 to their own name strings; any other value gets the bad one.
 */
package com.prirara.fast.third.vpn.utils

object ConnectionQuality {
    fun getConnectIcon(quality: Int): String = when (quality) {
        3 -> "ic_connect_excellent"
        2 -> "ic_connect_good"
        else -> "ic_connect_bad"
    }
}
