// Stand-in for ics-openvpn's de.blinkt.openvpn.core.VPNLaunchHelper: starts the stand-in tunnel for a profile.
package de.blinkt.openvpn.core;

import android.content.Context;
import de.blinkt.openvpn.VpnProfile;

public class VPNLaunchHelper {
    public static void startOpenVpn(VpnProfile startprofile, Context context, String startReason, boolean replaceConnection) {
        OpenVPNService.startTunnel(startprofile);
    }
}
