// Stand-in for ics-openvpn's de.blinkt.openvpn.core.ProfileManager: keeps the temporary and the connected profile.
package de.blinkt.openvpn.core;

import android.content.Context;
import de.blinkt.openvpn.VpnProfile;

public class ProfileManager {
    private static volatile VpnProfile tmpProfile;
    private static volatile VpnProfile connectedProfile;

    /**
     * Memory only; ics-openvpn also marks it temporary and saves it to disk.
     */
    public static void setTemporaryProfile(Context context, VpnProfile profile) {
        tmpProfile = profile;
    }

    public static VpnProfile getTemporaryProfile() {
        return tmpProfile;
    }

    static void setConnectedVpnProfile(VpnProfile profile) {
        connectedProfile = profile;
    }

    public static VpnProfile getConnectedVpnProfile() {
        return connectedProfile;
    }

    public static void setConntectedVpnProfileDisconnected(Context context) {
        connectedProfile = null;
    }
}
