/*
 * Hosts the settings screen: a framework PreferenceActivity that sets its layout, starts the
 * banner, shows an interstitial on each creation and places a SettingFragment in the preference
 * container.
 */
package com.prirara.fast.third.vpn.activity

import android.os.Bundle
import android.preference.PreferenceActivity

import com.prirara.fast.third.vpn.R
import com.prirara.fast.third.vpn.fragment.SettingFragment

import kotlinx.android.synthetic.main.activity_settings.*

import net.prirara.adslibrary.manager.InterstitialManager

class SettingActivity : PreferenceActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        adbanner.autoChange()
        InterstitialManager.showInterstitial(
            this,
            null
        )
        toolbar.navigationIcon = resources.getDrawable(R.drawable.ic_back_primary, null)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        // Uses the framework fragmentManager because PreferenceActivity is not an AppCompat
        // activity; replace swaps out any fragment already there.
        fragmentManager.beginTransaction().replace(R.id.preferenceContent, SettingFragment())
            .commit()
    }

    override fun onDestroy() {
        adbanner.destroyAds()
        super.onDestroy()
    }
}
