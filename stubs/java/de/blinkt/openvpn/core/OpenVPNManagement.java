// Stand-in for the OpenVPN for Android library (de.blinkt.openvpn, not served by the registry); the tunnel itself is a device and is not rebuilt.
package de.blinkt.openvpn.core;

public interface OpenVPNManagement {
    boolean stopVPN(boolean replaceConnection);
}
