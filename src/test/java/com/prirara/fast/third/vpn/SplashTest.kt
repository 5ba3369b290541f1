package com.prirara.fast.third.vpn

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.preference.PreferenceManager
import com.prirara.fast.third.vpn.activity.MainActivity
import com.prirara.fast.third.vpn.activity.SplashActivity
import com.prirara.fast.third.vpn.activity.VPNInfoActivity
import com.prirara.fast.third.vpn.model.Server
import com.prirara.fast.third.vpn.utils.app
import com.prirara.fast.third.vpn.utils.dbHelper
import com.prirara.fast.third.vpn.utils.vpnFilePath
import com.prirara.fast.third.vpn.view.NetworkErrorDialog
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.io.File
import kotlinx.android.synthetic.main.activity_splash.*
import net.prirara.adslibrary.extensions.audType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    /**
     * Where the download lands; the failure test seeds and then inspects it.
     */
    private val csv get() = File(vpnFilePath, "vpngate.csv")
    private val connectivity get() = app.getSystemService(ConnectivityManager::class.java)
    /**
     * The real active network, captured in setUp so tests that fake being offline can restore it.
     */
    private var online: NetworkInfo? = null

    @Before
    fun setUp() {
        online = connectivity.activeNetworkInfo
        startServer()
        dbHelper.clearTable()
        app.connectedServer = null
        // Cleared here so the load test can prove that a successful load sets it.
        audType = false
    }

    @After
    fun tearDown() {
        // Removes any scheduler hook and brings the network and server back, since a test may have
        // changed any of them.
        RxJavaPlugins.reset()
        shadowOf(connectivity).setActiveNetworkInfo(online)
        startServer()
    }

    private fun splash(): SplashActivity = launch(Intent(app, SplashActivity::class.java))

    private fun SplashActivity.next(): Intent {
        var next: Intent? = null
        // Polls for up to 15 s, because the next screen starts only after background download and
        // parsing finish.
        awaitMain(15_000) { next = nextStarted(this); next != null }
        return next!!
    }

    private fun SplashActivity.says(id: Int) = commentsText.text.toString() == getString(id)

    @Test
    fun loadsTheServerListAndOpensMain() {
        // New-thread work is queued on a TestScheduler, so parsing stays held while the download
        // reaches 100%.
        val parser = TestScheduler()
        RxJavaPlugins.setNewThreadSchedulerHandler { parser }
        val splash = splash()
        awaitMain { splash.says(R.string.parsing_csv_text) }
        assertEquals(100, splash.number_progress_bar.progress)
        // The hooks are reset before the queued parse runs, so anything it schedules next uses the
        // real scheduler.
        RxJavaPlugins.reset()
        parser.triggerActions()
        assertEquals(MainActivity::class.java.name, splash.next().component!!.className)
        assertTrue(splash.says(R.string.successfully_loaded))
        assertEquals(listOf("JP", "KR", "US"), dbHelper.uniqueCountries.map { it.countryShort }.sorted())
        assertEquals(3, dbHelper.getServersByCountryCode("JP").size)
        assertTrue(audType)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun connectOnStartOpensARandomGoodServer() {
        // With connect-on-start set, splash opens the info screen for a top-quality server instead
        // of main.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("connectOnStart", true).commit()
        val next = splash().next()
        assertEquals(VPNInfoActivity::class.java.name, next.component!!.className)
        assertEquals(3, next.getParcelableExtra<Server>(Server::class.java.canonicalName)!!.quality)
        assertTrue(next.getBooleanExtra("fastConnection", false))
    }

    @Test
    fun failedDownloadShowsTheErrorDialogWhoseRetryWaitsForTheNetwork() {
        // Seeds a partial file and stops the server; after the failed download the file must be
        // gone, not left for parsing.
        csv.parentFile!!.mkdirs()
        csv.writeText("partial")
        StandInServer.stop()
        val splash = splash()
        awaitMain { splash.says(R.string.network_error) }
        assertFalse(csv.exists())
        val dialog = ShadowDialog.getLatestDialog() as NetworkErrorDialog
        assertTrue(dialog.isShowing)
        val retry = dialog.findViewById<View>(R.id.retry)

        // Retrying while offline only toasts and keeps the dialog open.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        retry.performClick()
        assertEquals(splash.getString(R.string.network_error_message), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)

        // With the network and server back, retry closes the dialog and the full load then opens
        // main and writes the file.
        shadowOf(connectivity).setActiveNetworkInfo(online)
        startServer()
        retry.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(MainActivity::class.java.name, splash.next().component!!.className)
        assertTrue(csv.exists())
    }

    @Test
    fun offlineShowsTheErrorDialogAtOnce() {
        // When offline at start, the dialog shows immediately, yet some next screen is still
        // started within the wait.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val splash = splash()
        assertTrue((ShadowDialog.getLatestDialog() as NetworkErrorDialog).isShowing)
        splash.next()
    }
}
