/*
 * Holds process-wide state: the currently connected server, read by the adapters and screens, and
 * a static reference to itself. That reference is set in onCreate before traffic totals are
 * initialised.
 */
package com.prirara.fast.third.vpn.base

import com.prirara.fast.third.vpn.io.utils.TotalTraffic
import com.prirara.fast.third.vpn.model.Server

import net.prirara.adslibrary.base.AdBaseApplication

open class BaseApplication : AdBaseApplication() {

    var connectedServer: Server? = null
    var showTime: Long = 0
    override fun onCreate() {
        super.onCreate()
        instance = this
        TotalTraffic.init(this)
    }

    companion object {
        private var instance: BaseApplication? = null
        private fun setInstance(app: BaseApplication) {
            instance = app
        }

        /**
         * Returns null until onCreate has run.
         */
        fun getInstance(): BaseApplication? {
            return instance
        }
    }
}
