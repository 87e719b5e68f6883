// Stand-in for the Mobile Ads SDK class internal.ads.T9: the mediation adapter factory handed to the ads client.
// The stand-in has no mediation adapters.
package com.google.android.gms.internal.ads;

public class T9 {
}
