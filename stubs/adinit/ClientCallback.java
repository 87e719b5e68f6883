// Stand-in for the Mobile Ads SDK's client callback (adinit.ClientCallback), registered with the AdsClient.
package adinit;

public class ClientCallback {
    public ClientCallback(AdsInitializer initializer, int unused) {
    }
}
