/*
 * Runs the first-launch guide: a ViewPager of guideLayouts pages, a row of dots marking the
 * current page, Next/Continue and Skip buttons, and a hand-off to SplashActivity. The Constant
 * session flag decides in initView whether the guide is shown. Once launchHomeScreen clears that
 * flag, later launches go straight to the splash screen. Each page change redraws the dots and
 * swaps the button labels.
 */
package com.prirara.fast.third.vpn.activity

import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.prirara.fast.third.vpn.R
import com.prirara.fast.third.vpn.adapter.GuideViewpagerAdapter
import com.prirara.fast.third.vpn.base.BaseActivity
import com.prirara.fast.third.vpn.utils.Constant
import com.prirara.fast.third.vpn.utils.guideLayouts
import kotlinx.android.synthetic.main.activity_guide.*

class GuideActivity : BaseActivity(R.layout.activity_guide){

    // Assigned at the start of initView, and launchHomeScreen relies on it being set.
    private lateinit var session: Constant
    private val dots = ArrayList<TextView>()

    override fun initView() {
        session = Constant(this)

        // The guide is shown only on the first launch
        if (!session.isFirstTimeLaunch) {
            session.isFirstTimeLaunch = false
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
            return
        }
        addBottomDots(0)
        view_pager.adapter = GuideViewpagerAdapter(this)
    }

    override fun initListener() {
        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                addBottomDots(position)

                // On the last page, Next reads Continue and Skip is hidden, since the next tap
                // finishes the guide anyway.
                if (position == guideLayouts.size - 1) {
                    btn_next.setText(getString(R.string.continueBtn))
                    btn_skip.setVisibility(View.GONE)
                } else {
                    btn_next.setText(getString(R.string.next))
                    btn_skip.setVisibility(View.VISIBLE)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        btn_skip.setOnClickListener { launchHomeScreen() }

        btn_next.setOnClickListener {
            // Example: with three pages, a tap on index 1 gives 2 and moves on. A tap on index 2
            // gives 3, which is not below the size, so the guide finishes.
            val i = getItem(1)
            if (i < guideLayouts.size)
                view_pager.currentItem = i
            else {
                launchHomeScreen()
            }
        }
    }

    private fun getItem(i: Int): Int {
        return view_pager.currentItem + i
    }

    private fun addBottomDots(currentPage: Int) {
        val colorsActive = resources.getIntArray(R.array.array_dot_active)
        val colorsInactive = resources.getIntArray(R.array.array_dot_inactive)

        // The dots are rebuilt from scratch on every page change, so the views and the list stay
        // in step with guideLayouts.
        layoutDots.removeAllViews()
        dots.clear()
        // One dot per guide page. currentPage indexes dots, colorsActive and colorsInactive, so it
        // must stay below the page count and below both array lengths.
        for (i in guideLayouts.indices) {
            val dot = TextView(this)
            dot.text = Html.fromHtml("&#8226;")
            dot.textSize = 35f
            // Every dot first takes the inactive colour for the current page, and then the current
            // dot is overwritten with the active colour.
            dot.setTextColor(colorsInactive[currentPage])

            dots.add(dot)
            layoutDots.addView(dot)
        }

        dots[currentPage].setTextColor(colorsActive[currentPage])
    }

    private fun launchHomeScreen() {
        session.isFirstTimeLaunch = false
        startActivity(Intent(this, SplashActivity::class.java))
        finish()
    }
}
