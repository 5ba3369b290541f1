/*
 * Base for the app's screens. It inflates the given layout and calls initView then initListener.
 * It builds the shared options menu that opens the connection info, speed test and settings
 * screens. It also starts a connection by passing a Server to the connection info screen, posts
 * server IPs to a lookup URL and stores the reply through dbHelper. Traffic totals are saved
 * whenever a screen pauses.
 */
package com.prirara.fast.third.vpn.base

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONArrayRequestListener
import com.prirara.fast.third.vpn.R
import com.prirara.fast.third.vpn.activity.SettingActivity
import com.prirara.fast.third.vpn.activity.SpeedTestActivity
import com.prirara.fast.third.vpn.activity.VPNInfoActivity
import com.prirara.fast.third.vpn.io.utils.TotalTraffic
import com.prirara.fast.third.vpn.model.Server
import com.prirara.fast.third.vpn.utils.app
import com.prirara.fast.third.vpn.utils.dbHelper

import de.blinkt.openvpn.core.VpnStatus

import java.util.Locale

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class BaseActivity(private val layoutId: Int) : AppCompatActivity() {

    /**
     * Read only while the options menu is built, so a subclass must set it before that happens to
     * hide the current-server item.
     */
    protected var hideCurrentConnection = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        // Both hooks run after setContentView, so views of the layout can be found in them.
        initView()
        initListener()
    }

    abstract fun initView()
    abstract fun initListener()
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        val len = menu.size()
        for (i in 0 until len) {
            if (menu.getItem(i).itemId == R.id.actionCurrentServer) {
                // The current-server item is kept only when a server is recorded, the subclass has
                // not hidden it and the VPN is active; failing any one of these hides it.
                if (app.connectedServer == null || hideCurrentConnection || !VpnStatus.isVPNActive()) {
                    menu.getItem(i).isVisible = false
                }
            }
        }
        // If useMenu returns false, Android does not show the menu, even though its items were
        // inflated above.
        return useMenu()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.actionCurrentServer -> {
                // With no connected server the tap is still consumed but opens nothing.
                if (app.connectedServer != null) {
                    startActivity(Intent(this@BaseActivity, VPNInfoActivity::class.java))
                }
                return true
            }
            R.id.actionSpeed -> {
                startActivity(Intent(this@BaseActivity, SpeedTestActivity::class.java))
                return true
            }
            R.id.action_settings -> {
                startActivity(Intent(this@BaseActivity, SettingActivity::class.java))
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    protected open fun useMenu(): Boolean {
        return true
    }

    protected fun newConnecting(server: Server, fastConnection: Boolean = true, autoConnection: Boolean = true) {
        val intent = Intent(this@BaseActivity, VPNInfoActivity::class.java)
        // The Server is keyed by its class's canonical name, so the receiving screen has to read
        // it with that same key.
        intent.putExtra(server.javaClass.canonicalName, server)
        intent.putExtra("fastConnection", fastConnection)
        intent.putExtra("autoConnection", autoConnection)
        startActivity(intent)
    }

    fun toast(info: String?) {
        if (info != null){
            Toast.makeText(this, info, Toast.LENGTH_LONG).show()
        }
    }
    /**
     * A null server sends no request.
     */
    protected fun getIpInfo(server: Server?) {
        if(server != null){
            getIpInfo(listOf(server))
        }
    }


    /**
     * Every server becomes an object {query: ip, lang: device language} in one JSON array sent in
     * a single POST. The reply goes to dbHelper.setIpInfo with this same list, and ipInfoResult
     * runs only when that returns true.
     */
    protected fun getIpInfo(serverList: List<Server>) {
        val jsonArray = JSONArray()
        for (server in serverList) {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("query", server.ip)
                jsonObject.put("lang", Locale.getDefault().language)
                jsonArray.put(jsonObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        AndroidNetworking.post(getString(R.string.ip_check_url))
            .addJSONArrayBody(jsonArray)
            .setTag("getIpInfo")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsJSONArray(object : JSONArrayRequestListener {
                override fun onResponse(response: JSONArray) {
                    val result = dbHelper.setIpInfo(response, serverList)
                    if (result) ipInfoResult()
                }

                override fun onError(anError: ANError) {}
            })
    }

    /**
     * Subclasses override this to refresh after IP info has been stored.
     */
    protected open fun ipInfoResult() {}

   override fun onPause() {
        super.onPause()
        // Totals are saved on every pause, so they are kept when the screen leaves the foreground.
        TotalTraffic.saveTotal()
    }
}
