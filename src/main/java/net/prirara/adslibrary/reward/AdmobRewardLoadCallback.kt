/*
 * Handles the outcome of loading an AdMob rewarded interstitial and records it in the shared
 * RewardAds state. On failure it marks AdMob unavailable and may start loading an Aud or Unity
 * interstitial instead. On success it stores the ad, attaches a full-screen callback that reloads
 * after dismissal and relays show and close events to RewardAds.adCallback, and shows the ad at
 * once if a show was already requested.
 */
package net.prirara.adslibrary.reward

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

import net.prirara.adslibrary.extensions.audType
import net.prirara.adslibrary.extensions.log

//Admob Reward Interstitial Load Callback
class AdmobRewardLoadCallback(private val earnedRewardListener: OnUserEarnedRewardListener) :
    RewardedInterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        log("Admob Reward  Failed " + loadAdError.message)
        RewardAds.admobIsLoaded = false
        RewardAds.admobError = true
        // The Aud interstitial loads only when audType is set and an Aud show is pending.
        // Otherwise Unity loads only if a Unity show is pending, and if neither is pending nothing
        // loads.
        if (audType && RewardAds.needShowAudAds) {
            RewardAds.loadAudInterstitial()
        } else {
            if (RewardAds.needShowUnityAds) {
                RewardAds.loadUnityInterstitial()
            }
        }
    }

    override fun onAdLoaded(rewardedAd: RewardedInterstitialAd) {
        RewardAds.admobReward = rewardedAd
        RewardAds.admobIsLoaded = true
        RewardAds.admobError = false

        log("Admob Reward AdLoaded")
        RewardAds.admobReward?.fullScreenContentCallback = object : FullScreenContentCallback() {
            //Reward Error
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                if (audType && RewardAds.needShowAudAds) {
                    RewardAds.loadAudInterstitial()
                } else if (!audType && RewardAds.needShowUnityAds) {
                    RewardAds.loadUnityInterstitial()
                }
            }

            //Show
            override fun onAdShowedFullScreenContent() {
                RewardAds.adCallback?.showAd()
            }

            //Dismiss
            override fun onAdDismissedFullScreenContent() {
                // A dismissed ad cannot be shown again, so the flag is cleared and a new ad is
                // requested with the same reward listener.
                RewardAds.admobIsLoaded = false
                RewardAds.loadAdmobReward(earnedRewardListener)

                if (audType && RewardAds.needShowAudAds) {
                    RewardAds.loadAudInterstitial()
                }
                else if(!audType && RewardAds.needShowUnityAds){
                    RewardAds.loadUnityInterstitial()
                }
                RewardAds.adCallback?.closeAd()
            }
        }
        // The request flag is cleared before show, so one pending request produces a single
        // display. The ad is shown on RewardAds.activity.
        if (RewardAds.needShowAdmobAds) {
            RewardAds.needShowAdmobAds = false
            RewardAds.admobReward?.show(RewardAds.activity, earnedRewardListener)
        }
    }
}
