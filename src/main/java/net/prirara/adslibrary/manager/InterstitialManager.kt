/*
 * Preloads and shows one interstitial ad from either AdMob or Audience Network, chosen by the
 * shared audType flag at load time. A loaded ad is cached in its own field with its callbacks
 * already attached. showInterstitial records the activity and callback, shows whichever cached ad
 * exists and clears it, and on dismissal the next ad is loaded for the recorded activity. When
 * nothing is cached, a show call only starts a load; the caller hears back only if that load
 * fails, and a loaded ad waits for the next show call.
 */
package net.prirara.adslibrary.manager

import android.app.Activity

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import net.prirara.adslibrary.R
import net.prirara.adslibrary.extensions.audType
import net.prirara.adslibrary.extensions.log
import net.prirara.adslibrary.reward.RewardAds

object InterstitialManager {

    private var admobInterstitial: InterstitialAd? = null
    private var audInterstitial: com.facebook.ads.InterstitialAd? = null
    /**
     * Activity and callback of the latest show call, used by the ad callbacks, including those of
     * ads loaded earlier.
     */
    private var showActivity: Activity? = null
    private var adCallback: RewardAds.AdCallback? = null

    fun loadInterstitial(activity: Activity) {
        if (audType) loadAudInterstitial(activity) else loadAdmobInterstitial(activity)
    }

    private fun loadAdmobInterstitial(activity: Activity) {
        InterstitialAd.load(activity, activity.getString(R.string.admob_interstitial_id), AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                log("Admob Interstitial Loaded")
                // Callbacks are attached at load time and forward to whatever adCallback holds
                // when the ad is shown.
                ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdShowedFullScreenContent() {
                        adCallback?.showAd()
                    }

                    override fun onAdDismissedFullScreenContent() {
                        adCallback?.closeAd()
                        // Reloads after dismissal so the next show has an ad ready.
                        showActivity?.let { loadInterstitial(it) }
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
                        log("Admob Interstitial Show Error ${adError.message}")
                        adCallback?.errorAd()
                    }
                }
                admobInterstitial = ad
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                log("Admob Interstitial Error ${loadAdError.message}")
                // A failed load reports an error to the callback of the latest show call, or to
                // nobody if no show call was made.
                adCallback?.errorAd()
            }
        })
    }

    private fun loadAudInterstitial(activity: Activity) {
        val interstitial = com.facebook.ads.InterstitialAd(activity, activity.getString(R.string.facebook_interstitial_id))
        interstitial.loadAd(interstitial.buildLoadAdConfig().withAdListener(object : InterstitialAdListener {
            override fun onAdLoaded(ad: Ad?) {
                log("Aud Interstitial Loaded")
                // Cached only once loaded; until then showInterstitial does not see it.
                audInterstitial = interstitial
            }

            override fun onError(ad: Ad?, adError: AdError?) {
                log("Aud Interstitial Error ${adError?.errorMessage}")
                adCallback?.errorAd()
            }

            override fun onInterstitialDisplayed(ad: Ad?) {
                adCallback?.showAd()
            }

            override fun onInterstitialDismissed(ad: Ad?) {
                adCallback?.closeAd()
                showActivity?.let { loadInterstitial(it) }
            }

            override fun onAdClicked(ad: Ad?) {}
            override fun onLoggingImpression(ad: Ad?) {}
        }).build())
    }

    fun showInterstitial(activity: Activity, callback: RewardAds.AdCallback?) {
        showActivity = activity
        adCallback = callback
        val admob = admobInterstitial
        val aud = audInterstitial
        // AdMob wins when both caches hold an ad; each cached ad is cleared before use, so it is
        // shown only once.
        when {
            admob != null -> {
                admobInterstitial = null
                admob.show(activity)
            }
            aud != null -> {
                audInterstitial = null
                aud.show()
            }
            else -> loadInterstitial(activity)
        }
    }
}
