// Stand-in for the OpenVPN for Android library (de.blinkt.openvpn, not served by the registry); the tunnel itself is a device and is not rebuilt.
package de.blinkt.openvpn.core;

import android.content.Context;

import de.blinkt.openvpn.VpnProfile;

import java.util.HashMap;
import java.util.Map;

public class ProfileManager {
    private static ProfileManager instance;
    private final Map<String, VpnProfile> profiles = new HashMap<>();

    public static synchronized ProfileManager getInstance(Context context) {
        VpnStatus.setContext(context);
        if (instance == null) instance = new ProfileManager();
        return instance;
    }

    public void addProfile(VpnProfile profile) {
        profiles.put(profile.getUUIDString(), profile);
    }

    public static synchronized VpnProfile get(String uuid) {
        return instance == null ? null : instance.profiles.get(uuid);
    }

    public static void setConntectedVpnProfileDisconnected(Context context) {
    }
}
