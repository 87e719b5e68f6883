// Stand-in for ics-openvpn's de.blinkt.openvpn.core.ConfigParser: reads remote, port and proto of an OpenVPN config.
package de.blinkt.openvpn.core;

import de.blinkt.openvpn.VpnProfile;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

public class ConfigParser {
    private String host;
    private String remotePort;
    private String remoteProto;
    private String port = "1194";
    private String proto = "udp";

    /** Reads "remote host [port [proto]]" (first one wins), "port" and "proto"; skips comments and inline blocks. */
    public void parseConfig(Reader reader) throws IOException {
        BufferedReader br = new BufferedReader(reader);
        String block = null;
        for (String line; (line = br.readLine()) != null; ) {
            line = line.trim();
            if (block != null) {
                if (line.equals("</" + block + ">")) block = null;
                continue;
            }
            if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) continue;
            if (line.matches("<[^/>]+>")) {
                block = line.substring(1, line.length() - 1);
                continue;
            }
            String[] a = line.split("\\s+");
            // Only the first remote is kept, while ics-openvpn turns each remote into a
            // connection.
            if (a[0].equals("remote") && host == null && a.length > 1) {
                host = a[1];
                if (a.length > 2) remotePort = a[2];
                if (a.length > 3) remoteProto = a[3];
            } else if (a[0].equals("port") && a.length > 1) {
                port = a[1];
            } else if (a[0].equals("proto") && a.length > 1) {
                proto = a[1];
            }
        }
    }

    /**
     * Never throws, unlike ics-openvpn's convertProfile, which can throw ConfigParseError.
     */
    public VpnProfile convertProfile() {
        VpnProfile p = new VpnProfile();
        p.mServerName = host;
        p.mServerPort = remotePort != null ? remotePort : port;
        p.mUseUdp = (remoteProto != null ? remoteProto : proto).startsWith("udp");
        return p;
    }
}
