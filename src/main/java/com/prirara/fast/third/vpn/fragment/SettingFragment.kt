/*
 * Shows the app's settings screen from the preferences XML and fills the country-priority list
 * from the countries stored in the database. It shows a readable country name for each country and
 * stores the long country name as the value. If the database has no countries, the whole
 * country-priority category is removed. If no country has been chosen yet, the first entry becomes
 * the default.
 */
package com.prirara.fast.third.vpn.fragment

import android.os.Bundle
import android.preference.ListPreference
import android.preference.PreferenceCategory
import android.preference.PreferenceFragment
import com.prirara.fast.third.vpn.R
import com.prirara.fast.third.vpn.io.utils.PropertiesService
import com.prirara.fast.third.vpn.utils.countries
import com.prirara.fast.third.vpn.utils.dbHelper

class SettingFragment : PreferenceFragment() {

    companion object {
        /**
         * Returns a new fragment with an empty arguments Bundle attached.
         */
        fun getInstance(): SettingFragment {
            val fragment = SettingFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addPreferencesFromResource(R.xml.preferences)
        val uniqueCountries = dbHelper.getUniqueCountries()
        // These two arrays run in parallel, so index i in both refers to the same server row: the
        // stored value and the label shown for it.
        val exactCountry: Array<CharSequence?> = arrayOfNulls<CharSequence>(uniqueCountries.size)
        val countryNames: Array<CharSequence?> = arrayOfNulls<CharSequence>(uniqueCountries.size)
        for (i in uniqueCountries.indices) {
            val freeServer = uniqueCountries[i]
            exactCountry[i] = freeServer.countryLong
            // The short code is looked up in the ISO-code-to-name map, and the long name is used
            // when the code is not found.
            countryNames[i] = countries.get(freeServer.countryShort) ?: freeServer.countryLong
        }
        val countryList = findPreference("selectedCountry") as ListPreference

        // With no countries there would be nothing to pick, so the whole category is taken off the
        // screen.
        if (uniqueCountries.isEmpty()) {
            val prefCat = findPreference("countryPriorityCategory") as PreferenceCategory
            preferenceScreen.removePreference(prefCat)
        } else {
            countryList.entries = countryNames
            countryList.entryValues = exactCountry
            // Picks the first entry when PropertiesService reports no saved selection, so the list
            // starts with a value.
            if (PropertiesService.getSelectedCountry() == null) {
                countryList.setValueIndex(0)
            }
        }
    }

}
