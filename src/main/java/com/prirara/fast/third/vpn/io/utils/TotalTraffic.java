/*
 * Keeps running totals of VPN traffic. init loads the saved totals and subscribes to byte-count
 * updates; update adds each difference and broadcasts the session byte counts as readable text;
 * saveTotal writes the totals back. init must run first, since it sets the context the other two
 * use, and all three synchronize on the class.
 */
package com.prirara.fast.third.vpn.io.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import de.blinkt.openvpn.core.VpnStatus;

import java.util.Locale;

public class TotalTraffic {
    public static final String TRAFFIC_ACTION = "traffic_action";
    private static final VpnStatus.ByteCountListener listener = TotalTraffic::update;
    private static Context context;
    private static long totalIn, totalOut;

    public static synchronized void init(Context c) {
        context = c.getApplicationContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        totalIn = prefs.getLong("totalIn", 0);
        totalOut = prefs.getLong("totalOut", 0);
        // The one static listener object is removed before it is added on each init call.
        VpnStatus.removeByteCountListener(listener);
        VpnStatus.addByteCountListener(listener);
    }

    private static synchronized void update(long in, long out, long diffIn, long diffOut) {
        totalIn += diffIn;
        // Totals grow in memory only and reach storage only through saveTotal.
        totalOut += diffOut;
        context.sendBroadcast(new Intent(TRAFFIC_ACTION)
                .putExtra("download_session", humanReadable(in))
                .putExtra("upload_session", humanReadable(out)));
    }

    public static synchronized void saveTotal() {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong("totalIn", totalIn).putLong("totalOut", totalOut).apply();
    }

    private static String humanReadable(long bytes) {
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < 5) {
            value /= 1024;
            unit++;
        }
        // Divides by 1024 at most six times, with E as the largest unit: 1536 gives 1.5 KB, while
        // 1023 stays 1023 B.
        return unit < 0 ? bytes + " B" : String.format(Locale.getDefault(), "%.1f %cB", value, "KMGTPE".charAt(unit));
    }
}
