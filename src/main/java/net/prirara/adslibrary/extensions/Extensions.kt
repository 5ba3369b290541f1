package net.prirara.adslibrary.extensions

import android.util.Log

var audType: Boolean = false

fun log(msg: String) {
    Log.d("AdsLibrary", msg)
}
