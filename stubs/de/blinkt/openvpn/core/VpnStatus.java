// Stand-in for ics-openvpn's de.blinkt.openvpn.core.VpnStatus: hands every state to every listener on the main looper.
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStatus {
    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent);

        void setConnectedVPN(String uuid);
    }

    private static final List<StateListener> listeners = new CopyOnWriteArrayList<>();

    public static void addStateListener(StateListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public static void removeStateListener(StateListener listener) {
        listeners.remove(listener);
    }

    /** Posts the state to the main looper; each listener added at delivery time gets it. */
    public static void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (StateListener l : listeners) l.updateState(state, logmessage, localizedResId, level, intent);
        });
    }

    public static void logException(Throwable e) {
        Log.e("VpnStatus", "exception", e);
    }
}
