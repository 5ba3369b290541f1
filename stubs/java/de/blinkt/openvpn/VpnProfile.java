// Stand-in for the OpenVPN for Android library (de.blinkt.openvpn, not served by the registry); the tunnel itself is a device and is not rebuilt.
package de.blinkt.openvpn;

import java.util.UUID;

public class VpnProfile {
    public String mName;
    public String mServerName;
    private final String mUuid = UUID.randomUUID().toString();

    public String getUUIDString() {
        return mUuid;
    }
}
