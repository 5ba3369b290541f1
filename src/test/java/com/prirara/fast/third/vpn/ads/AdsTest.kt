/*
 * Exercises the ads library's banner, native, interstitial, reward and app-open code against the
 * stub SDKs. Those stubs report loads by posting to the main looper, so idle must run before a
 * result can be seen. reset routes RxJava's computation scheduler to the TestScheduler clock, so
 * the banner and native alternation timers advance only when tick moves virtual time, and it runs
 * new-thread work inline on the trampoline. It also clears the reward flags held in RewardAds and
 * audType, which picks the fallback network, and plugins removes the scheduler hooks after each
 * test.
 */
package com.prirara.fast.third.vpn.ads

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.prirara.fast.third.vpn.activity.AboutActivity
import com.unity3d.ads.UnityAds
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import net.prirara.adslibrary.AudienceNetworkInitializeHelper
import net.prirara.adslibrary.R
import net.prirara.adslibrary.UnityAdsInitializeHelper
import net.prirara.adslibrary.banner.AdBannerView
import net.prirara.adslibrary.base.AdBaseApplication
import net.prirara.adslibrary.extensions.audType
import net.prirara.adslibrary.manager.InterstitialManager
import net.prirara.adslibrary.natives.AdNativeView
import net.prirara.adslibrary.reward.AdmobRewardLoadCallback
import net.prirara.adslibrary.reward.RewardAds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val clock = TestScheduler()
    private val events = mutableListOf<String>()
    private val callback = object : RewardAds.AdCallback {
        override fun showAd() { events += "show" }
        override fun closeAd() { events += "close" }
        override fun errorAd() { events += "error" }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun activity() = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Counts log entries under the AdsLibrary tag whose message equals msg exactly.
     */
    private fun logged(msg: String) = ShadowLog.getLogsForTag("AdsLibrary").count { it.msg == msg }

    /** Shown views after the ad cycle's timer ticks once (5 s, the screens' period). */
    private fun tick(first: View, second: View): List<Int> {
        clock.advanceTimeBy(5, TimeUnit.SECONDS)
        // Timer ticks may post view changes to the main looper, so the looper is drained before
        // visibility is read; the result follows the argument order.
        idle()
        return listOf(first.visibility, second.visibility)
    }

    @Before
    fun reset() {
        // The handler is consulted whenever Schedulers.computation() is called, so it must be in
        // place before a screen or view subscribes its timer.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        RxJavaPlugins.setNewThreadSchedulerHandler { Schedulers.trampoline() }
        audType = false
        RewardAds.apply {
            admobReward = null; audInterstitial = null; admobIsLoaded = false; admobError = false; audIsLoaded = false
            needShowAdmobAds = false; needShowAudAds = false; needShowUnityAds = false
        }
    }

    @After
    fun plugins() = RxJavaPlugins.reset()

    @Test
    fun screenBannerLoadsBothAlternatesAndIsReleased() {
        val screen = Robolectric.buildActivity(AboutActivity::class.java).setup()
        idle()
        val banner = screen.get().findViewById<AdBannerView>(R.id.adbanner)
        val admob = banner.findViewById<View>(R.id.admob_banner)
        val aud = banner.findViewById<ViewGroup>(R.id.aud_banner)
        // The Audience container holds one stub AdView once the load posted to the main looper has
        // run.
        assertEquals(1, aud.childCount)
        assertEquals(listOf(GONE, VISIBLE), tick(admob, aud))
        assertEquals(listOf(VISIBLE, GONE), tick(admob, aud))
        screen.pause().stop().destroy()
        // Destroying the screen empties the Audience container, and the next tick leaves both
        // views as they were, so the timer has stopped.
        assertEquals(0, aud.childCount)
        assertEquals(listOf(VISIBLE, GONE), tick(admob, aud))
    }

    @Test
    fun nativeViewFillsBothAndAlternates() {
        val view = AdNativeView(activity())
        idle()
        val admob = view.findViewById<View>(R.id.admob_native)
        val aud = view.findViewById<ViewGroup>(R.id.aud_native)
        assertNotNull(aud.findViewById(R.id.native_ad_title))
        // One AdOptionsView is added to the choices container once the native ad is filled.
        assertEquals(1, view.findViewById<ViewGroup>(R.id.ad_choices_container).childCount)
        // Alternation starts only with autoChange: the first tick shows Audience and hides AdMob,
        // and the next tick swaps them back.
        view.autoChange()
        assertEquals(listOf(GONE, VISIBLE), tick(admob, aud))
        assertEquals(listOf(VISIBLE, GONE), tick(admob, aud))
    }

    @Test
    fun interstitialShowsLoadedOneElseLoads() {
        val act = activity()
        repeat(2) { InterstitialManager.showInterstitial(act, null) } // uses up what earlier screens loaded
        InterstitialManager.loadInterstitial(act)
        idle()
        InterstitialManager.showInterstitial(act, callback)
        InterstitialManager.showInterstitial(act, callback) // none left: only loads
        // There is only one show and close pair, because the second call found nothing loaded and
        // started a load without calling the callback.
        assertEquals(listOf("show", "close"), events)
        // Running the main looper completes that load, so the third call shows an ad.
        idle()
        InterstitialManager.showInterstitial(act, callback)
        assertEquals(listOf("show", "close", "show", "close"), events)
    }

    @Test
    fun rewardShowsAdmobThenFallsBackAfterItFails() {
        val act = activity()
        val listener = OnUserEarnedRewardListener { events += "earned" }
        RewardAds.showReward(act, callback, listener)
        idle()
        assertEquals(listOf("show", "earned", "close"), events)
        // Reports a failed AdMob reward load, after which showReward no longer uses AdMob.
        AdmobRewardLoadCallback(listener).onAdFailedToLoad(LoadAdError("No fill"))
        // With audType true, the fallback is the Audience interstitial; the stub shows and
        // dismisses it at once, and only close reaches the callback.
        audType = true
        RewardAds.showReward(act, callback, listener)
        idle()
        assertEquals(listOf("show", "earned", "close", "close"), events) // Audience interstitial dismissed
        // With audType false, the fallback is Unity, which adds both show and close.
        audType = false
        RewardAds.showReward(act, callback, listener)
        idle()
        assertEquals(listOf("show", "earned", "close", "close", "show", "close"), events) // Unity
    }

    @Test
    fun appOpenAdShownThenCompleteElseCompleteAtOnce() {
        val app = RuntimeEnvironment.getApplication() as AdBaseApplication
        idle() // the ad that onCreate asked for arrives
        assertEquals(1, logged("Admob AppOpen Loaded"))
        val listener = object : AdBaseApplication.OnShowAdCompleteListener {
            override fun onShowAdComplete() { events += "complete" }
        }
        // Both calls complete at once and add no other event.
        app.showAdIfAvailable(activity(), listener)
        app.showAdIfAvailable(activity(), listener)
        assertEquals(listOf("complete", "complete"), events)
        idle()
        // The log count rising from 1 to 3 means each of the two calls started one new load.
        assertEquals(3, logged("Admob AppOpen Loaded"))
    }

    @Test
    fun networksStartOnceAtApplicationStart() {
        val app = RuntimeEnvironment.getApplication()
        // Both networks are already initialised when the test begins, because the application
        // started them.
        assertTrue(AudienceNetworkAds.isInitialized(app) && UnityAds.isInitialized())
        idle()
        val before = listOf(logged("Audience Initialized Success"), logged("Unity Complete"))
        assertTrue(before.all { it <= 1 })
        AudienceNetworkInitializeHelper.initialize(app)
        UnityAdsInitializeHelper.initialize(app)
        idle()
        // Calling the init helpers again logs no new success, so a second initialisation does
        // nothing more.
        assertEquals(before, listOf(logged("Audience Initialized Success"), logged("Unity Complete")))
    }
}
