/*
 * Static getters for app settings kept in the default SharedPreferences of the application
 * instance, each with its own default when the key is unset.
 */
package com.prirara.fast.third.vpn.io.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.prirara.fast.third.vpn.base.BaseApplication;

public class PropertiesService {
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(BaseApplication.Companion.getInstance());
    }

    public static String getSelectedCountry() {
        return prefs().getString("selectedCountry", null);
    }

    public static boolean getCountryPriority() {
        return prefs().getBoolean("countryPriority", false);
    }

    public static boolean getConnectOnStart() {
        return prefs().getBoolean("connectOnStart", false);
    }

    public static boolean getAutomaticSwitching() {
        return prefs().getBoolean("automaticSwitching", true);
    }

    public static long getAutomaticSwitchingSeconds() {
        // Stored as a string and parsed on every call; 30 seconds when unset, and a non-numeric
        // value throws NumberFormatException.
        return Long.parseLong(prefs().getString("automaticSwitchingSeconds", "30"));
    }
}
