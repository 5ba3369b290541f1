package com.prirara.fast.third.vpn

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.prirara.fast.third.vpn.utils.dbHelper
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

fun fixture(name: String): Path = Paths.get(System.getProperty("test.fixtures.dir"), name)

fun startServer() = StandInServer.start(fixture("vpngate.csv"), fixture("vpn_keys.txt"), fixture("cities.txt"))

/** Runs the main looper until [done] holds, letting background threads deliver. */
fun awaitMain(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    shadowOf(Looper.getMainLooper()).idle()
    while (!done()) {
        if (System.currentTimeMillis() > deadline) throw AssertionError("not reached within $timeoutMs ms")
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** Fills the database from the fixture CSV as SplashActivity does (first two lines skipped). */
fun loadServers() {
    dbHelper.clearTable()
    Files.readAllLines(fixture("vpngate.csv")).drop(2).forEach { dbHelper.putLine(it, 0) }
}

fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

/** Builds the activity that [intent] names, as Android would start it. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> launch(intent: Intent): T =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
