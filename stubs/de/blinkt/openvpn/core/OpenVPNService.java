// Stand-in for ics-openvpn's de.blinkt.openvpn.core.OpenVPNService: runs the stand-in tunnel, a plain TCP
// connection to the profile's host and port (loopback only); no tunnel device, no traffic, no crypto.
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import de.blinkt.openvpn.VpnProfile;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

public class OpenVPNService extends Service {
    public static final String START_SERVICE = "de.blinkt.openvpn.START_SERVICE";
    static final int CONNECT_TIMEOUT_MS = 10_000;
    private static Tunnel current;

    private final IBinder binder = new IOpenVPNServiceInternal.Stub() {
        @Override
        public boolean stopVPN(boolean replaceConnection) {
            // Always true with replaceConnection ignored; ics-openvpn passes the flag to its
            // management connection and returns false when none runs.
            stopTunnel();
            return true;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Other intents get null here, while ics-openvpn's service, a VpnService, hands them to
        // VpnService.onBind.
        return intent != null && START_SERVICE.equals(intent.getAction()) ? binder : null;
    }

    /** Ends a running tunnel (without a state) and starts one for the profile on its own thread. */
    static synchronized void startTunnel(VpnProfile profile) {
        if (current != null) current.close();
        current = new Tunnel(profile);
        new Thread(current, "stand-in-tunnel").start();
    }

    /** Ends the running tunnel; NOPROCESS is the last state it reports. */
    static synchronized void stopTunnel() {
        if (current != null) current.close();
        current = null;
        VpnStatus.updateState("NOPROCESS", "stopped", 0, ConnectionStatus.LEVEL_NOTCONNECTED, null);
    }

    private static class Tunnel implements Runnable {
        private final VpnProfile profile;
        private final Socket socket = new Socket();
        private boolean closed;

        Tunnel(VpnProfile profile) {
            this.profile = profile;
        }

        @Override
        public void run() {
            report("CONNECTING", "", ConnectionStatus.LEVEL_CONNECTING);
            try {
                if (profile == null || profile.mServerName == null) throw new IOException("profile has no remote");
                InetAddress addr = InetAddress.getByName(profile.mServerName);
                if (!addr.isLoopbackAddress()) throw new IOException("stand-in tunnel connects to loopback only: " + addr);
                socket.connect(new InetSocketAddress(addr, Integer.parseInt(profile.mServerPort)), CONNECT_TIMEOUT_MS);
            } catch (Exception e) {
                report("NOTCONNECTED", e.toString(), ConnectionStatus.LEVEL_NOTCONNECTED);
                return;
            }
            ProfileManager.setConnectedVpnProfile(profile);
            report("CONNECTED", "", ConnectionStatus.LEVEL_CONNECTED);
            try {
                byte[] buf = new byte[512];
                while (socket.getInputStream().read(buf) != -1) { }
            } catch (IOException ignored) {
            }
            report("NOPROCESS", "connection closed by the endpoint", ConnectionStatus.LEVEL_NOTCONNECTED);
        }

        private synchronized void report(String state, String msg, ConnectionStatus level) {
            if (!closed) VpnStatus.updateState(state, msg, 0, level, null);
        }

        synchronized void close() {
            closed = true;
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
