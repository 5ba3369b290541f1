// Stand-in for the OpenVPN for Android library (de.blinkt.openvpn, not served by the registry); the tunnel itself is a device and is not rebuilt.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStatus {
    public enum ConnectionStatus {
        LEVEL_CONNECTED, LEVEL_CONNECTING_NO_SERVER_REPLY_YET, LEVEL_WAITING_FOR_USER_INPUT, LEVEL_NOTCONNECTED
    }

    public interface ByteCountListener {
        void updateByteCount(long in, long out, long diffIn, long diffOut);
    }

    private static final List<ByteCountListener> byteCountListeners = new CopyOnWriteArrayList<>();
    private static Context appContext;
    private static String lastState = "NOPROCESS", lastMessage = "";
    private static int lastResId;
    private static boolean active;
    private static long lastIn, lastOut;

    static void setContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static boolean isVPNActive() {
        return active;
    }

    public static synchronized String getLastCleanLogMessage(Context context) {
        if (lastResId != 0) return context.getString(lastResId);
        return lastMessage.isEmpty() ? lastState : lastState + ": " + lastMessage;
    }

    public static synchronized void updateStateString(String state, String msg, int resId, ConnectionStatus level) {
        lastState = state;
        lastMessage = msg == null ? "" : msg;
        lastResId = resId;
        if (level == ConnectionStatus.LEVEL_NOTCONNECTED) {
            active = false;
            lastIn = lastOut = 0;
        } else if (level != ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT) {
            active = true;
        }
        if (appContext != null) appContext.sendBroadcast(new Intent("de.blinkt.openvpn.VPN_STATUS")
                .putExtra("status", level.name()).putExtra("detailstatus", state));
    }

    public static void logError(int resId) {
        Log.e("VpnStatus", appContext != null ? appContext.getString(resId) : "error " + resId);
    }

    public static void addByteCountListener(ByteCountListener listener) {
        byteCountListeners.add(listener);
    }

    public static void removeByteCountListener(ByteCountListener listener) {
        byteCountListeners.remove(listener);
    }

    public static synchronized void updateByteCount(long in, long out) {
        long diffIn = in - lastIn, diffOut = out - lastOut;
        lastIn = in;
        lastOut = out;
        for (ByteCountListener l : byteCountListeners) l.updateByteCount(in, out, diffIn, diffOut);
    }
}
