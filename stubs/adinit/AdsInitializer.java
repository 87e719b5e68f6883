// Stand-in for the Mobile Ads SDK's initialiser (adinit.AdsInitializer). GemsApplication does the bookkeeping
// under lock (isInitializing, listeners); startInitialization completes at once: it marks the SDK initialised
// and calls each queued InitCompleteListener, on the thread that runs it.
package adinit;

import android.content.Context;

import java.util.ArrayList;

import adapi.InitCompleteListener;
import adapi.InitializationStatus;

public class AdsInitializer {
    private static final AdsInitializer instance = new AdsInitializer();

    public final Object lock = new Object();
    public final Object clientLock = new Object();
    public final ArrayList<Object> listeners = new ArrayList<>();
    public boolean isInitializing;
    public boolean isInitialized;
    public AdsClient client;

    public static AdsInitializer getInstance() {
        return instance;
    }

    public InitializationStatus getStatus() {
        return new InitializationStatus();
    }

    public void ensureClient(Context context) {
        if (client == null) {
            client = new AdsClient();
        }
    }

    public void startInitialization(Context context) {
        ArrayList<Object> waiting;
        synchronized (lock) {
            isInitialized = true;
            isInitializing = false;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Object listener : waiting) {
            ((InitCompleteListener) listener).onComplete(getStatus());
        }
    }
}
