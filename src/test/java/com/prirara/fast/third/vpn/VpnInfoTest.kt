/*
 * Drives VPNInfoActivity through connecting, disconnecting, a refused VPN permission, a broken
 * profile and the timeouts that move to another server. setUp clears the connected server and the
 * reward-ad activity, and resets VpnStatus to not connected. It also creates one OpenVPNService
 * whose binder is returned whenever the app binds to that service. Started services are only
 * recorded, so connect takes the start intent the activity issued, passes it to the tunnel by
 * hand, and then waits for the status label to read Connected.
 */
package com.prirara.fast.third.vpn

import android.content.ComponentName
import android.content.Intent
import android.preference.PreferenceManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.prirara.fast.third.vpn.activity.VPNInfoActivity
import com.prirara.fast.third.vpn.model.Server
import com.prirara.fast.third.vpn.utils.app
import com.prirara.fast.third.vpn.utils.dbHelper
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.VpnStatus
import net.prirara.adslibrary.reward.RewardAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
class VpnInfoTest {
    private val host = RuntimeEnvironment.getApplication()
    private lateinit var tunnel: OpenVPNService

    @Before
    fun setUp() {
        loadServers()
        app.connectedServer = null
        RewardAds.activity = null
        VpnStatus.updateStateString("NOPROCESS", "", 0, VpnStatus.ConnectionStatus.LEVEL_NOTCONNECTED)
        tunnel = Robolectric.buildService(OpenVPNService::class.java).create().get()
        shadowOf(host).setComponentNameAndServiceForBindService(
            ComponentName(host, OpenVPNService::class.java), tunnel.onBind(Intent(OpenVPNService.START_SERVICE)))
        PreferenceManager.getDefaultSharedPreferences(host).edit().putString("automaticSwitchingSeconds", "1").commit()
    }

    private fun open(server: Server, fast: Boolean = false, auto: Boolean = false): VPNInfoActivity = launch(
        Intent(app, VPNInfoActivity::class.java).putExtra(Server::class.java.canonicalName, server)
            .putExtra("fastConnection", fast).putExtra("autoConnection", auto))

