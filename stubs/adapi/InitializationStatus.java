// Stand-in for the Mobile Ads SDK's initialisation status (what AdsInitializer.getStatus() answers; unnamed in the calling code).
// The stand-in has no mediation adapters to report on.
package adapi;

public class InitializationStatus {
}
