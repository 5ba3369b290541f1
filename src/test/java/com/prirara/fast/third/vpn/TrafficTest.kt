/*
 * Checks the per-session traffic text broadcast while connected and the running totals saved to
 * default shared preferences. A receiver for traffic_action collects each broadcast's
 * download_session and upload_session text into sessions. session feeds a state change and then
 * byte counts into VpnStatus, and waits until one broadcast per count pair has arrived. Each
 * NOPROCESS-then-CONNECTED pair acts as a new connection, and stored reads back what saveTotal
 * wrote, with -1 for a missing key.
 */
package com.prirara.fast.third.vpn

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.preference.PreferenceManager
import com.prirara.fast.third.vpn.io.utils.TotalTraffic
import de.blinkt.openvpn.core.VpnStatus
import de.blinkt.openvpn.core.VpnStatus.ConnectionStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TrafficTest {
    private val host = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(host)
    private val sessions = ArrayList<Pair<String?, String?>>()

    private fun session(state: String, level: ConnectionStatus, vararg counts: Long) {
        VpnStatus.updateStateString(state, "", 0, level)
        // Counts come in (download, upload) pairs, so an odd number of them throws on counts[i +
        // 1].
        for (i in counts.indices step 2) VpnStatus.updateByteCount(counts[i], counts[i + 1])
        awaitMain { sessions.size >= counts.size / 2 }
    }

    private fun stored() = prefs.getLong("totalIn", -1) to prefs.getLong("totalOut", -1)

    @Test
    fun sessionFiguresAndTotalsKeptAcrossRestarts() {
        host.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) {
                sessions += i.getStringExtra("download_session") to i.getStringExtra("upload_session")
            }
        }, IntentFilter("traffic_action"))
        session("NOPROCESS", ConnectionStatus.LEVEL_NOTCONNECTED)
        session("CONNECTED", ConnectionStatus.LEVEL_CONNECTED, 1000, 200, 3 * 1024 * 1024, 2048)
        assertEquals(listOf("1000 B" to "200 B", "3.0 MB" to "2.0 KB"), sessions)
        sessions.clear()
        session("NOPROCESS", ConnectionStatus.LEVEL_NOTCONNECTED)
        session("CONNECTED", ConnectionStatus.LEVEL_CONNECTED, 100, 50)
        assertEquals(listOf("100 B" to "50 B"), sessions)
        TotalTraffic.saveTotal()
        // Counts are cumulative within a connection, so only the last pair of each connection adds
        // up: 3 MiB + 100 in, and 2048 + 50 = 2098 out. The first pair, 1000 and 200, is
        // superseded.
        assertEquals(3L * 1024 * 1024 + 100 to 2098L, stored())

        prefs.edit().putLong("totalIn", 7000).putLong("totalOut", 9000).commit()
        TotalTraffic.init(host)
        session("NOPROCESS", ConnectionStatus.LEVEL_NOTCONNECTED)
        session("CONNECTED", ConnectionStatus.LEVEL_CONNECTED, 10, 1)
        TotalTraffic.saveTotal()
        // init reloads the seeded 7000 and 9000, so the next connection adds 10 and 1 on top of
        // them.
        assertEquals(7010L to 9001L, stored())
    }
}
