/*
 * Shows the privacy policy from a bundled HTML asset in a WebView, under a toolbar whose back
 * arrow returns. A banner and an interstitial request appear on open.
 */
package com.prirara.fast.third.vpn.activity

import android.webkit.WebViewClient
import com.prirara.fast.third.vpn.R
import com.prirara.fast.third.vpn.base.BaseActivity
import kotlinx.android.synthetic.main.activity_privacy_policy.*
import net.prirara.adslibrary.manager.InterstitialManager

class PolicyActivity : BaseActivity(R.layout.activity_privacy_policy) {

    override fun initView() {
        adbanner.autoChange()
        setSupportActionBar(toolbar)
        InterstitialManager.showInterstitial(this,null)

        toolbar.navigationIcon = (resources.getDrawable(R.drawable.ic_back_primary, null))

        webView.settings.javaScriptEnabled = true
        webView.loadUrl("file:///android_asset/privacy_policy.html")
        // A plain WebViewClient keeps link loads inside this WebView instead of handing them to
        // another app.
        webView.webViewClient = object : WebViewClient() {
        }
        webView.isHorizontalScrollBarEnabled = false
        webView.requestFocus()
    }

    override fun initListener() {
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onDestroy() {
        adbanner.destroyAds()
        super.onDestroy()
    }
}
