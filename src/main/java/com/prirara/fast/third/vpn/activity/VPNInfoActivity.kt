/*
 * Shows one VPN server's details and connects to it or disconnects from it through the OpenVPN
 * library. initView finds the server from the intent or the app's connected server, registers the
 * status and traffic receivers and draws the first state. The connect button then either stops the
 * tunnel or calls prepareVpn, which parses the server's Base64 config into a VpnProfile, starts a
 * timeout task and asks for VPN permission; onActivityResult then launches OpenVPN. Status
 * broadcasts go to changeServerStatus, which sets statusConnection, and the timeout task reads
 * that flag to decide whether to switch servers. The service binding made in onResume and dropped
 * in onPause gives stopVpn its management handle, and app.connectedServer, read by checkStatus,
 * records which server the running tunnel belongs to.
 */
package com.prirara.fast.third.vpn.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.net.VpnService
import android.os.AsyncTask
import android.os.IBinder
import android.preference.PreferenceManager
import android.util.Base64
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.prirara.fast.third.vpn.R
import com.prirara.fast.third.vpn.base.BaseActivity
import com.prirara.fast.third.vpn.base.BaseApplication
import com.prirara.fast.third.vpn.io.utils.PropertiesService
import com.prirara.fast.third.vpn.io.utils.TotalTraffic
import com.prirara.fast.third.vpn.model.Server
import com.prirara.fast.third.vpn.utils.Const
import com.prirara.fast.third.vpn.utils.ServiceUtils
import com.prirara.fast.third.vpn.utils.Stopwatch
import com.prirara.fast.third.vpn.utils.app
import com.prirara.fast.third.vpn.utils.countries
import com.prirara.fast.third.vpn.utils.dbHelper

import de.blinkt.openvpn.VpnProfile
import de.blinkt.openvpn.core.ConfigParser
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.ProfileManager
import de.blinkt.openvpn.core.VPNLaunchHelper
import de.blinkt.openvpn.core.VpnStatus

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale
import java.util.concurrent.TimeUnit

import net.prirara.adslibrary.banner.AdBannerView
import net.prirara.adslibrary.extensions.log
import net.prirara.adslibrary.manager.InterstitialManager
import net.prirara.adslibrary.reward.RewardAds

/**
 * Also acts as the reward listener passed to RewardAds.showReward when a connection comes up.
 */
class VPNInfoActivity : BaseActivity(R.layout.activity_vpn_info), OnUserEarnedRewardListener {

    /**
     * Receives Const.BROADCAST_ACTION intents carrying "status" and "detailstatus" extras;
     * registered in initView and unregistered in onDestroy.
     */
    private var statusReceiver: BroadcastReceiver? = null
    private var currentServer: Server? = null
    /**
     * Timeout task from waitConnection; it is kept here so prepareStopVPN and onBackPressed can
     * cancel it before its onPostExecute runs.
     */
    private var waitConnectionTask: AsyncTask<Void, Void, Void>? = null
    /**
     * True until the first traffic broadcast after the activity is created. That first broadcast
     * only blanks the traffic texts, and the flag is never set back to true.
     */
    private var firstData = true
    private var trafficReceiver: BroadcastReceiver? = null
    /**
     * Read from the launching intent. Cleared after its first use in onResume, so a later resume
     * does not try to connect again.
     */
    private var autoConnection = false
    /**
     * When set, a connection that times out is replaced by a random server without asking the
     * user.
     */
    private var fastConnection = false
    /**
     * Set to true only on LEVEL_CONNECTED and to false on any intermediate state or on stop.
     * waitConnection reads it when the timeout ends.
     */
    private var statusConnection = false
    private var stopwatch: Stopwatch? = null
    /**
     * Holds the return value of bindService, so onPause only unbinds a connection that was
     * actually bound.
     */
    private var isBoundService = false
    /**
     * Set by mConnection while bound; stopVpn needs it to reach the management interface.
     */
    private var mVPNService: OpenVPNService? = null
    /**
     * True between onPause and onResume; suppresses the rate dialog and the switch-server alert
     * while the screen is not visible.
     */
    private var inBackground = false
    /**
     * Profile built by loadVpnProfile. onActivityResult hands it to VPNLaunchHelper, so it must be
     * loaded before startVpn runs.
     */
    private var vpnProfile: VpnProfile? = null


