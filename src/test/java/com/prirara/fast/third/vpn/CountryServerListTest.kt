/*
 * Robolectric tests of the country and server list screens, run on the seeded server table with no
 * connected server unless a test sets one. They check the rows each list shows, which row is
 * highlighted as connected, that flags, connection icons and looked-up cities appear, and which
 * activity and extras a row click starts. rows waits until a RecyclerView has the expected number
 * of children before reading them.
 */
package com.prirara.fast.third.vpn

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.prirara.fast.third.vpn.activity.CountryActivity
import com.prirara.fast.third.vpn.activity.ServerListActivity
import com.prirara.fast.third.vpn.activity.VPNInfoActivity
import com.prirara.fast.third.vpn.adapter.CountryAdapter
import com.prirara.fast.third.vpn.adapter.ServerListAdapter
import com.prirara.fast.third.vpn.model.Server
import com.prirara.fast.third.vpn.utils.app
import com.prirara.fast.third.vpn.utils.dbHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CountryServerListTest {
    @Before
    fun setUp() {
        loadServers()
        app.connectedServer = null
    }

    private fun rows(list: RecyclerView, n: Int) =
        awaitMain { list.childCount == n }.let { (0 until n).map { list.getChildAt(it) } }

    @Test
    fun countriesListEachCountryAndOpenItsServers() {
        // Adds a fourth country: ping 10 and speed 20,000,000 give quality 3, and the name
        // Atlantis sorts it first.
        dbHelper.putLine("xa-vpn-1,192.0.2.1,1,10,20000000,Atlantis,XA,1,1,1,1,x,x,,eA==", 0)
        app.connectedServer = dbHelper.getServersByCountryCode("KR")[0]
        val activity: CountryActivity = launch(Intent(app, CountryActivity::class.java))
        // Four rows, one per country, each named with the host of its best server and ordered by
        // long country name.
        val rows = rows(activity.findViewById(R.id.countryListView), 4)
        assertEquals(listOf(listOf("Atlantis", "xa-vpn-1"), listOf("Japan", "public-vpn-101"),
            listOf("South Korea", "kr-vpn-201"), listOf("United States", "us-vpn-301")), rows.map { texts(it) })
        val active = ContextCompat.getColor(app, R.color.activeServer)
        // Only the South Korea row, the connected server's country, gets the active background.
        assertEquals(listOf(false, false, true, false),
            rows.map { (it.findViewById<android.view.View>(R.id.item).background as? ColorDrawable)?.color == active })
        awaitMain { rows.all { it.findViewById<ImageView>(R.id.imageConnect).drawable != null } }
        // Flags are awaited for every row except the added Atlantis one.
        awaitMain { rows.drop(1).all { it.findViewById<ImageView>(R.id.imageFlag).drawable != null } }
        rows[1].performClick()
        val next = nextStarted(activity)!!
        assertEquals(ServerListActivity::class.java.name, next.component!!.className)
        // The click passes the country code and the long name.
        assertEquals("JP" to "Japan", next.getStringExtra("country") to next.getStringExtra("countryName"))
    }

    @Test
    fun reusedRowsDropTheHighlight() {
        // Binds row 0, the connected server, then rebinds the same holder to row 1; the background
        // must be cleared, not kept from the earlier binding.
        val servers = dbHelper.getServersByCountryCode("JP")
        app.connectedServer = servers[0]
        for (adapter in listOf(CountryAdapter(app), ServerListAdapter(app))) {
            adapter.setItems(servers)
            val row = adapter.onCreateViewHolder(FrameLayout(app), 0)
            adapter.onBindViewHolder(row, 0)
            assertNotNull(row.itemView.findViewById<View>(R.id.item).background)
            adapter.onBindViewHolder(row, 1)
            assertNull(row.itemView.findViewById<View>(R.id.item).background)
        }
    }

    @Test
    fun serverListShowsServersStoresCitiesAndOpensServer() {
        startServer()
        val intent = Intent(app, ServerListActivity::class.java).putExtra("country", "JP").putExtra("countryName", "Japan")
        val activity: ServerListActivity = launch(intent)
        assertEquals("Japan", texts(activity.findViewById(R.id.countryNameText)).single())
        val rows = rows(activity.findViewById(R.id.serverListView), 3)
        assertEquals(listOf(listOf("public-vpn-101", "203.0.113.10"), listOf("public-vpn-102", "203.0.113.11"),
            listOf("public-vpn-103", "203.0.113.12")), rows.map { texts(it).take(2) })
        awaitMain { activity.findViewById<ImageView>(R.id.countryFlag).drawable != null }
        // Cities arrive asynchronously, so the test waits until every Japanese row in the database
        // has one.
        awaitMain { dbHelper.getServersByCountryCode("JP").all { it.city != null } }
        assertEquals(listOf("Tokyo", "Osaka", "Sapporo"), dbHelper.getServersByCountryCode("JP").map { it.city })
        val list = activity.findViewById<RecyclerView>(R.id.serverListView)
        // The rows then show the city as their third text.
        awaitMain { (0 until list.childCount).map { texts(list.getChildAt(it)).getOrNull(2) } == listOf("Tokyo", "Osaka", "Sapporo") }
        rows[1].performClick()
        val next = nextStarted(activity)!!
        assertEquals(VPNInfoActivity::class.java.name, next.component!!.className)
        val server = next.getParcelableExtra<Server>(Server::class.java.canonicalName)
        assertNotNull(server)
        // The parceled server carries the city too, so the clicked row's Server was updated in
        // place.
        assertEquals("public-vpn-102" to "Osaka", server!!.hostName to server.city)
    }
}
