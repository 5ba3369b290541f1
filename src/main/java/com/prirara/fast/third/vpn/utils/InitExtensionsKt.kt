/*
 * Holds app-wide values: the application instance, the VPN file folder, a lazily built DBHelper,
 * the onboarding layouts and a country-code-to-name map.
 */
@file:JvmName("InitExtensionsKt")

package com.prirara.fast.third.vpn.utils

import android.view.LayoutInflater
import com.prirara.fast.third.vpn.R
import com.prirara.fast.third.vpn.base.BaseApplication
import com.prirara.fast.third.vpn.database.DBHelper
import java.util.Locale

/**  首先是获得全局变量 **/
val app by lazy { BaseApplication.getInstance()!! }

val vpnFilePath by lazy { app.getExternalFilesDir(null).toString() + "/VPN" }

val dbHelper by lazy { DBHelper(app) }

val guideLayouts = arrayListOf(
    R.layout.onboarding_1,
    R.layout.onboarding_2,
    R.layout.onboarding_3
)


/**
 * Maps each two-letter ISO code to its country name in the default locale, keeping only entries
 * whose three-letter code, two-letter code and name are all non-empty.
 */
val countries = run {
    val map = HashMap<String, String>()
    for (country in Locale.getISOCountries()) {
        val locale = Locale("", country)
        val iso3Code = locale.isO3Country
        val iso2Code = locale.country
        val name = locale.displayCountry
        if ("" != iso3Code && "" != iso2Code && "" != name) {
            map[iso2Code] = name
        }
    }
    map
}


/**
 * Each access creates a new inflater from the application context.
 */
val globalLayoutInflater: LayoutInflater get() {
    return LayoutInflater.from(app)
}
