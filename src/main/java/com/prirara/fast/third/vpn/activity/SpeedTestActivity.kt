/*
 * Measures ping, download and upload rates against the server given by a string resource, and
 * shows them next to the connected server's address, name and location. startTest builds one
 * RxJava Observable whose body runs on a new thread and emits Step values phase by phase; show
 * renders each one on the main thread. The current subscription is kept in disposable, so a
 * refresh or onDestroy can cancel a running test, and the download loop checks for disposal after
 * each read.
 */
package com.prirara.fast.third.vpn.activity

import com.prirara.fast.third.vpn.R
import com.prirara.fast.third.vpn.base.BaseActivity
import com.prirara.fast.third.vpn.utils.app
import com.prirara.fast.third.vpn.utils.byRate
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_speed_test.*
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import java.util.Locale

class SpeedTestActivity : BaseActivity(R.layout.activity_speed_test) {
    /**
     * phase indexes the label array in show (0 ping, 1 download, 2 upload); value is milliseconds
     * for ping and Mbps otherwise; done marks the final figure of a phase.
     */
    private class Step(val phase: Int, val value: Double, val done: Boolean)

    private val client = OkHttpClient()
    private var disposable: Disposable? = null

    override fun initView() {
        adbanner.autoChange()
        val server = app.connectedServer
        val none = getString(R.string.not_connected_text)
        ipAddress.text = server?.ip ?: none
        serverName.text = server?.hostName ?: none
        // Location prefers the city and falls back to the long country name when the city is null
        // or empty.
        serverLocation.text = server?.let { if (it.city.isNullOrEmpty()) it.countryLong else it.city } ?: none
        startTest()
    }

    override fun initListener() {
        back.setOnClickListener { finish() }
        refresh.setOnClickListener { startTest() }
    }

    private fun startTest() {
        // Cancels any test still running, so two tests never feed the same views.
        disposable?.dispose()
        val url = getString(R.string.speed_test_url)
        disposable = Observable.create<Step> { e ->
            try {
                e.onNext(Step(PING, 0.0, false))
                // Best of three empty downloads, in milliseconds: a round trip of 42,000,000 ns
                // gives 42.0.
                val ping = (1..3).minOf { val t = System.nanoTime(); fetch("$url/__down?bytes=0").close(); (System.nanoTime() - t) / 1e6 }
                e.onNext(Step(PING, ping, true))
                e.onNext(Step(DOWN, 0.0, false))
                var start = System.nanoTime()
                var total = 0L
                fetch("$url/__down?bytes=$SIZE").use { r ->
                    val input = r.body!!.byteStream()
                    val buf = ByteArray(65536)
                    while (true) {
                        val n = input.read(buf)
                        // Stops at end of stream or once the subscriber has disposed; the running
                        // rate is emitted again after every chunk of up to 64 KiB.
                        if (n < 0 || e.isDisposed) break
                        total += n
                        e.onNext(Step(DOWN, mbps(total, start), false))
                    }
                }
                // After disposal no further events are sent.
                if (e.isDisposed) return@create
                e.onNext(Step(DOWN, mbps(total, start), true))
                e.onNext(Step(UP, 0.0, false))
                start = System.nanoTime()
                // Uploads SIZE zero bytes; the measured time includes waiting for the response,
                // and only the final rate is emitted.
                client.newCall(Request.Builder().url("$url/__up").post(ByteArray(SIZE).toRequestBody()).build())
                    .execute().use { if (!it.isSuccessful) throw IOException("HTTP ${it.code}") }
                e.onNext(Step(UP, mbps(SIZE.toLong(), start), true))
                e.onComplete()
            } catch (ex: Exception) {
                // tryOnError keeps the error from going to the global RxJava handler when the
                // subscriber is already gone.
                e.tryOnError(ex)
            }
        }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ show(it) }, {
                progressText.setText(R.string.network_error)
                disposable?.dispose()
            }, { progressText.setText(R.string.speed_phase_done) })
    }

    /**
     * Returns the response still open, for the caller to close; a non-2xx response is closed here
     * and turned into an IOException.
     */
    private fun fetch(url: String): Response {
        val r = client.newCall(Request.Builder().url(url).build()).execute()
        if (!r.isSuccessful) r.use { throw IOException("HTTP ${r.code}") }
        return r
    }

    /**
     * Bits over elapsed seconds, in megabits: 1,000,000 bytes in 0.8 s gives 8,000,000 / 0.8 / 1e6
     * = 10.0.
     */
    private fun mbps(bytes: Long, start: Long) = bytes * 8 / ((System.nanoTime() - start) / 1e9) / 1e6

    private fun show(step: Step) {
        progressText.setText(arrayOf(R.string.speed_phase_ping, R.string.speed_phase_download, R.string.speed_phase_upload)[step.phase])
        // Ping shows nothing until its final value; the needle and the speed text follow only
        // download and upload.
        if (step.phase == PING) {
            if (step.done) pingTextView.text = String.format(Locale.US, "%.0f ms", step.value)
            return
        }
        val rate = String.format(Locale.US, "%.2f", step.value)
        barImageView.rotation = step.value.byRate().toFloat()
        speedText.text = rate
        // Only the final value of a phase fills that phase's result field.
        if (step.done) (if (step.phase == DOWN) downloadTextView else uploadTextView).text = "$rate Mbps"
    }

    override fun onDestroy() {
        // Disposing here stops the background thread from posting to the views of a destroyed
        // activity.
        disposable?.dispose()
        adbanner.destroyAds()
        super.onDestroy()
    }

    companion object {
        private const val PING = 0
        private const val DOWN = 1
        private const val UP = 2
        private const val SIZE = 1_000_000
    }
}
