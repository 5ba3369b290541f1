package com.prirara.fast.third.vpn

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import de.blinkt.openvpn.core.OpenVPNService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start command (README): Robolectric is the host. Launches the app from its launcher intent,
 * starts each activity the app starts, and prints every screen it reaches. Asserts nothing.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        startServer()
        val app = RuntimeEnvironment.getApplication()
        val tunnel = Robolectric.buildService(OpenVPNService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, OpenVPNService::class.java), tunnel.onBind(Intent(OpenVPNService.START_SERVICE)))
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            val activity: Activity = launch(intent)
            var next: Intent? = null
            runCatching { awaitMain(15_000) { next = nextStarted(activity); next != null } }
            println("== ${activity.javaClass.simpleName}")
            texts(activity.window.decorView).forEach { println("   $it") }
            intent = next
        }
    }
}
