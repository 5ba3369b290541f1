/*
 * Shows a rewarded ad with fallbacks across three networks, coordinated through public mutable
 * state. showReward records the activity and callback, then shows a loaded AdMob reward when
 * admobIsLoaded is set. After an AdMob error it uses an Audience Network interstitial when audType
 * is on and a Unity interstitial otherwise; with neither flag it loads an AdMob reward. The load
 * methods do nothing until an activity has been stored.
 */
package net.prirara.adslibrary.reward

import android.app.Activity

import com.facebook.ads.InterstitialAd
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

import net.prirara.adslibrary.R
import net.prirara.adslibrary.extensions.audType
import net.prirara.adslibrary.extensions.log

object RewardAds {

    var activity: Activity? = null
    var adCallback: AdCallback? = null
    var admobReward: RewardedInterstitialAd? = null
    var audInterstitial: InterstitialAd? = null
    var admobIsLoaded: Boolean = false
    var admobError: Boolean = false
    var audIsLoaded: Boolean = false
    var needShowAdmobAds: Boolean = false
    var needShowAudAds: Boolean = false
    var needShowUnityAds: Boolean = false

    fun loadAdmobReward(listener: OnUserEarnedRewardListener) {
        val context = activity ?: return
        RewardedInterstitialAd.load(context, context.getString(R.string.admob_reward_id), AdRequest.Builder().build(), AdmobRewardLoadCallback(listener))
    }

    fun loadAudInterstitial() {
        val context = activity ?: return
        // Marks the ad as not ready and replaces it before loading, so a show cannot pick up the
        // previous ad.
        audIsLoaded = false
        val ad = InterstitialAd(context, context.getString(R.string.facebook_interstitial_id))
        audInterstitial = ad
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(AudInterstitialListener()).build())
    }

    fun loadUnityInterstitial() {
        val context = activity ?: return
        UnityAds.load(context.getString(R.string.unity_interstitial_id), object : IUnityAdsLoadListener {
            override fun onUnityAdsAdLoaded(placementId: String?) {
                log("Unity Interstitial Loaded")
                // Shows only when a showReward call asked for it, and clears the request so a
                // later load does not show again.
                if (!needShowUnityAds) return
                needShowUnityAds = false
                // Reads activity when the load completes, so it is the one from the latest
                // showReward call.
                UnityAds.show(activity, placementId, object : IUnityAdsShowListener {
                    override fun onUnityAdsShowStart(placementId: String?) {
                        adCallback?.showAd()
                    }

                    override fun onUnityAdsShowComplete(placementId: String?, state: UnityAds.UnityAdsShowCompletionState?) {
                        adCallback?.closeAd()
                    }
                })
            }
        })
    }

    fun showReward(activity: Activity, callback: AdCallback?, listener: OnUserEarnedRewardListener) {
        this.activity = activity
        adCallback = callback
        when {
            // Order matters: a loaded AdMob reward wins even after an earlier AdMob error.
            admobIsLoaded -> admobReward?.show(activity, listener)
            admobError && audType -> if (audIsLoaded) {
                audInterstitial?.show()
            } else {
                // Records that the ad should be shown once loading finishes.
                needShowAudAds = true
                loadAudInterstitial()
            }
            admobError -> {
                needShowUnityAds = true
                loadUnityInterstitial()
            }
            else -> {
                needShowAdmobAds = true
                loadAdmobReward(listener)
            }
        }
    }

    interface AdCallback {
        fun showAd()
        fun closeAd()
        fun errorAd()
    }
}
