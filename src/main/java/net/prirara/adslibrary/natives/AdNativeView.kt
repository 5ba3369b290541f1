/*
 * Builds a view with two native ad slots, one filled by an AdMob native template and one by
 * Facebook Audience Network, and starts loading both as soon as the view is constructed. Each ad's
 * load callback renders that ad and sets its loaded flag. adsCycle reads the two flags and the
 * AdMob slot's current visibility to choose which slot to show, and swaps them when both are
 * loaded. changeAds makes one manual switch until autoChange's timer has ticked once; after that
 * only the timer switches. destroyAds releases both ads and cancels the timer.
 */
package net.prirara.adslibrary.natives

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import net.prirara.adslibrary.R
import net.prirara.adslibrary.extensions.log

import org.reactivestreams.Subscription

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be
 * created from code or inflated from XML.
 */
class AdNativeView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attributeSet, defStyleAttr) {

    private var mContext: Context = context
    private var adView: LinearLayout? = null
    private var audNativeAd: com.facebook.ads.NativeAd? = null
    private var admobNativeAd: NativeAd? = null
    private var audIsLoaded: Boolean = false
    private var admobIsLoaded: Boolean = false
    /**
     * Set to true on the first timer tick and never reset here, so from then on changeAds does
     * nothing.
     */
    private var autoStatus: Boolean = false
    /**
     * Captured in doOnSubscribe so that destroyAds can stop the timer.
     */
    private var subscription: Subscription? = null

