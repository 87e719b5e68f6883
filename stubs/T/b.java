// Stand-in for the Mobile Ads SDK class T.b: a native ad (a = body text, b = star rating).
package T;

import D.OnPaidEventListener;

public abstract class b {
    private OnPaidEventListener paidListener;

    public abstract String a();

    public abstract Double b();

    // Kept with the ad; a native stand-in ad earns nothing, so it is never fired.
    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidListener = listener;
    }
}
