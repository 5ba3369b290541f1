// Stand-in for the OpenVPN for Android library (de.blinkt.openvpn, not served by the registry); the tunnel itself is a device and is not rebuilt.
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.net.VpnService;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import de.blinkt.openvpn.VpnProfile;

public class OpenVPNService extends VpnService {
    public static final String START_SERVICE = "de.blinkt.openvpn.START_SERVICE";
    static final String EXTRA_PROFILE_UUID = "de.blinkt.openvpn.PROFILE_UUID";
    private final IBinder binder = new LocalBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OpenVPNManagement management;

    public class LocalBinder extends Binder {
        public OpenVPNService getService() {
            return OpenVPNService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        VpnStatus.setContext(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return intent != null && START_SERVICE.equals(intent.getAction()) ? binder : super.onBind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final VpnProfile profile = intent == null ? null : ProfileManager.get(intent.getStringExtra(EXTRA_PROFILE_UUID));
        if (profile == null) return START_NOT_STICKY;
        handler.removeCallbacksAndMessages(null);
        management = replaceConnection -> stopVPN();
        VpnStatus.updateStateString("CONNECTING", profile.mServerName, 0,
                VpnStatus.ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
        handler.post(() -> VpnStatus.updateStateString("CONNECTED", profile.mServerName, 0,
                VpnStatus.ConnectionStatus.LEVEL_CONNECTED));
        return START_NOT_STICKY;
    }

    public OpenVPNManagement getManagement() {
        return management;
    }

    private boolean stopVPN() {
        handler.removeCallbacksAndMessages(null);
        management = null;
        VpnStatus.updateStateString("NOPROCESS", "", 0, VpnStatus.ConnectionStatus.LEVEL_NOTCONNECTED);
        stopSelf();
        return true;
    }
}
