// Stand-in for the Mobile Ads SDK's client (adinit.AdsClient). It has no remote side: initialisation
// completes in AdsInitializer.startInitialization, so the callback and adapter factory are not used.
package adinit;

import com.google.android.gms.internal.ads.T9;

public class AdsClient {
    public void registerCallback(ClientCallback callback) {
    }

    public void setAdapterFactory(T9 factory) {
    }
}
