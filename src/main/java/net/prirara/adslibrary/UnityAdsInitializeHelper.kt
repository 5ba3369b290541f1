/*
 * Starts Unity Ads with the id from the unity_app_id string resource, skipping the call when Unity
 * Ads already reports itself initialized. A new helper instance receives the result and logs it.
 */
package net.prirara.adslibrary

import android.content.Context

import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds

import net.prirara.adslibrary.extensions.log

class UnityAdsInitializeHelper : IUnityAdsInitializationListener {

    override fun onInitializationComplete() {
        log("Unity Complete")
    }

    override fun onInitializationFailed(
        error: UnityAds.UnityAdsInitializationError?,
        message: String?
    ) {
        // On failure only a non-null message is logged; the error value is dropped.
        message?.let { msg ->
            log(msg)
        }
    }

    companion object {

        fun initialize(context: Context) {
            if (!UnityAds.isInitialized()) {
                UnityAds.initialize(
                    context,
                    context.getString(R.string.unity_app_id),
                    UnityAdsInitializeHelper()
                )
            }
        }

    }

}
