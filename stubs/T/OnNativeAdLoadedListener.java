// Stand-in for the Mobile Ads SDK's listener for a loaded native ad (taken by Sa; unnamed in the calling code).
package T;

public interface OnNativeAdLoadedListener {
    void onNativeAdLoaded(b ad);
}
