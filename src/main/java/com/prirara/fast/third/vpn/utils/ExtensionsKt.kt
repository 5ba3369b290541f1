/*
 * Defines helpers on Context that open store pages and a share chooser, plus a Double extension
 * that turns a rate into a gauge value.
 */
@file:JvmName("ExtensionsKt")

package com.prirara.fast.third.vpn.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.prirara.fast.third.vpn.R

/** 好评 */
fun Context.rateUs() {
    // Tries the store app's market: link first and falls back to the web page when no activity can
    // handle that link.
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + this.packageName)
            )
        )
    } catch (e: ActivityNotFoundException) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id="
                            + this.packageName
                )
            )
        )

    }
}

/** 分享 */
fun Context.shareApp() {
    // Sends plain text made of the share message and the app's store link through the system
    // chooser.
    val sendIntent = Intent(Intent.ACTION_SEND)
    sendIntent.type = "text/plain"
    val shareBody = resources.getString(R.string.mssg_share) + " \n " + "https://play.google.com/store/apps/details?id=$packageName\n"
    sendIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.subject))
    sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
    startActivity(Intent.createChooser(sendIntent, this.resources.getString(R.string.share_via)))

}

/** 更多应用 */
fun Context.moreApp() {
    // Uses the same market-then-web fallback as rateUs, but opens the developer page.
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://developer?id=ExampleStudio")
            )
        )
    } catch (e: ActivityNotFoundException) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio")
            )
        )
    }
}

/** 按分段线性比例把速率换算为刻度值，超过 100 返回 0 */
fun Double.byRate(): Int {

    // Each band is linear, and the bands meet at 1→30, 10→90, 30→150 and 50→180, with 100 giving
    // 240; for example 5.0 gives (4*60/9)=26 plus 30, which is 56.
    when {
        this <= 1 -> return (this * 30).toInt()
        this <= 10 -> return ((this - 1) * 60 / 9).toInt() + 30
        this <= 30 -> return ((this - 10) * 3).toInt() + 90
        this <= 50 -> return ((this - 30) * 1.5).toInt() + 150
        this <= 100 -> return ((this - 50) * 1.2).toInt() + 180
        else -> return 0
    }
}