    private fun text(a: VPNInfoActivity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** Clicks Connect and runs the tunnel on the intent the app started, as Android would. */
    private fun connect(a: VPNInfoActivity) {
        a.findViewById<Button>(R.id.serverConnect).performClick()
        // Started intents are drained in order and those with the START_SERVICE action are
        // skipped; if no other intent was started, first throws NoSuchElementException.
        val start = generateSequence { shadowOf(host).nextStartedService }.first { it.action != OpenVPNService.START_SERVICE }
        tunnel.onStartCommand(start, 0, 1)
        awaitMain { text(a, R.id.vpnStatusBtn) == "Connected" }
    }

    @Test
    fun connectShowsTrafficAndDisconnects() {
        // A null prepare result means the VPN permission counts as already granted, so no consent
        // screen is started.
        ShadowVpnService.setPrepareResult(null)
        startServer()
        val a = open(dbHelper.getServersByCountryCode("JP")[0])
        awaitMain { a.supportActionBar!!.title == "Tokyo" }
        assertEquals("Japan", text(a, R.id.countryNameText))
        assertTrue(a.findViewById<ImageView>(R.id.serverFlag).drawable != null)
        assertEquals("Disconnected" to "Connect", text(a, R.id.vpnStatusBtn) to text(a, R.id.serverConnect))
        connect(a)
        assertEquals("Disconnect", text(a, R.id.serverConnect))
        assertSame(a, RewardAds.activity)
        // Connecting also shows the rate dialog and sets the FirstTime preference; this same
        // dialog object is checked again after reconnecting.
        val rate = ShadowDialog.getLatestDialog()
        assertTrue(rate.isShowing && rate.findViewById<Button>(R.id.dialogRate) != null)
        assertTrue(PreferenceManager.getDefaultSharedPreferences(host).getBoolean("FirstTime", false))

        // The screen shows only the latest cumulative counts, not the sums of both updates: 3072
        // bytes as 3.0 KB and 700 as 700 B.
        VpnStatus.updateByteCount(1000, 500)
        VpnStatus.updateByteCount(3072, 700)
        awaitMain { text(a, R.id.serverTrafficIn).isNotEmpty() }
        assertEquals("Download: 3.0 KB" to "Upload: 700 B", text(a, R.id.serverTrafficIn) to text(a, R.id.serverTrafficOut))

        // A second click on the same button disconnects, which the test detects by connectedServer
        // becoming null.
        a.findViewById<Button>(R.id.serverConnect).performClick()
        awaitMain { app.connectedServer == null }
        assertEquals("Disconnected" to "Connect", text(a, R.id.vpnStatusBtn) to text(a, R.id.serverConnect))
        rate.dismiss()
        connect(a)
        // Once the dialog is dismissed, reconnecting creates no new dialog, so the rate prompt is
        // not shown again.
        assertSame(rate, ShadowDialog.getLatestDialog())
    }

    @Test
    fun autoConnectAsksForPermissionOnceAcrossResumes() {
        // A non-null prepare result means consent is needed, so the activity starts that intent
        // for result with request code 70.
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.SETUP_VPN"))
        val screen = Robolectric.buildActivity(VPNInfoActivity::class.java, Intent(app, VPNInfoActivity::class.java)
            .putExtra(Server::class.java.canonicalName, dbHelper.getServersByCountryCode("JP")[0]).putExtra("autoConnection", true)).setup()
        screen.pause().resume() // the user denied the permission dialog
        // Counts every consent request made during setup and across the pause and resume; exactly
        // one means that resuming after a refusal does not ask again.
        val asked = generateSequence { shadowOf(screen.get()).nextStartedActivityForResult }.count { it.requestCode == 70 }
        assertEquals(1, asked)
        screen.get().onBackPressed() // cancels the wait timer
        ShadowVpnService.setPrepareResult(null)
    }

    @Test
    fun brokenConfigToastsLoadingError() {
        ShadowVpnService.setPrepareResult(null)
        val a = open(Server("bad", "192.0.2.9", "Japan", "JP", "Tokyo", "Y2xpZW50CmRldiB0dW4K", 3, 0))
        // No wait follows the click, so the error toast, the hidden progress bar and the null
        // connectedServer must all be in place when performClick returns.
        a.findViewById<Button>(R.id.serverConnect).performClick()
        assertEquals(a.getString(R.string.server_error_loading_profile), ShadowToast.getTextOfLatestToast())
        assertEquals(android.view.View.GONE, a.findViewById<ProgressBar>(R.id.serverConnectingProgress).visibility)
        assertNull(app.connectedServer)
    }

    @Test
    fun noConnectionInTimeOffersSimilarServer() {
        val a = open(dbHelper.getServersByCountryCode("JP")[0])
        a.findViewById<Button>(R.id.serverConnect).performClick()
        // When no connection is reached, the activity offers another server in an AlertDialog, and
        // a larger wait bound is passed for this.
        awaitMain(40_000) { ShadowDialog.getLatestDialog() is AlertDialog }
        // The server the dialog leads to is the good random one for Japan, checked here as
        // public-vpn-102.
        assertEquals("public-vpn-102", dbHelper.getGoodRandomServer("Japan").hostName)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        var next: Intent? = null
        awaitMain { next = nextStarted(a); next?.component?.className == VPNInfoActivity::class.java.name }
        assertEquals("public-vpn-102", next!!.getParcelableExtra<Server>(Server::class.java.canonicalName)!!.hostName)
        // The defaults are the opposite of the expected values, so a missing extra fails the
        // check: the new screen connects automatically but not in fast mode.
        assertEquals(false to true, next!!.getBooleanExtra("fastConnection", true) to next!!.getBooleanExtra("autoConnection", false))
    }

    @Test
    fun noConnectionInFastModeConnectsRandomGoodServer() {
        // In fast mode with auto connection, no dialog appears and the activity goes straight to
        // another server; the default of false at the fastConnection check means only an explicit
        // true passes.
        val a = open(dbHelper.getServersByCountryCode("JP")[0], fast = true, auto = true)
        var next: Intent? = null
        awaitMain(40_000) { next = nextStarted(a); next?.component?.className == VPNInfoActivity::class.java.name }
        assertEquals("kr-vpn-201", next!!.getParcelableExtra<Server>(Server::class.java.canonicalName)!!.hostName)
        assertTrue(next!!.getBooleanExtra("fastConnection", false))
    }
}
