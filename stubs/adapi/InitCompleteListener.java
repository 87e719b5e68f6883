// Stand-in for the Mobile Ads SDK's listener for the end of SDK initialisation (adapi.InitCompleteListener).
package adapi;

public interface InitCompleteListener {
    void onComplete(InitializationStatus status);
}
