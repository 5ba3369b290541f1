/*
 * A modal dialog that stays up, ignoring back presses and outside touches, until its retry button
 * finds the device online. Retry calls NetworkState.isOnline(): when offline it only shows a toast
 * and keeps the dialog open. When online it notifies the optional listener and then dismisses
 * itself.
 */
package com.prirara.fast.third.vpn.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Toast

import com.prirara.fast.third.vpn.R
import com.prirara.fast.third.vpn.utils.NetworkState

class NetworkErrorDialog(
    private val mContext: Context,
    private val listener: OnNetworkErrorListener? = null
) : Dialog(mContext, R.style.load_dialog) {

    init {

        setContentView(R.layout.network_error_dialog)

        // Sets the window to full screen width with wrapped height, centered; skipped when the
        // dialog has no window.
        window?.let { win ->
            val params = win.attributes
            params.gravity = Gravity.CENTER
            params.width = (ViewGroup.LayoutParams.MATCH_PARENT)
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        initView()
    }

    private fun initView() {
        findViewById<FTextView>(R.id.retry).setOnClickListener {

            if (!NetworkState.isOnline()) {
                Toast.makeText(
                    context,
                    context.getString(R.string.network_error_message),
                    Toast.LENGTH_SHORT
                )
                    .show()
            } else {
                // The listener runs before dismiss, while the dialog is still showing.
                listener?.onConnected()
                dismiss()
            }

        }

    }

    interface OnNetworkErrorListener {
        fun onConnected()
    }

}
