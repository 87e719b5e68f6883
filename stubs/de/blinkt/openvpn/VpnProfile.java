// Stand-in for ics-openvpn's de.blinkt.openvpn.VpnProfile: the profile ConfigParser builds and the app edits.
package de.blinkt.openvpn;

import java.util.HashSet;

public class VpnProfile {
    public String mName = "converted Profile";
    public HashSet<String> mAllowedAppsVpn = new HashSet<>();
    /** Host and port of the config's first remote line; the stand-in tunnel connects there. */
    public String mServerName;
    public String mServerPort = "1194";
    /** From proto; kept for the record, the stand-in tunnel always opens TCP. */
    public boolean mUseUdp = true;
}
