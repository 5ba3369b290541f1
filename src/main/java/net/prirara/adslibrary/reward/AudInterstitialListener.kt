/*
 * Reacts to Aud interstitial events by updating RewardAds. When loading finishes it shows the ad
 * if a show was pending, it reloads after each dismissal, and it reports closes and errors through
 * RewardAds.adCallback.
 */
package net.prirara.adslibrary.reward

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener

import net.prirara.adslibrary.extensions.log

//Aud Interstitial Listeners
class AudInterstitialListener : InterstitialAdListener {

    //onAdLoaded
    override fun onAdLoaded(ad: Ad?) {
        log("Aud Interstitial Loaded")
        RewardAds.audIsLoaded = true
        // The flag is cleared before showing, so a pending request is served only once.
        if (RewardAds.needShowAudAds) {
            RewardAds.needShowAudAds = false
            RewardAds.audInterstitial?.show()
        }
    }

    //onAdDismissed
    override fun onInterstitialDismissed(ad: Ad?) {
        log("Aud Interstitial Dismissed")
        // The next interstitial starts loading before the close is reported.
        RewardAds.loadAudInterstitial()
        RewardAds.adCallback?.closeAd()
    }

    //onError
    override fun onError(ad: Ad?, adError: AdError?) {
        log("Aud Interstitial onError : " + adError?.errorMessage)
        // Errors are only reported here, and no reload or fallback is started.
        RewardAds.adCallback?.errorAd()
    }

    override fun onAdClicked(ad: Ad?) {}
    override fun onInterstitialDisplayed(ad: Ad?) {}
    override fun onLoggingImpression(ad: Ad?) {}

}
