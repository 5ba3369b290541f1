/*
 * Walks the app screen by screen under Robolectric. It makes OpenVPNService bindable, launches the
 * launcher activity, waits for the intent that activity starts and repeats with that intent until
 * an activity starts nothing. For each screen it prints the class name and the non-blank text of
 * every visible TextView, found by walking the view tree.
 */
package com.prirara.fast.third.vpn

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
        // Binding to OpenVPNService by component then hands out this service's binder, so
        // activities that bind the tunnel service get a real one.
        val tunnel = Robolectric.buildService(OpenVPNService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, OpenVPNService::class.java), tunnel.onBind(Intent(OpenVPNService.START_SERVICE)))
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            val activity: Activity = launch(intent)
            var next: Intent? = null
            // Waits up to 15 s for a started intent; on timeout the failure is swallowed, next
            // stays null and the walk ends after printing this screen.
            runCatching { awaitMain(15_000) { next = nextStarted(activity); next != null } }
            println("== ${activity.javaClass.simpleName}")
            shown(activity.window.decorView).forEach { println("   $it") }
            intent = next
        }
    }

    private fun shown(v: View): List<String> = when {
        // A view that is hidden, sits under a hidden parent or lies fully off screen contributes
        // nothing, and neither do its children.
        !v.isShown || !v.getGlobalVisibleRect(Rect()) -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { shown(v.getChildAt(it)) }
        else -> emptyList()
    }
}
