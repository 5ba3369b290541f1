/*
 * Runs the home screen. Each onResume reads app.connectedServer and switches the UI between two
 * states. Connected shows the country name and a running stopwatch, and the tap opens
 * VPNInfoActivity. Disconnected resets the stopwatch, and the tap connects to a random server. The
 * running flag links startWatch and stopWatch so that repeated resumes while connected keep the
 * elapsed time. The other buttons open the options dialog, the country list and the speed test.
 */
package com.prirara.fast.third.vpn.activity

import android.content.Intent
import android.os.SystemClock
import com.prirara.fast.third.vpn.R
import com.prirara.fast.third.vpn.base.BaseActivity
import com.prirara.fast.third.vpn.io.utils.PropertiesService
import com.prirara.fast.third.vpn.utils.app
import com.prirara.fast.third.vpn.utils.ServiceUtils
import com.prirara.fast.third.vpn.view.OptionsDialog
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.app_bar_main.*
import kotlinx.android.synthetic.main.content_main.*

class MainActivity : BaseActivity(R.layout.activity_main) {

    // True while the stopwatch is counting. It lives only in this activity instance, so a
    // recreated activity restarts the count from zero.
    private var running = false
    private var optionsDialog: OptionsDialog? = null

    override fun initView() {
       adbanner.autoChange()
    }

    override fun initListener() {
        homeBtn.setOnClickListener {
            // The dialog is built on the first tap and reused afterwards.
            if (optionsDialog != null) {
                optionsDialog!!.show()
            } else {
                optionsDialog = OptionsDialog(this@MainActivity)
                optionsDialog?.show()
                optionsDialog?.setDismissWithAnimation(true)
            }
        }
        chooseCountry.setOnClickListener {
            startActivity(Intent(this@MainActivity, CountryActivity::class.java))
        }

        speedTestBtn.setOnClickListener {
            startActivity(Intent(this@MainActivity, SpeedTestActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        val connectionInfo = app.connectedServer
        if (connectionInfo != null) {
            connectedText.setText(R.string.connected_text)
            connectedText.setTextColor(resources.getColor(R.color.disconnectedText))
            connectedserver.text = connectionInfo.countryLong
            startWatch()
            homeBtnRandomConnection.background = (resources.getDrawable(R.drawable.stop_vpn_btn))
            tapButton.setText(R.string.tap_btn_disconnect)
            tapButton.background = (resources.getDrawable(R.drawable.vpn_stop_border))
            // The tap handler is replaced on every resume, so it always matches the state shown.
            tapButton.setOnClickListener {
                startActivity(Intent(this@MainActivity, VPNInfoActivity::class.java))
            }
        } else {
            homeBtnRandomConnection.background = (resources.getDrawable(R.drawable.start_vpn_btn))
            tapButton.text = getString(R.string.tap_btn_connect)
            tapButton.background = (resources.getDrawable(R.drawable.vpn_start_border))
            connectedText.text = getString(R.string.not_connected_text)
            connectedserver.text = getString(R.string.connected_server)
            stopWatch()
            connectedText.setTextColor(resources.getColor(R.color.connectedText))
            tapButton.setOnClickListener {
                // When ServiceUtils finds no server, nothing connects. A toast shows the error
                // string with the selected country formatted into it.
                val random = ServiceUtils.getRandomServer()
                if (random != null) {
                    newConnecting(random)
                } else {
                    toast(resources.getString(R.string.error_random_country).format(PropertiesService.getSelectedCountry()))
                }
            }
        }
        // Asks for the options menu to be prepared again so it reflects the state just applied.
        invalidateOptionsMenu()
    }

    private fun stopWatch() {
        stopwatch.base = SystemClock.elapsedRealtime()
        stopwatch.stop()
        running = false
    }

    private fun startWatch() {
        // Guarded so that a resume while the stopwatch is already running does not reset its base
        // and lose the elapsed time.
        if (!running) {
            stopwatch.base = SystemClock.elapsedRealtime()
            stopwatch.start()
            running = true
        }
    }

    override fun onDestroy() {
        adbanner.destroyAds()
        super.onDestroy()
    }
}
