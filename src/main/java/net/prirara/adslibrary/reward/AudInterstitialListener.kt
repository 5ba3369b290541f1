package net.prirara.adslibrary.reward

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener

import net.prirara.adslibrary.extensions.log

//Aud Interstitial Listeners
class AudInterstitialListener : InterstitialAdListener {

    //onAdLoaded
    override fun onAdLoaded(adLoaded: Ad?) {
        log("Aud Interstitial Loaded")
        RewardAds.audIsLoading = true
        // The flag is cleared before showing so one request shows the interstitial only once.
        if (RewardAds.needShowAudAds) {
            RewardAds.needShowAudAds = false
            RewardAds.audInterstitial?.show()
        }
    }

    //onAdDismissed
    override fun onInterstitialDismissed(ad: Ad?) {
        log("Aud Interstitial Dismissed")
        // Start the next load before reporting close, so an ad can be ready for the next request.
        RewardAds.loadAudInterstitial()
        RewardAds.adCallback?.closeAd()
    }

    //onError
    override fun onError(ad: Ad?, error: AdError?) {
        log("Aud Interstitial onError : " + error?.errorMessage)
        RewardAds.adCallback?.errorAd()
    }

    override fun onAdClicked(p0: Ad?) {}
    override fun onInterstitialDisplayed(p0: Ad?) {}
    override fun onLoggingImpression(p0: Ad?) {}

}
