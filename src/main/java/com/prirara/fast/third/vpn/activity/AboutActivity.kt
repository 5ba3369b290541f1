/*
 * Shows the About screen: a banner and an interstitial request on open, a toolbar whose back arrow
 * returns, the installed version name, and buttons to rate, share or open the privacy policy.
 * initView builds the screen, initListener wires the clicks, and onDestroy releases the banner.
 */
package com.prirara.fast.third.vpn.activity

import android.content.Intent
import android.content.pm.PackageManager
import com.prirara.fast.third.vpn.R
import com.prirara.fast.third.vpn.base.BaseActivity
import com.prirara.fast.third.vpn.utils.rateUs
import com.prirara.fast.third.vpn.utils.shareApp
import kotlinx.android.synthetic.main.activity_about.*
import net.prirara.adslibrary.manager.InterstitialManager

class AboutActivity : BaseActivity(R.layout.activity_about) {
    override fun initView() {
        adbanner.autoChange()
        InterstitialManager.showInterstitial(this,null)

        setSupportActionBar(toolbar)

        toolbar.navigationIcon = (resources.getDrawable(R.drawable.ic_back_primary, null))
        // The version comes from the package manager's entry for this app's own package. If the
        // lookup fails, the stack trace is logged and the label keeps its layout text.
        try {
            version_name.text =
                "Version " + packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun initListener() {
        toolbar.setNavigationOnClickListener { onBackPressed() }

        about_rate.setOnClickListener { rateUs() }
        about_share.setOnClickListener { shareApp() }
        about_privacy.setOnClickListener { startActivity(Intent(this,PolicyActivity::class.java)) }
    }

    override fun onDestroy() {
        adbanner.destroyAds()
        super.onDestroy()
    }
}
