/*
 * Serves the onboarding pages to a ViewPager, one page per layout in guideLayouts. Each page's
 * inflated view is also the key object the pager tracks, which is why isViewFromObject compares
 * them directly and destroyItem removes it.
 */
package com.prirara.fast.third.vpn.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.annotation.NonNull
import androidx.viewpager.widget.PagerAdapter

import com.prirara.fast.third.vpn.utils.globalLayoutInflater
import com.prirara.fast.third.vpn.utils.guideLayouts

class GuideViewpagerAdapter(val context: Context) : PagerAdapter() {

    override fun getCount(): Int {
        return guideLayouts.size
    }

    @NonNull
    override fun instantiateItem(@NonNull container: ViewGroup, position: Int): Any {
        // attachToRoot is false because the view is added to the container on the next line.
        val itemView = globalLayoutInflater.inflate(guideLayouts[position], container, false)
        container.addView(itemView)
        return itemView
    }

    override fun isViewFromObject(@NonNull view: View, @NonNull `object`: Any): Boolean {
        return view == `object`
    }

    override fun destroyItem(@NonNull container: ViewGroup, position: Int, @NonNull `object`: Any) {
        container.removeView(`object` as View)
    }
}