    override fun initListener() {
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        // When the button starts a connection, this handler usually shows the interstitial and
        // updates showTime first. prepareVpn then sees a difference near zero and skips its own
        // copy, so only one ad shows per tap.
        findViewById<Button>(R.id.serverConnect).setOnClickListener {
            val current = System.currentTimeMillis()

            // Show an interstitial at most once every two minutes
            if (current - BaseApplication.getInstance()!!.showTime > 120000) {
                InterstitialManager.showInterstitial(this@VPNInfoActivity, null)
                BaseApplication.getInstance()!!.showTime = System.currentTimeMillis()
            }
            // checkStatus decides the action: true only when this screen's server is the one with
            // an active tunnel.
            if (checkStatus()) stopVpn() else prepareVpn()
        }
    }

    override fun initView() {
        findViewById<AdBannerView>(R.id.adbanner).autoChange()
        setSupportActionBar(findViewById(R.id.toolbar))
        findViewById<Toolbar>(R.id.toolbar).navigationIcon =
            resources.getDrawable(R.drawable.ic_back_primary, null)
        findViewById<TextView>(R.id.serverTrafficIn).text = ""
        findViewById<TextView>(R.id.serverTrafficOut).text = ""
        statusReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                receiveStatus(intent)
            }
        }
        registerReceiver(statusReceiver, IntentFilter(Const.BROADCAST_ACTION))
        trafficReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                this@VPNInfoActivity.receiveTraffic(context, intent)
            }
        }
        registerReceiver(trafficReceiver, IntentFilter(TotalTraffic.TRAFFIC_ACTION))
        findViewById<Button>(R.id.vpnStatusBtn).setText(R.string.server_not_connected)
        findViewById<Button>(R.id.vpnStatusBtn).background =
            resources.getDrawable(R.drawable.not_connected_btn)
        // The server arrives as a Parcelable under its class's canonical name. Without one, the
        // screen falls back to the connected server, and with neither it leaves.
        autoConnection = intent.getBooleanExtra("autoConnection", false)
        fastConnection = intent.getBooleanExtra("fastConnection", false)
        currentServer = intent.getParcelableExtra(Server::class.java.canonicalName)
        if (currentServer == null) {
            if (app.connectedServer != null) {
                currentServer = app.connectedServer
            } else {
                onBackPressed()
                return
            }
        }
        var flagImageName =
            currentServer!!.countryShort.lowercase(Locale.ROOT)
        // Android resource names must be valid Java identifiers, and "do" is a keyword, so that
        // code is mapped to the drawable "dom".
        if (flagImageName == "do") flagImageName = "dom"

        @SuppressLint("DiscouragedApi") val id =
            resources.getIdentifier(flagImageName, "drawable", packageName)
        findViewById<ImageView>(R.id.serverFlag).setImageResource(id)
        // Prefers the app's own country table, keyed by the short code, and falls back to the
        // server's long country name.
        findViewById<TextView>(R.id.countryNameText).text = if (countries[currentServer!!.countryShort] != null)
            countries[currentServer!!.countryShort]
        else
            currentServer!!.countryLong
        supportActionBar?.title = currentServer?.city
        // Draws the connected or disconnected look from the tunnel's current state, since the
        // screen may open while this server is already connected.
        if (checkStatus()) {
            findViewById<Button>(R.id.serverConnect).background =
                resources.getDrawable(R.drawable.vpn_stop_border)
            findViewById<Button>(R.id.serverConnect).text = getString(R.string.tap_btn_disconnect)
            findViewById<TextView>(R.id.serverStatus).text =
                VpnStatus.getLastCleanLogMessage(applicationContext)
            findViewById<Button>(R.id.vpnStatusBtn).setText(R.string.connected_text)
            findViewById<Button>(R.id.vpnStatusBtn).background =
                resources.getDrawable(R.drawable.connected_btn)
        } else {
            findViewById<Button>(R.id.serverConnect).background =
                resources.getDrawable(R.drawable.vpn_start_border)
            findViewById<Button>(R.id.serverConnect).text = getString(R.string.tap_btn_connect)
            findViewById<Button>(R.id.vpnStatusBtn).setText(R.string.not_connected_text)
            findViewById<Button>(R.id.vpnStatusBtn).background =
                resources.getDrawable(R.drawable.not_connected_btn)
        }
    }

    /**
     * Status broadcasts are ignored unless this screen's server owns the active tunnel. The
     * "status" extra must name a VpnStatus.ConnectionStatus constant; valueOf throws on any other
     * value, and a missing extra throws on the non-null assertion.
     */
    private fun receiveStatus(intent: Intent?) {
        if (checkStatus()) {
            changeServerStatus(
                VpnStatus.ConnectionStatus.valueOf(
                    intent!!.getStringExtra("status")!!
                )
            )
            findViewById<TextView>(R.id.serverStatus).text =
                VpnStatus.getLastCleanLogMessage(this)
        }
        // The NOPROCESS check runs whatever checkStatus returned. It waits one second and then
        // resets the screen only if the library still reports no active VPN.
        if (intent!!.getStringExtra("detailstatus") == "NOPROCESS") {
            log("VPN Status : NOPROCESS")
            try {
                TimeUnit.SECONDS.sleep(1)
                if (!VpnStatus.isVPNActive()) {
                    prepareStopVPN()
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Matches by hostName. For example, with server A connected and this screen showing server B,
     * the result is false even while A's tunnel is active.
     */
    private fun checkStatus(): Boolean {
        if (app.connectedServer != null) {
            val hostName = app.connectedServer!!.hostName
            if (hostName == currentServer?.hostName) {
                return VpnStatus.isVPNActive()
            }
        }
        return false
    }

    private fun changeServerStatus(status: VpnStatus.ConnectionStatus) {
        log("VPN Status : $status")
        // LEVEL_CONNECTED and LEVEL_NOTCONNECTED get their own branches. Every other level counts
        // as a connection in progress, so it shows the stop button and the spinner and keeps
        // statusConnection false.
        when (status) {
            VpnStatus.ConnectionStatus.LEVEL_CONNECTED -> {
                RewardAds.showReward(this, null, this)

                // Setting this to true stops the pending timeout from switching servers or showing
                // the alert.
                statusConnection = true
                findViewById<ProgressBar>(R.id.serverConnectingProgress).visibility =
                    View.GONE
                // The status text is cleared and the one-time rate dialog checked only while the
                // screen is visible.
                if (!inBackground) {
                    findViewById<TextView>(R.id.serverStatus).text = ""
                    chooseAction()
                }
                findViewById<Button>(R.id.serverConnect).background =
                    resources.getDrawable(R.drawable.vpn_stop_border)
                findViewById<Button>(R.id.serverConnect).text =
                    getString(R.string.tap_btn_disconnect)
                findViewById<Button>(R.id.vpnStatusBtn).setText(R.string.connected_text)
                findViewById<Button>(R.id.vpnStatusBtn).background =
                    resources.getDrawable(R.drawable.connected_btn)
            }
            VpnStatus.ConnectionStatus.LEVEL_NOTCONNECTED -> {
                findViewById<Button>(R.id.serverConnect).background =
                    resources.getDrawable(R.drawable.vpn_start_border)
                findViewById<Button>(R.id.serverConnect).text =
                    getString(R.string.tap_btn_connect)
                findViewById<Button>(R.id.vpnStatusBtn).setText(R.string.not_connected_text)
                findViewById<Button>(R.id.vpnStatusBtn).background =
                    resources.getDrawable(R.drawable.not_connected_btn)
            }
            else -> {
                findViewById<Button>(R.id.serverConnect).background =
                    resources.getDrawable(R.drawable.vpn_stop_border)
                findViewById<Button>(R.id.serverConnect).text =
                    getString(R.string.tap_btn_disconnect)
                statusConnection = false
                findViewById<ProgressBar>(R.id.serverConnectingProgress).visibility =
                    View.VISIBLE
                findViewById<Button>(R.id.vpnStatusBtn).setText(R.string.not_connected_text)
                findViewById<Button>(R.id.vpnStatusBtn).background =
                    resources.getDrawable(R.drawable.not_connected_btn)
            }
        }
    }

    /**
     * Resets the screen to disconnected. Clearing app.connectedServer makes every later
     * checkStatus call return false until startVpn sets it again.
     */
    private fun prepareStopVPN() {
        var session = ""
        try {
            val out = findViewById<TextView>(R.id.serverTrafficIn).text.toString()
            session = out.substring(
                out.lastIndexOf(":") + 2
            )
        } catch (e: Exception) {
        }

        statusConnection = false
        // With cancel(false), the sleeping background step is not interrupted. A cancelled
        // AsyncTask gets onCancelled instead of onPostExecute, so no timeout action follows.
        waitConnectionTask?.cancel(false)
        findViewById<ProgressBar>(R.id.serverConnectingProgress).visibility = View.GONE
        findViewById<Button>(R.id.vpnStatusBtn).setText(R.string.server_not_connected)
        findViewById<Button>(R.id.vpnStatusBtn).background =
            resources.getDrawable(R.drawable.not_connected_btn)
        findViewById<Button>(R.id.serverConnect).background =
            resources.getDrawable(R.drawable.vpn_start_border)
        findViewById<Button>(R.id.serverConnect).text = getString(R.string.tap_btn_connect)
        app.connectedServer = null
    }

    private fun chooseAction() {
        // The "FirstTime" key only marks that the dialog was shown; its boolean value is never
        // read.
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        if (!prefs.contains("FirstTime")) {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.conected_dialog)
            dialog.findViewById<Button>(R.id.dialogRate).setOnClickListener {
                try {
                    // Opens the store app through the market scheme and falls back to the web URL
                    // when no activity handles that scheme.
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$packageName")
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                        )
                    )
                }
                val edit = prefs.edit()
                edit.putBoolean("FirstTime", true)
                edit.apply()
                dialog.dismiss()
            }
            // The flag is written before the dialog is shown, so the dialog appears at most once
            // even if the rate button is never tapped.
            val edit = prefs.edit()
            edit.putBoolean("FirstTime", true)
            edit.apply()
            val window = dialog.window


            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
        }
    }

    /**
     * Sleeps for PropertiesService.getAutomaticSwitchingSeconds() on a background thread, then
     * checks statusConnection on the main thread. For example, with 10 seconds and a connection at
     * 6 seconds, the flag is already true and nothing happens.
     */
    private fun waitConnection() {
        waitConnectionTask = object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg voids: Void?): Void? {
                try {
                    TimeUnit.SECONDS.sleep(PropertiesService.getAutomaticSwitchingSeconds())
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                return null
            }

            override fun onPostExecute(aVoid: Void?) {
                super.onPostExecute(aVoid)
                if (!statusConnection) {
                    // The server that failed to connect in time is marked inactive by its ip
                    // before any switch.
                    if (currentServer != null) dbHelper.setInactive(currentServer!!.ip)
                    if (fastConnection) {
                        stopVpn()
                        // The old tunnel is stopped before a random server replaces it. The
                        // non-null assertion throws if no server is returned.
                        newConnecting(
                            ServiceUtils.getRandomServer()!!,
                            true,
                            true
                        )
                    } else {
                        // Without fast connection, the user is asked only when automatic switching
                        // is enabled and the screen is visible.
                        if (PropertiesService.getAutomaticSwitching() && !inBackground)
                            showAlert()
                    }
                }
            }
        }
        waitConnectionTask!!.execute()
    }

    /**
     * Marks the profile disconnected in ProfileManager first. The tunnel itself is stopped only
     * when the service is bound and has a management interface; otherwise only the profile state
     * changes.
     */
    private fun stopVpn() {
        ProfileManager.setConntectedVpnProfileDisconnected(this)
        if (mVPNService != null && mVPNService!!.management != null) {
            mVPNService!!.management!!.stopVPN(false)
        }
    }

    /**
     * Offers a server similar to the current one, looked up by its long country name and ip. If
     * none is found, the positive button leaves the screen.
     */
    private fun showAlert() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.try_another_server_text))
            .setPositiveButton(getString(R.string.try_another_server_ok),
                DialogInterface.OnClickListener { dialog, id ->
                    dialog.cancel()
                    stopVpn()
                    val server = dbHelper.getSimilarServer(
                        currentServer!!.countryLong,
                        currentServer!!.ip
                    )
                    if (server != null) newConnecting(
                        server,
                        false,
                        true
                    ) else onBackPressed()
                })
            .setNegativeButton(getString(R.string.try_another_server_no),
                DialogInterface.OnClickListener { dialog, id ->
                    if (!statusConnection) waitConnection()
                    dialog.cancel()
                })
        val alert = builder.create()
        alert.show()
    }

    /**
     * Updates only for this screen's active server. The first broadcast leaves both texts empty,
     * and later ones fill the traffic_in and traffic_out formats with the session extras.
     */
    private fun receiveTraffic(context: Context?, intent: Intent) {
        if (checkStatus()) {
            var inTraffic = ""
            var outTraffic = ""
            if (firstData) {
                firstData = false
            } else {
                inTraffic = String.format(
                    resources.getString(R.string.traffic_in),
                    intent.getStringExtra("download_session")
                )
                outTraffic = String.format(
                    resources.getString(R.string.traffic_out),
                    intent.getStringExtra("upload_session")
                )
            }
            findViewById<TextView>(R.id.serverTrafficIn).text = inTraffic
            findViewById<TextView>(R.id.serverTrafficOut).text = outTraffic
        }
    }

    override fun onBackPressed() {
        // The timeout is cancelled after super.onBackPressed, so a pending switch does not fire
        // after the user leaves.
        super.onBackPressed()
        waitConnectionTask?.cancel(false)
        // When this activity is the only one in its task, MainActivity is started so the user does
        // not leave the app.
        if (isTaskRoot) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    /**
     * The order matters: the spinner is shown first, the profile is loaded, the timeout is started
     * before startVpn so it counts from the launch attempt, and then the tunnel is started.
     */
    private fun prepareVpn() {
        val current = System.currentTimeMillis()

        // Show an interstitial at most once every two minutes
        if (current - BaseApplication.getInstance()!!.showTime > 120000) {
            InterstitialManager.showInterstitial(this@VPNInfoActivity, null)
            BaseApplication.getInstance()!!.showTime = System.currentTimeMillis()
        }
        findViewById<ProgressBar>(R.id.serverConnectingProgress).visibility = View.VISIBLE
        findViewById<Button>(R.id.vpnStatusBtn).setText(R.string.not_connected_text)
        findViewById<Button>(R.id.vpnStatusBtn).background =
            resources.getDrawable(R.drawable.not_connected_btn)
        if (loadVpnProfile()) {
            waitConnection()
            findViewById<Button>(R.id.serverConnect).background =
                resources.getDrawable(R.drawable.vpn_stop_border)
            findViewById<Button>(R.id.serverConnect).text =
                getString(R.string.tap_btn_disconnect)
            startVpn()
        } else {
            findViewById<ProgressBar>(R.id.serverConnectingProgress).visibility = View.GONE
            Toast.makeText(this, getString(R.string.server_error_loading_profile), Toast.LENGTH_SHORT).show()
        }
    }

    private fun loadVpnProfile(): Boolean {
        // Base64.decode throws IllegalArgumentException on malformed input; the catch turns that
        // into a false result.
        val data = try {
            Base64.decode(currentServer!!.configData, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        val cp = ConfigParser()
        val isr = InputStreamReader(ByteArrayInputStream(data))
        try {
            // Parse errors and IO errors both return false, and vpnProfile keeps whatever it held
            // before.
            cp.parseConfig(isr)
            vpnProfile = cp.convertProfile() // Analysis of the configuration file
            // The profile is named after the server's long country name and registered with
            // ProfileManager so the launcher can find it.
            vpnProfile?.mName = currentServer!!.countryLong
            ProfileManager.getInstance(this).addProfile(vpnProfile)
            return true
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        } catch (e: ConfigParser.ConfigParseError) {
            e.printStackTrace()
            return false
        }
    }

    private fun startVpn() {
        // A new stopwatch is created on each connection attempt.
        stopwatch = Stopwatch()
        // The connected server is recorded before the tunnel is up. checkStatus can then match
        // this server at once, but it still returns false until VpnStatus reports the VPN active.
        app.connectedServer = currentServer
        hideCurrentConnection = true
        // VpnService.prepare returns an Intent when the user must grant VPN permission, and null
        // when the permission is already granted.
        val intent = VpnService.prepare(this)
        if (intent != null) {
            VpnStatus.updateStateString(
                "USER_VPN_PERMISSION", "", R.string.state_user_vpn_permission,
                VpnStatus.ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT
            )
            try {
                // The request code must match the check in onActivityResult, or an approved
                // permission never starts the tunnel.
                startActivityForResult(intent, Const.START_VPN_PROFILE)
            } catch (ane: ActivityNotFoundException) {
                // The system has no VPN permission dialog to show
                VpnStatus.logError(R.string.no_vpn_support_image)
            }
        } else {
            // When VpnService.prepare returns null, permission is already granted. The same path
            // as an approved dialog is reused by passing the same request code with RESULT_OK.
            onActivityResult(Const.START_VPN_PROFILE, RESULT_OK, null)
        }
    }

    /**
     * The cast assumes the bound service returns OpenVPNService.LocalBinder. A disconnect clears
     * the handle, so stopVpn falls back to changing only the profile state.
     */
    private val mConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val binder = service as OpenVPNService.LocalBinder
            mVPNService = binder.service
        }

        override fun onServiceDisconnected(className: ComponentName) {
            mVPNService = null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The tunnel is launched only when permission was granted for this request code. A denied
        // dialog leaves the screen in its connecting state until the timeout runs.
        if (resultCode == RESULT_OK && requestCode == Const.START_VPN_PROFILE) {
            VPNLaunchHelper.startOpenVpn(vpnProfile, baseContext)
        }
    }

    override fun onResume() {
        super.onResume()
        inBackground = false
        // A missing city triggers getIpInfo. ipInfoResult then copies currentServer.city into the
        // toolbar title.
        if (currentServer!!.city==null) {
            getIpInfo(currentServer)
        }
        // This check matches by ip, while checkStatus matches by hostName.
        if (app.connectedServer != null && currentServer!!.ip == app
                .connectedServer!!.ip
        ) {
            hideCurrentConnection = true
            invalidateOptionsMenu()
        }
        val intent = Intent(this, OpenVPNService::class.java)
        intent.action = OpenVPNService.START_SERVICE
        // Bound on every resume and unbound in onPause. isBoundService makes sure unbindService
        // runs only after a successful bind, since unbinding an unbound connection throws.
        isBoundService = bindService(intent, mConnection, Context.BIND_AUTO_CREATE)
        // When the tunnel looks active, the check is repeated after a one-second wait. If it is no
        // longer active, the connected server is cleared and the screen shows the disconnected
        // state.
        if (checkStatus()) {
            try {
                TimeUnit.SECONDS.sleep(1)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            if (!checkStatus()) {
                app.connectedServer = null
                findViewById<Button>(R.id.serverConnect).text =
                    getString(R.string.tap_btn_connect)
                findViewById<Button>(R.id.serverConnect).background =
                    resources.getDrawable(R.drawable.vpn_start_border)
                findViewById<Button>(R.id.vpnStatusBtn).setText(R.string.server_not_connected)
                findViewById<Button>(R.id.vpnStatusBtn).background =
                    resources.getDrawable(R.drawable.not_connected_btn)
            }
        } else {
            findViewById<Button>(R.id.serverConnect).text =
                getString(R.string.tap_btn_connect)
            findViewById<Button>(R.id.serverConnect).background =
                resources.getDrawable(R.drawable.vpn_start_border)
            findViewById<Button>(R.id.vpnStatusBtn).setText(R.string.server_not_connected)
            findViewById<Button>(R.id.vpnStatusBtn).background =
                resources.getDrawable(R.drawable.not_connected_btn)
            // Runs on the first resume only, so a denied permission is not asked for again.
            if (autoConnection) {
                autoConnection = false
                prepareVpn()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Set before any later status broadcast, so connection dialogs are held back while another
        // screen is in front.
        inBackground = true
        if (isBoundService) {
            isBoundService = false
            unbindService(mConnection)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The two receivers registered in initView are unregistered here to pair each
        // registerReceiver call.
        findViewById<AdBannerView>(R.id.adbanner).destroyAds()
        unregisterReceiver(statusReceiver)
        unregisterReceiver(trafficReceiver)
    }

    override fun ipInfoResult() {
        // Refreshes the title after getIpInfo, called from onResume, returns.
        supportActionBar?.title = currentServer?.city
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
    }
}
