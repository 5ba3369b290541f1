/*
 * Application base that exposes itself as a static instance, initializes the three ad SDKs on
 * start and keeps one preloaded app-open ad. showAdIfAvailable shows that ad at most once, tells
 * the listener in every case when the ad flow is over and starts loading a replacement. When a
 * load fails the field stays null, so the next showAdIfAvailable call completes at once and loads
 * again.
 */
package net.prirara.adslibrary.base

import android.app.Activity
import android.app.Application

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd

import net.prirara.adslibrary.AudienceNetworkInitializeHelper
import net.prirara.adslibrary.R
import net.prirara.adslibrary.UnityAdsInitializeHelper
import net.prirara.adslibrary.extensions.log

open class AdBaseApplication : Application() {

    private var appOpenAd: AppOpenAd? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        MobileAds.initialize(this)
        AudienceNetworkInitializeHelper.initialize(this)
        UnityAdsInitializeHelper.initialize(this)
        loadAppOpenAd()
    }

    private fun loadAppOpenAd() {
        AppOpenAd.load(this, getString(R.string.admob_open_id), AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                log("Admob AppOpen Loaded")
                appOpenAd = ad
            }
        })
    }

    fun showAdIfAvailable(activity: Activity, listener: OnShowAdCompleteListener) {
        val ad = appOpenAd
        // With no ad ready, the caller proceeds at once and a load starts for next time.
        if (ad == null) {
            listener.onShowAdComplete()
            loadAppOpenAd()
            return
        }
        // Cleared before showing, so the same ad is never shown twice.
        appOpenAd = null
        // Whether the ad was dismissed or failed to show, the listener is told and a new ad is
        // requested.
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                listener.onShowAdComplete()
                loadAppOpenAd()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                log("Admob AppOpen Show Error ${adError.message}")
                listener.onShowAdComplete()
                loadAppOpenAd()
            }
        }
        ad.show(activity)
    }

    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }

    companion object {
        /**
         * Null until onCreate runs.
         */
        var instance: AdBaseApplication? = null
    }
}
