/*
 * A banner slot that loads an AdMob banner and an Audience Network banner at construction and
 * shows one of them at a time. Each load callback sets its own loaded flag, and adsCycle reads
 * both flags and the current AdMob visibility to pick the visible container. Callers step the
 * choice by hand with changeAds, or start a timer with autoChange, whose first tick disables
 * changeAds. destroyAds releases both ads and the timer.
 */
package net.prirara.adslibrary.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.ad_banner_layout.view.*

import net.prirara.adslibrary.R
import net.prirara.adslibrary.extensions.log

import org.reactivestreams.Subscription

class AdBannerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * Set only by the load callbacks and never reset, so a banner that has loaded once stays
     * eligible for display.
     */
    private var audIsLoaded: Boolean = false
    private var admobIsLoaded: Boolean = false
    private var audAdView: AdView? = null
    private var subscription: Subscription? = null
    /**
     * Becomes true on the first timer tick and is never cleared, after which changeAds returns at
     * once.
     */
    private var autoStatus: Boolean = false
    private var mContext: Context = context

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.ad_banner_layout, null)
        addView(view)

        initAdmobBanner()
        initAudBanner()
    }

    private fun initAdmobBanner() {
        admob_banner.loadAd(AdRequest.Builder().build())
        admob_banner.adListener = object : AdListener() {
            override fun onAdLoaded() {
                log("Admob Banner Loaded")
                admobIsLoaded = true
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                log("Admob Banner Error ${adError.message}")
            }

        }
    }

    private fun initAudBanner() {
        // Created in code as a 50dp tall banner and added to the aud_banner container at the end
        // of this method.
        audAdView = AdView(mContext, mContext.getString(R.string.facebook_banner_id), AdSize.BANNER_HEIGHT_50)
        audAdView?.apply {
            val loadAdConfig = buildLoadAdConfig()
                ?.withAdListener(object : com.facebook.ads.AdListener {
                    override fun onAdClicked(ad: Ad?) {
                    }

                    override fun onLoggingImpression(ad: Ad?) {
                    }

                    override fun onError(ad: Ad?, adError: AdError?) {
                        log("Aud Banner Error ${adError?.errorMessage}")
                    }

                    override fun onAdLoaded(ad: Ad?) {
                        log("Aud Banner Loaded")
                        audIsLoaded = true
                    }

                })?.build()
            loadAd(loadAdConfig)
        }
        aud_banner.addView(audAdView)
    }

    fun changeAds() {
        if (autoStatus) return
        adsCycle()
    }

    // Alternates between the two banners when both are loaded, otherwise shows whichever one is loaded
    private fun adsCycle() {
        // With both banners loaded and AdMob showing, one call shows Audience and hides AdMob, and
        // the next call flips them back. If neither banner has loaded, no branch matches and the
        // layout's visibility stays as it is.
        if (admobIsLoaded && admob_banner.visibility == View.VISIBLE && audIsLoaded) {
            admob_banner.visibility = View.GONE
            aud_banner.visibility = View.VISIBLE
        } else if (admobIsLoaded && admob_banner.visibility == View.GONE && audIsLoaded) {
            admob_banner.visibility = View.VISIBLE
            aud_banner.visibility = View.GONE
        } else if (admobIsLoaded && !audIsLoaded) {
            admob_banner.visibility = View.VISIBLE
            aud_banner.visibility = View.GONE
        } else if (!admobIsLoaded && audIsLoaded) {
            admob_banner.visibility = View.GONE
            aud_banner.visibility = View.VISIBLE
        }
    }

    /**
     * cycleTime is in seconds: with the default 5, the first tick comes after 5 seconds, and
     * adsCycle then runs every 5 seconds on the main thread. The Subscription captured in
     * doOnSubscribe lets destroyAds cancel the timer.
     */
    fun autoChange(cycleTime: Long = 5L) {
        Flowable
            .interval(cycleTime, TimeUnit.SECONDS)
            .doOnSubscribe { subscription = it }
            .subscribeOn(Schedulers.newThread())
            .doOnNext {
                autoStatus = true
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ adsCycle() }, { it.printStackTrace() })
    }

    /**
     * subscription is still null if autoChange was never called, and then the cancel is skipped.
     */
    fun destroyAds() {
        admob_banner.destroy()
        audAdView?.destroy()
        subscription?.cancel()
        aud_banner.removeAllViews()
    }

}
