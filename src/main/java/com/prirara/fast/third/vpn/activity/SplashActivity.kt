/*
 * Downloads the server list as a CSV file, loads it into the local database and then moves on to
 * the main screen. initView checks connectivity and starts downloadCSVFile, whose completion
 * triggers parseCSVFile; a failed download or an offline start shows a shared NetworkErrorDialog
 * whose retry calls downloadCSVFile again. After parsing, loadStatus is set, and the flow either
 * connects to a random server when connect-on-start is enabled or calls nextActivity, which
 * fetches a remote flag into audType, shows an ad if one is ready and then opens MainActivity.
 */
package com.prirara.fast.third.vpn.activity

import android.content.Intent

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.DownloadListener
import com.androidnetworking.interfaces.DownloadProgressListener
import com.prirara.fast.third.vpn.R
import com.prirara.fast.third.vpn.base.BaseActivity
import com.prirara.fast.third.vpn.io.utils.PropertiesService
import com.prirara.fast.third.vpn.utils.Const
import com.prirara.fast.third.vpn.utils.NetworkState
import com.prirara.fast.third.vpn.utils.ServiceUtils
import com.prirara.fast.third.vpn.utils.dbHelper
import com.prirara.fast.third.vpn.utils.vpnFilePath
import com.prirara.fast.third.vpn.view.NetworkErrorDialog
import com.rx2androidnetworking.Rx2AndroidNetworking

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.BufferedReader
import java.io.File
import java.io.FileReader

import kotlinx.android.synthetic.main.activity_splash.*

import net.prirara.adslibrary.base.AdBaseApplication
import net.prirara.adslibrary.extensions.audType
import net.prirara.adslibrary.manager.InterstitialManager

class SplashActivity : BaseActivity(R.layout.activity_splash) {

    /**
     * Becomes true only after a successful parse; when online, initView then goes straight to
     * nextActivity instead of downloading again.
     */
    private var loadStatus: Boolean = false

    /**
     * Created on first need and reused afterwards; both creation sites register a retry that calls
     * downloadCSVFile.
     */
    var networkErrorDialog: NetworkErrorDialog? = null

    override fun initView() {
        InterstitialManager.loadInterstitial(
            this
        )
        if (NetworkState.isOnline()) {
            if (loadStatus) {
                nextActivity()
                return
            }
        } else {
            if (networkErrorDialog != null) {
                networkErrorDialog?.show()
            } else {
                networkErrorDialog =
                    NetworkErrorDialog(this, object : NetworkErrorDialog.OnNetworkErrorListener {
                        override fun onConnected() {
                            commentsText.setText(R.string.downloading_csv_text)
                            downloadCSVFile()
                        }

                    })
                networkErrorDialog?.show()
            }
        }
        // The 0 to 100 scale matches the percentage computed in onProgress.
        number_progress_bar.max = 100
        downloadCSVFile()
    }

    fun downloadCSVFile() {
        Rx2AndroidNetworking.download(
            "https://www.vpngate.net/api/iphone/",
            vpnFilePath,
            Const.BASE_FILE_NAME
        ).build().setDownloadProgressListener(object : DownloadProgressListener {
            override fun onProgress(bytesDownloaded: Long, totalBytes: Long) {
                commentsText.setText(R.string.downloading_csv_text)
                // Falls back to a fixed size when the total is unknown
                val progress = bytesDownloaded * 100 / if (totalBytes > 0) totalBytes else 1200000L
                number_progress_bar.progress=progress.toInt()
            }

        }).startDownload(object : DownloadListener {
            override fun onDownloadComplete() {
                commentsText.setText(R.string.parsing_csv_text)
                parseCSVFile()
            }

            override fun onError(anError: ANError?) {
                commentsText.setText(R.string.network_error)
                // Removes whatever was written, so no partial file stays at the path that
                // parseCSVFile reads.
                val f = File("$vpnFilePath/${Const.BASE_FILE_NAME}")
                if (f.exists()) f.delete()
                if (networkErrorDialog != null) {
                    networkErrorDialog?.show()
                } else {
                    networkErrorDialog =
                        NetworkErrorDialog(
                            this@SplashActivity,
                            object : NetworkErrorDialog.OnNetworkErrorListener {
                                override fun onConnected() {
                                    commentsText.setText(R.string.downloading_csv_text)
                                    downloadCSVFile()
                                }

                            })
                    networkErrorDialog?.show()
                }
            }

        })
    }

    fun parseCSVFile(){
        // The reader is opened on the calling thread when just is evaluated. Clearing the table,
        // reading and inserting run on a new thread, and use closes the reader whether the loop
        // ends or throws.
        Flowable.just(BufferedReader(FileReader("$vpnFilePath/${Const.BASE_FILE_NAME}")))
            .subscribeOn(Schedulers.newThread())
            .doOnNext { reader -> reader.use { b->
                dbHelper.clearTable()
                var line: String?
                var count = 0
                // The first two lines are skipped
                while (b.readLine().also { line = it } != null) {
                    if (count >= 2)
                        dbHelper.putLine(line!!, 0)
                    count++
                }
            } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loadStatus = true
                number_progress_bar.progress=100
                commentsText.setText(R.string.successfully_loaded)
                // With connect-on-start enabled and a random server available, newConnecting takes
                // over and nextActivity is not called here; otherwise the flow falls through to
                // nextActivity.
                if (PropertiesService.getConnectOnStart()) {
                    val randomServer = ServiceUtils.getRandomServer()
                    if (randomServer != null) {
                        newConnecting(randomServer)
                        return@subscribe
                    }
                }
                nextActivity()
            },{
                // A parse error leaves loadStatus false and the splash screen showing this
                // message.
                commentsText.text = getString(R.string.csv_file_error_parsing)

            })
    }

    private fun nextActivity() {
        Thread(Runnable {
            val aud =
                Rx2AndroidNetworking.get("https://config.example/vpn_keys.php").build().stringObservable

            // audType becomes true only when the response equals the fixed string exactly, case
            // included; on error it keeps its previous value. Both paths then show an ad if one is
            // available and open MainActivity once the ad step completes. They also finish the
            // splash so that back does not return to it.
            aud.subscribeOn(Schedulers.newThread())
                .doOnNext { t ->
                    audType =
                        t.equals("aud")
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _ ->
                    toast(audType.toString())
                    AdBaseApplication.instance!!.showAdIfAvailable(this@SplashActivity, object :
                        AdBaseApplication.OnShowAdCompleteListener {
                        override fun onShowAdComplete() {
                            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                            finish()
                        }
                    })
                }) { _ -> AdBaseApplication.instance!!.showAdIfAvailable(this@SplashActivity, object :
                    AdBaseApplication.OnShowAdCompleteListener {
                    override fun onShowAdComplete() {
                        startActivity(Intent(this@SplashActivity, MainActivity::class.java))

                        finish()
                    }
                }) }
        }).start()
    }

    override fun initListener() {
    }
}
