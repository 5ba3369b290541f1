/*
 * Lists the VPN servers stored for one country, whose code and display name arrive as intent
 * extras, under a header with that country's name and flag. Servers come from dbHelper into a
 * ServerListAdapter; getIpInfo is started for them and the ipInfoResult override redraws the list.
 * Tapping a row opens VPNInfoActivity carrying the chosen Server. initView assigns the lateinit
 * adapter, so it must run before initListener, which registers the click handler on it.
 */
package com.prirara.fast.third.vpn.activity

import android.content.Intent
import android.view.MenuItem

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.prirara.fast.third.vpn.R
import com.prirara.fast.third.vpn.adapter.ServerListAdapter
import com.prirara.fast.third.vpn.base.BaseActivity
import com.prirara.fast.third.vpn.model.Server
import com.prirara.fast.third.vpn.utils.Const
import com.prirara.fast.third.vpn.utils.app
import com.prirara.fast.third.vpn.utils.dbHelper

import de.blinkt.openvpn.core.VpnStatus

import java.util.Locale

import kotlinx.android.synthetic.main.activity_server_list.*

class ServerListActivity : BaseActivity(R.layout.activity_server_list) {

    private lateinit var serverList: List<Server>
    private lateinit var serverListAdapter: ServerListAdapter

    override fun initView() {
        adbanner.autoChange()
        setSupportActionBar(toolbar)
        supportActionBar?.title = null
        toolbar.navigationIcon = resources.getDrawable(R.drawable.ic_back_primary, null)

        // Drops the app-wide connectedServer record when no VPN tunnel is active, so it is only
        // kept while a connection is live.
        if (!VpnStatus.isVPNActive()) {
            app.connectedServer = null
        }
        serverListView.layoutManager = LinearLayoutManager(this)
        serverListAdapter = ServerListAdapter(this)
        serverListView.adapter = serverListAdapter
        // The caller must supply the country extra; the flag lookup below dereferences it with !!
        // and throws if it is absent.
        serverList = dbHelper.getServersByCountryCode(intent.getStringExtra(Const.EXTRA_COUNTRY))!!
        serverListAdapter.setItems(serverList)

        countryNameText.text = intent.getStringExtra(Const.EXTRA_COUNTRY_NAME)
        // Locale.ROOT keeps resource names the same in every locale; for example "DE" becomes
        // "de", and getIdentifier returns 0 when no drawable has that name.
        val countryCode = intent.getStringExtra(Const.EXTRA_COUNTRY)!!.toLowerCase(Locale.ROOT)
        // The flag drawable for "do" is named "dom"
        val resId = resources.getIdentifier(
            if (countryCode == "do") "dom" else countryCode,
            "drawable",
            packageName
        )
        Glide.with(this)
            .load(resId)
            .into(countryFlag)
        getIpInfo(serverList)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun initListener() {
        toolbar.setNavigationOnClickListener { onBackPressed() }
        serverListAdapter.setOnItemClickListener {
            startActivity(Intent(this@ServerListActivity, VPNInfoActivity::class.java).apply {
                // The extra key is Server's canonical class name, so the receiving screen must
                // read it under the same key.
                putExtra(Server::class.java.canonicalName, it)
            })
        }
    }

    override fun ipInfoResult() {
        serverListAdapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        invalidateOptionsMenu()
    }

    override fun onDestroy() {
        adbanner.destroyAds()
        super.onDestroy()
    }
}
