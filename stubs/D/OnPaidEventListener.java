// Stand-in for the Mobile Ads SDK's paid-event listener (taken by setOnPaidEventListener; unnamed in the calling code).
package D;

public interface OnPaidEventListener {
    void onPaidEvent(g_2 value);
}
