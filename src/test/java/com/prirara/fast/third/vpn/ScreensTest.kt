package com.prirara.fast.third.vpn

import android.content.Intent
import android.net.Uri
import android.preference.CheckBoxPreference
import android.preference.ListPreference
import android.preference.PreferenceFragment
import android.widget.TextView
import com.prirara.fast.third.vpn.activity.AboutActivity
import com.prirara.fast.third.vpn.activity.PolicyActivity
import com.prirara.fast.third.vpn.activity.SettingActivity
import com.prirara.fast.third.vpn.activity.SpeedTestActivity
import com.prirara.fast.third.vpn.io.utils.PropertiesService
import com.prirara.fast.third.vpn.utils.FontCache
import com.prirara.fast.third.vpn.utils.app
import com.prirara.fast.third.vpn.utils.byRate
import com.prirara.fast.third.vpn.utils.dbHelper
import com.prirara.fast.third.vpn.view.NetworkErrorDialog
import java.util.Locale
import kotlinx.android.synthetic.main.activity_speed_test.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    @Before
    fun reset() {
        app.connectedServer = null
        loadServers()
    }

    /**
     * Builds a new SettingActivity and returns the preference fragment it hosts in its content
     * container.
     */
    private fun settings(): PreferenceFragment =
        launch<SettingActivity>(Intent(app, SettingActivity::class.java)).fragmentManager
            .findFragmentById(R.id.preferenceContent) as PreferenceFragment

    @Test
    fun settingsListCountriesAndStoreChoices() {
        val list = settings().findPreference("selectedCountry") as ListPreference
        // Entries are display names built from the country codes, while the stored values are the
        // long names from the table.
        assertEquals(listOf("JP", "KR", "US").map { Locale("", it).displayCountry }, list.entries.map { it.toString() })
        assertEquals(listOf("Japan", "Korea Republic of", "United States"), list.entryValues.map { it.toString() })
        // Opening settings with no prior choice stores the first country as the selection.
        assertEquals("Japan", PropertiesService.getSelectedCountry())

        list.value = "United States"
        // A fresh settings screen is opened, and each widget change below is written to the
        // preferences that PropertiesService reads.
        val screen = settings()
        mapOf("countryPriority" to true, "connectOnStart" to true, "automaticSwitching" to false)
            .forEach { (key, on) -> (screen.findPreference(key) as CheckBoxPreference).isChecked = on }
        (screen.findPreference("automaticSwitchingSeconds") as ListPreference).value = "60"
        // The interval list stores "60", which is read back as 60L.
        assertEquals(listOf("United States", true, true, false, 60L), listOf(PropertiesService.getSelectedCountry(),
            PropertiesService.getCountryPriority(), PropertiesService.getConnectOnStart(),
            PropertiesService.getAutomaticSwitching(), PropertiesService.getAutomaticSwitchingSeconds()))
    }

    @Test
    fun settingsWithoutServersDropCountryCategory() {
        // With no servers, the country category is removed, the other preferences remain and no
        // country gets stored.
        dbHelper.clearTable()
        val screen = settings()
        assertNull(screen.findPreference("countryPriorityCategory"))
        assertNotNull(screen.findPreference("connectOnStart"))
        assertNull(PropertiesService.getSelectedCountry())
    }

    @Test
    fun aboutShowsVersionAndRowsWork() {
        val about = launch<AboutActivity>(Intent(app, AboutActivity::class.java))
        assertEquals("Version 1.0", about.findViewById<TextView>(R.id.version_name).text.toString())
        about.findViewById<TextView>(R.id.about_rate).performClick()
        val rate = nextStarted(about)!!
        assertEquals(Intent.ACTION_VIEW, rate.action)
        // Rate opens a market details link built from the app's package name.
        assertEquals(Uri.parse("market://details?id=${about.packageName}"), rate.data)
        about.findViewById<TextView>(R.id.about_share).performClick()
        val chooser = nextStarted(about)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION") val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(about.getString(R.string.mssg_share)))
        about.findViewById<TextView>(R.id.about_privacy).performClick()
        assertEquals(PolicyActivity::class.java.name, nextStarted(about)!!.component!!.className)
    }

    @Test
    fun policyShowsBundledPage() {
        val policy = launch<PolicyActivity>(Intent(app, PolicyActivity::class.java))
        // The policy page is loaded from bundled assets, and the same asset path must open to a
        // non-empty file.
        val url = shadowOf(policy.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl
        assertTrue(url.startsWith("file:///android_asset/"))
        assertTrue(policy.assets.open(url.removePrefix("file:///android_asset/")).use { it.readBytes() }.isNotEmpty())
    }

    /**
     * Waits up to 30 s until the progress label shows the given phase and the upload rate has been
     * written by the background measurement.
     */
    private fun SpeedTestActivity.awaitPhase(text: Int) =
        awaitMain(30_000) { progressText.text == getString(text) && uploadTextView.text.isNotEmpty() }

    @Test
    fun speedTestMeasuresAndShowsServer() {
        startServer()
        // The city is set only on this object; the screen reads IP, host and city from the
        // connected server.
        app.connectedServer = dbHelper.getServersByCountryCode("JP").first { it.hostName == "public-vpn-101" }.apply { city = "Tokyo" }
        val test = launch<SpeedTestActivity>(Intent(app, SpeedTestActivity::class.java))
        assertEquals(listOf("203.0.113.10", "public-vpn-101", "Tokyo"),
            listOf(test.ipAddress, test.serverName, test.serverLocation).map { it.text.toString() })
        // Two runs, the second started by refresh; blanking the fields and setting the needle to
        // -1 after each run forces the next run to write fresh values.
        for (run in 1..2) {
            test.awaitPhase(R.string.speed_phase_done)
            assertTrue(test.pingTextView.text.matches(Regex("\\d+ ms")))
            val rates = listOf(test.downloadTextView, test.uploadTextView).map { it.text.toString().removeSuffix(" Mbps").toDouble() }
            assertTrue(rates.all { it > 0 })
            val last = rates[1]
            // The needle's angle is byRate of the upload rate, and ±0.005 allows for the shown
            // text being rounded.
            assertTrue(test.barImageView.rotation.toInt() in listOf(last, last - 0.005, last + 0.005).map { it.byRate() })
            listOf(test.pingTextView, test.downloadTextView, test.uploadTextView).forEach { it.text = "" }
            test.barImageView.rotation = -1f
            if (run == 1) test.refresh.performClick()
        }
        test.back.performClick()
        assertTrue(test.isFinishing)
    }

    @Test
    fun speedTestUnreachableHost() {
        // With the server stopped, the test must reach the network-error phase; the finally block
        // restarts it for later tests.
        StandInServer.stop()
        try {
            val test = launch<SpeedTestActivity>(Intent(app, SpeedTestActivity::class.java))
            // With no connected server, the IP field shows the not-connected text.
            assertEquals(test.getString(R.string.not_connected_text), test.ipAddress.text.toString())
            test.awaitPhase(R.string.network_error)
        } finally {
            startServer()
        }
    }

    @Test
    fun fTextViewUsesAssetFont() {
        val dialog = NetworkErrorDialog(launch<AboutActivity>(Intent(app, AboutActivity::class.java)))
        // assertSame requires FontCache to hand back the very instance the text views use, not an
        // equal one.
        val font = FontCache.getTypeface("AsimovPrintA.otf", app)
        assertNotNull(font)
        listOf(R.id.retry, R.id.content).forEach { assertSame(font, dialog.findViewById<TextView>(it).typeface) }
    }
}