    /**
     * Both loads start at construction, before the view is attached to a window.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.ad_native_layout, null)

        addView(view)

        initAdmobNative()

        initAudNative()

    }

    private fun initAdmobNative() {

        val builder = AdLoader.Builder(mContext, mContext.getString(R.string.admob_native_id))

        // This callback runs only on a successful load. No failure listener is set, so a failed
        // load leaves admobIsLoaded false and adsCycle never shows this slot.
        builder.forNativeAd { ad: NativeAd ->

            log("Admob NativeAd Loaded")

            //show the ad
            val styles = NativeTemplateStyle.Builder().withMainBackgroundColor(ColorDrawable(mContext.resources.getColor(R.color.gnt_black))).build()
            
            findViewById<TemplateView>(R.id.admob_native).setStyles(styles)

            findViewById<TemplateView>(R.id.admob_native).setNativeAd(ad)

            admobNativeAd = ad

            admobIsLoaded = true

        }

        builder.build()
                .loadAd(AdRequest.Builder()
                        .build())

    }

    private fun initAudNative() {

        audNativeAd = com.facebook.ads.NativeAd(mContext, mContext.getString(R.string.facebook_native_id))

        // onAdLoaded is the only callback that changes state. onError only logs, which leaves
        // audIsLoaded false.
        audNativeAd?.loadAd(audNativeAd!!.buildLoadAdConfig()!!.withAdListener(object : NativeAdListener {
            override fun onAdClicked(ad: Ad?) {
            }

            override fun onMediaDownloaded(ad: Ad?) {

            }

            override fun onError(ad: Ad?, adError: AdError?) {

                log("Aud NativeAd Error ${adError?.errorMessage}")
            }

            override fun onAdLoaded(ad: Ad?) {

                log("Aud NativeAd Loaded")

                //show the ad
                if (audNativeAd == null || audNativeAd != ad)
                    return

                // The guard above drops callbacks for any ad other than the current instance, so a
                // stale load cannot mark the slot as loaded.
                audIsLoaded = true

                inflateAd(audNativeAd!!)
            }

            override fun onLoggingImpression(ad: Ad?) {

            }

        }).build()
        )

    }

    private fun inflateAd(nativeAd: com.facebook.ads.NativeAd) {

        // Clears any earlier view registration before the ad is bound to the newly inflated views.
        nativeAd.unregisterView()

        // The parent supplies layout params, but attachToRoot is false, so the view is added
        // explicitly on the next line.
        adView = LayoutInflater.from(mContext).inflate(R.layout.native_ad_layout, findViewById<NativeAdLayout>(R.id.aud_native), false) as LinearLayout

        findViewById<NativeAdLayout>(R.id.aud_native)?.addView(adView)

        // Create native UI using the ad metadata.
        val adChoicesContainer = findViewById<LinearLayout>(R.id.ad_choices_container)
        val adOptionsView = AdOptionsView(mContext, nativeAd, findViewById(R.id.aud_native))

        // Emptying the container first keeps repeated inflation from stacking several AdChoices
        // icons.
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)

        // Set the Text.
        val nativeAdTitle = adView!!.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdMedia = adView!!.findViewById<MediaView>(R.id.native_ad_media)
        val nativeAdIcon = adView!!.findViewById<MediaView>(R.id.native_ad_icon)
        val nativeAdSocialContext = adView!!.findViewById<TextView>(R.id.native_ad_social_context)
        val nativeAdBody = adView!!.findViewById<TextView>(R.id.native_ad_body)
        val sponsoredLabel = adView!!.findViewById<TextView>(R.id.native_ad_sponsored_label)
        val nativeAdCallToAction = adView!!.findViewById<Button>(R.id.native_ad_call_to_action)

        nativeAdTitle.text = nativeAd.advertiserName
        nativeAdBody.text = nativeAd.adBodyText
        nativeAdSocialContext.text = nativeAd.adSocialContext
        // INVISIBLE, not GONE, keeps the button's space so the layout does not shift.
        nativeAdCallToAction.visibility = if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdCallToAction.text = nativeAd.adCallToAction
        sponsoredLabel.text = nativeAd.sponsoredTranslation

        // Register the Title and CTA button to listen for clicks.
        val clickableViews = ArrayList<View>()
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)
        // Only the title and the call-to-action button receive clicks. The media and icon views
        // are passed separately for the SDK to fill.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews)

    }

    fun changeAds(){
        if (autoStatus)
            return
        else
            adsCycle()
    }

    /**
     * Example: both ads loaded and AdMob visible, so AdMob is hidden and Audience Network shown;
     * the next call sees AdMob GONE and swaps back. If only one ad is loaded, that one is shown
     * each time. If neither is loaded, nothing changes.
     */
    private fun adsCycle(){
        //both are loaded
        if (admobIsLoaded && findViewById<TemplateView>(R.id.admob_native).visibility == View.VISIBLE && audIsLoaded){

            findViewById<TemplateView>(R.id.admob_native).visibility = View.GONE
            findViewById<NativeAdLayout>(R.id.aud_native).visibility = View.VISIBLE

        }else if (admobIsLoaded && findViewById<TemplateView>(R.id.admob_native).visibility == View.GONE && audIsLoaded){

            findViewById<TemplateView>(R.id.admob_native).visibility = View.VISIBLE
            findViewById<NativeAdLayout>(R.id.aud_native).visibility = View.GONE

        }else if (admobIsLoaded && !audIsLoaded){

            findViewById<TemplateView>(R.id.admob_native).visibility = View.VISIBLE

            findViewById<NativeAdLayout>(R.id.aud_native).visibility = View.GONE

        }else if (!admobIsLoaded && audIsLoaded){

            findViewById<TemplateView>(R.id.admob_native).visibility = View.GONE

            findViewById<NativeAdLayout>(R.id.aud_native).visibility = View.VISIBLE
        }
    }

    fun autoChange(cycleTime: Long = 5L){

        // interval emits its first tick after one full period, so with the default 5 the first
        // switch happens at 5 s, then at 10 s, 15 s and so on. autoStatus is set on the background
        // thread, and adsCycle is moved to the main thread because it changes view visibility.
        Flowable.interval(cycleTime, TimeUnit.SECONDS)
                .doOnSubscribe { subscription = it }
                .subscribeOn(Schedulers.newThread())
                .doOnNext { autoStatus = true }  //once the automatic cycle runs, changeAds() no longer switches the ads
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            adsCycle()
                        }, { it.printStackTrace() }
                )

    }

    fun destroyAds(){

        admobNativeAd?.destroy()

        audNativeAd?.destroy()

        findViewById<NativeAdLayout>(R.id.aud_native)?.removeAllViews()

        // After cancelling, no further ticks reach adsCycle.
        subscription?.cancel()

        findViewById<NativeAdLayout>(R.id.aud_native).removeAllViews()

    }

}
