/*
 * Starts the Audience Network SDK only when it does not already report itself initialized. A new
 * helper instance is registered as the init listener, and it only logs whether initialization
 * succeeded or failed.
 */
package net.prirara.adslibrary

import android.content.Context

import com.facebook.ads.AudienceNetworkAds

import net.prirara.adslibrary.extensions.log

class AudienceNetworkInitializeHelper : AudienceNetworkAds.InitListener {

    override fun onInitialized(result: AudienceNetworkAds.InitResult) {
        if (result.isSuccess) {
            log("Audience Initialized Success")
        } else {
            log("Audience Initialized Failed")
        }
    }

    companion object {
        fun initialize(context: Context?) {
            if (!AudienceNetworkAds.isInitialized(context)) {
                AudienceNetworkAds.buildInitSettings(context)
                    .withInitListener(AudienceNetworkInitializeHelper())
                    .initialize()
            }
        }
    }

}
