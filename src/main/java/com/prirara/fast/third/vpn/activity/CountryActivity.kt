/*
 * Lists one row per country from dbHelper.uniqueCountries. Tapping a row opens ServerListActivity
 * for that country. initView creates the adapter and fills the RecyclerView, and initListener then
 * attaches the click handler to that same adapter.
 */
package com.prirara.fast.third.vpn.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.prirara.fast.third.vpn.R
import com.prirara.fast.third.vpn.adapter.CountryAdapter
import com.prirara.fast.third.vpn.base.BaseActivity
import com.prirara.fast.third.vpn.utils.Const
import com.prirara.fast.third.vpn.utils.dbHelper
import kotlinx.android.synthetic.main.activity_vpn_country.*

class CountryActivity : BaseActivity(R.layout.activity_vpn_country) {
    // Assigned in initView and read in initListener, so initListener must run after initView or
    // the lateinit access throws.
    private lateinit var countryAdapter: CountryAdapter

    override fun initView() {
        adbanner.autoChange()
        setSupportActionBar(toolbar)

        toolbar.navigationIcon = resources.getDrawable(R.drawable.ic_back_primary, null)

        countryAdapter = CountryAdapter(this)

        countryListView.layoutManager = LinearLayoutManager(this)
        countryListView.adapter = countryAdapter

        // The rows are loaded only here, when the view is built, and nothing in this screen
        // reloads them.
        countryAdapter.setItems(dbHelper.uniqueCountries)
    }

    override fun initListener() {
        toolbar.setNavigationOnClickListener { onBackPressed() }

        countryAdapter.setOnItemClickListener {
            startActivity(
                Intent(this@CountryActivity,
                    ServerListActivity::class.java).apply {
                    // The receiving activity must read both extras under the same keys.
                    putExtra(Const.EXTRA_COUNTRY, it.countryShort)
                    putExtra(Const.EXTRA_COUNTRY_NAME, it.countryLong)
                }
            )
        }
    }

    override fun onDestroy() {
        adbanner.destroyAds()
        super.onDestroy()
    }
}
