/*
 * A bottom sheet menu of eight rows. Five rows open an activity from the passed context: speed
 * test, country choice, policy, about and settings. The other three call context extensions to
 * share, rate or show more apps. Every row dismisses the sheet right after its action starts. The
 * layout is inflated with a global inflater during construction, and the click listeners are wired
 * after that. Each row must exist in options_bottom_sheet, or its !! lookup throws.
 */
package com.prirara.fast.third.vpn.view

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.prirara.fast.third.vpn.R
import com.prirara.fast.third.vpn.activity.AboutActivity
import com.prirara.fast.third.vpn.activity.CountryActivity
import com.prirara.fast.third.vpn.activity.PolicyActivity
import com.prirara.fast.third.vpn.activity.SettingActivity
import com.prirara.fast.third.vpn.activity.SpeedTestActivity
import com.prirara.fast.third.vpn.utils.globalLayoutInflater
import com.prirara.fast.third.vpn.utils.moreApp
import com.prirara.fast.third.vpn.utils.rateUs
import com.prirara.fast.third.vpn.utils.shareApp

class OptionsDialog(private val mContext: Context) : BottomSheetDialog(mContext, R.style.load_dialog) {

    init {
        setContentView(
            globalLayoutInflater.inflate(
                R.layout.options_bottom_sheet,
                findViewById<LinearLayout>(R.id.bottomSheetContainer)
            )
        )

        initView()
    }

    private fun initView() {
        findViewById<ConstraintLayout>(R.id.speedTest)!!.setOnClickListener {
            // These intents carry no new-task flag, so mContext is expected to be an Activity for
            // startActivity to work.
            mContext.startActivity(Intent(mContext,SpeedTestActivity::class.java))
            dismiss()
        }
        findViewById<ConstraintLayout>(R.id.chooseCountry)!!.setOnClickListener {
            mContext.startActivity(Intent(mContext,CountryActivity::class.java))
            dismiss()
        }
        findViewById<ConstraintLayout>(R.id.policy)!!.setOnClickListener {
            mContext.startActivity(Intent(mContext,PolicyActivity::class.java))
            dismiss()
        }
        findViewById<ConstraintLayout>(R.id.about)!!.setOnClickListener {
            mContext.startActivity(Intent(mContext,AboutActivity::class.java))
            dismiss()
        }
        findViewById<ConstraintLayout>(R.id.shareApp)!!.setOnClickListener {
            // Share, rate and more-apps are extensions on the context rather than activities; as
            // with the other rows, the sheet closes right after the action starts.
            mContext.shareApp()
            dismiss()
        }
        findViewById<ConstraintLayout>(R.id.rateUs)!!.setOnClickListener {
            mContext.rateUs()
            dismiss()
        }
        findViewById<ConstraintLayout>(R.id.settings)!!.setOnClickListener {
            mContext.startActivity(Intent(mContext,SettingActivity::class.java))
            dismiss()
        }
        findViewById<ConstraintLayout>(R.id.more)!!.setOnClickListener {
            mContext.moreApp()
            dismiss()
        }

    }

    /**
     * The first dismiss runs with whatever animation flag is set at that moment; the flag set
     * afterwards applies only to later dismiss calls.
     */
    override fun dismiss() {
        super.dismiss()
        setDismissWithAnimation(true)
    }

}
