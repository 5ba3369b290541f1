/*
 * Exercises the onboarding pager under Robolectric by starting the app's launcher intent and
 * treating the result as GuideActivity. The first test steps through all three pages with the next
 * button, checking each dot's colour and the button labels. The second skips the guide, then
 * launches again to show that the skip outlives the finished activity.
 */
package com.prirara.fast.third.vpn

import android.view.View
import android.widget.TextView
import com.prirara.fast.third.vpn.activity.GuideActivity
import com.prirara.fast.third.vpn.activity.SplashActivity
import kotlinx.android.synthetic.main.activity_guide.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GuideTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * The cast holds only while the launcher intent names GuideActivity, and the skip test relies
     * on that even after the guide was ended once.
     */
    private fun firstLaunch(): GuideActivity = launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)

    private fun assertOpensSplash(guide: GuideActivity) {
        assertEquals(SplashActivity::class.java.name, nextStarted(guide)!!.component!!.className)
        assertTrue(guide.isFinishing)
    }

    /**
     * Reads the text colour of each dot in order; colours come from per-page arrays, so page 1
     * expects inactive[1], active[1], inactive[1].
     */
    private fun dotColours(guide: GuideActivity) = (0 until guide.layoutDots.childCount).map { (guide.layoutDots.getChildAt(it) as TextView).currentTextColor }

    @Test
    fun nextPagesOnAndContinueEndsTheGuide() {
        val guide = firstLaunch()
        val active = context.resources.getIntArray(R.array.array_dot_active)
        val inactive = context.resources.getIntArray(R.array.array_dot_inactive)
        assertEquals(3, guide.view_pager.adapter!!.count)
        assertEquals(listOf(active[0], inactive[0], inactive[0]), dotColours(guide))
        assertEquals(guide.getString(R.string.next), guide.btn_next.text)

        guide.btn_next.performClick()
        assertEquals(1, guide.view_pager.currentItem)
        assertEquals(listOf(inactive[1], active[1], inactive[1]), dotColours(guide))
        assertEquals(View.VISIBLE, guide.btn_skip.visibility)

        guide.btn_next.performClick()
        assertEquals(listOf(inactive[2], inactive[2], active[2]), dotColours(guide))
        assertEquals(guide.getString(R.string.continueBtn), guide.btn_next.text)
        // On the last page the button becomes continue and skip is hidden, so only the continue
        // click can end the guide from here.
        assertEquals(View.GONE, guide.btn_skip.visibility)

        guide.btn_next.performClick()
        assertOpensSplash(guide)
    }

    @Test
    fun skipEndsTheGuideAndTheNextLaunchGoesStraightToSplash() {
        val guide = firstLaunch()
        guide.btn_skip.performClick()
        assertOpensSplash(guide)
        // A fresh launch after skipping must forward to SplashActivity and finish at once.
        assertOpensSplash(firstLaunch())
    }
}
