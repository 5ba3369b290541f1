/*
 * Checks the home screen and the options menu shared by other screens, using the fixture server
 * list and the global VPN status. Each test builds the activity, clicks views and reads the next
 * started intent from the shadow activity, so every click is checked against exactly one recorded
 * intent. The connected server on the app object and the VpnStatus state drive what the screen
 * shows. Both are reset around each test, because they outlive any single activity.
 */
package com.prirara.fast.third.vpn

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.prirara.fast.third.vpn.activity.AboutActivity
import com.prirara.fast.third.vpn.activity.CountryActivity
import com.prirara.fast.third.vpn.activity.MainActivity
import com.prirara.fast.third.vpn.activity.PolicyActivity
import com.prirara.fast.third.vpn.activity.SettingActivity
import com.prirara.fast.third.vpn.activity.SpeedTestActivity
import com.prirara.fast.third.vpn.activity.VPNInfoActivity
import com.prirara.fast.third.vpn.model.Server
import com.prirara.fast.third.vpn.utils.app
import com.prirara.fast.third.vpn.utils.dbHelper
import com.prirara.fast.third.vpn.view.OptionsDialog
import de.blinkt.openvpn.core.VpnStatus
import de.blinkt.openvpn.core.VpnStatus.ConnectionStatus
import java.time.Duration
import kotlinx.android.synthetic.main.app_bar_main.*
import kotlinx.android.synthetic.main.content_main.*
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Runs both before and after each test, because the database, app.connectedServer and
     * VpnStatus are process-wide and would otherwise leak between tests.
     */
    @Before
    @After
    fun reset() {
        loadServers()
        app.connectedServer = null
        // Puts the shared VPN status back to not connected, which the menu test relies on to hide
        // the current-server item.
        VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED)
    }

    private fun main(): MainActivity = launch(Intent(app, MainActivity::class.java))

    private fun opened(activity: android.app.Activity) = nextStarted(activity)!!.component!!.className

    @Test
    fun notConnectedTapConnectsToARandomGoodServer() {
        val main = main()
        assertEquals(main.getString(R.string.not_connected_text), main.connectedText.text)
        assertEquals("00:00", main.stopwatch.text)
        main.tapButton.performClick()
        val connect = nextStarted(main)!!
        assertEquals(VPNInfoActivity::class.java.name, connect.component!!.className)
        // Quality 3 is the top grade in the fixture, so a tap while disconnected must hand
        // VPNInfoActivity one of the best servers.
        assertEquals(3, connect.getParcelableExtra<Server>(Server::class.java.canonicalName)!!.quality)
        assertTrue(connect.getBooleanExtra("fastConnection", false) && connect.getBooleanExtra("autoConnection", false))

        main.chooseCountry.performClick()
        assertEquals(CountryActivity::class.java.name, opened(main))
        main.speedTestBtn.performClick()
        assertEquals(SpeedTestActivity::class.java.name, opened(main))
        main.homeBtn.performClick()
        // The home button opens the options sheet as a dialog instead of starting an activity.
        assertTrue(ShadowDialog.getLatestDialog() is OptionsDialog && ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun noServerTapToastsTheSelectedCountry() {
        dbHelper.clearTable()
        // With an empty table and a chosen country, no server can be picked, so the tap must only
        // toast a message that names the country.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("selectedCountry", "Japan").commit()
        val main = main()
        main.tapButton.performClick()
        assertEquals(main.getString(R.string.error_random_country, "Japan"), ShadowToast.getTextOfLatestToast())
        // No intent may be started when no server was found.
        assertNull(nextStarted(main))
    }

    @Test
    fun connectedShowsTheServerAndRunsTheStopwatch() {
        app.connectedServer = dbHelper.getServersByCountryCode("KR")[0]
        val main = main()
        assertEquals(main.getString(R.string.connected_text), main.connectedText.text)
        // The label shows the server's long country name from the fixture row.
        assertEquals("Korea Republic of", main.connectedserver.text)
        // Robolectric keeps the window hidden, and a Chronometer ticks only in a shown window.
        main.stopwatch.dispatchWindowVisibilityChanged(View.VISIBLE)
        // Idling 3.5 s of main-looper time gives "00:03" because the chronometer shows whole
        // seconds only.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        assertEquals("00:03", main.stopwatch.text)
        main.tapButton.performClick()
        val open = nextStarted(main)!!
        assertEquals(VPNInfoActivity::class.java.name, open.component!!.className)
        // When already connected, the tap just reopens the info screen and passes no server extra,
        // unlike the disconnected path.
        assertFalse(open.hasExtra(Server::class.java.canonicalName))
    }

    @Test
    fun optionsSheetRowsOpenTheirScreensAndClose() {
        val main = main()
        val pkg = main.packageName
        // Reopens the sheet for every row, because a row click must dismiss it, and returns the
        // single intent that the click started.
        fun row(id: Int): Intent {
            main.homeBtn.performClick()
            val sheet = ShadowDialog.getLatestDialog()
            assertTrue(sheet.isShowing)
            sheet.findViewById<View>(id).performClick()
            assertFalse(sheet.isShowing)
            return nextStarted(main)!!
        }
        mapOf(R.id.speedTest to SpeedTestActivity::class.java, R.id.chooseCountry to CountryActivity::class.java,
            R.id.policy to PolicyActivity::class.java, R.id.about to AboutActivity::class.java,
            R.id.settings to SettingActivity::class.java).forEach { (id, screen) -> assertEquals(screen.name, row(id).component!!.className) }
        // Share wraps a send intent in a chooser, and its text starts with the share message and
        // carries the app's package id.
        val share = row(R.id.shareApp)
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val text = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.startsWith(main.getString(R.string.mssg_share)) && text.contains("id=$pkg"))
        // Robolectric accepts any started intent by default, so the market URIs are what the rows
        // record first.
        assertEquals("market://details?id=$pkg", row(R.id.rateUs).dataString)
        assertEquals("market://developer?id=ExampleStudio", row(R.id.more).dataString)

        val web = listOf("https://play.google.com/store/apps/details?id=$pkg", "https://play.google.com/store/apps/developer?id=ExampleStudio")
        // Only the https URLs get a resolving activity, and activity checks are switched on, so a
        // market intent no longer resolves.
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        web.forEach { shadowOf(main.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(it)), browser) }
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // Under those conditions the same rows must yield the web URLs instead.
        assertEquals(web, listOf(row(R.id.rateUs).dataString, row(R.id.more).dataString))
    }

    @Test
    fun menuOffersTheCurrentServerOnlyWhileTheTunnelIsActive() {
        val policy: PolicyActivity = launch(Intent(app, PolicyActivity::class.java))
        // Drains every intent started while the screen came up, so opened() later sees only the
        // menu's results.
        while (nextStarted(policy) != null) Unit
        val menu = policy.findViewById<Toolbar>(R.id.toolbar).menu
        fun currentServerShown(): Boolean {
            // Invalidating only posts the rebuild; idling the main looper runs it before
            // visibility is read.
            policy.invalidateOptionsMenu()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            return menu.findItem(R.id.actionCurrentServer).isVisible
        }
        assertFalse(currentServerShown())
        app.connectedServer = dbHelper.getServersByCountryCode("JP")[0]
        // A connected server alone is not enough; the item appears only once VpnStatus also
        // reports a connected state.
        assertFalse(currentServerShown())
        VpnStatus.updateStateString("CONNECTED", "", 0, ConnectionStatus.LEVEL_CONNECTED)
        assertTrue(currentServerShown())
        // Each menu id must start its own screen; opened() consumes one intent per action.
        mapOf(R.id.actionCurrentServer to VPNInfoActivity::class.java, R.id.actionSpeed to SpeedTestActivity::class.java,
            R.id.action_settings to SettingActivity::class.java).forEach { (id, screen) ->
            menu.performIdentifierAction(id, 0)
            assertEquals(screen.name, opened(policy))
        }
    }
}
