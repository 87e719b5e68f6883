/*
 * Wraps the inflated ad_unified layout and looks up each ad asset view by id once, in the
 * constructor. Instances come only from inflate, and NativeAdExt.populateNativeAdView assigns
 * these fields to the root NativeAdView.
 */
package com.ralnodor.animated.maroc.marocstickers.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ralnodor.animated.maroc.marocstickers.R;

/**
 * View binding of res/layout/ad_unified.xml, written by hand since no binding generator runs here.
 */
public final class AdUnifiedBinding {
    private final NativeAdView rootView;
    public final MediaView adMedia;
    public final TextView adHeadline;
    public final TextView adBody;
    public final TextView adPrice;
    public final TextView adStore;
    public final TextView adAdvertiser;
    public final Button adCallToAction;
    public final ImageView adAppIcon;
    public final RatingBar adStars;

    /**
     * findViewById returns null for an id the layout lacks, so such a field stays null and fails
     * only when it is used.
     */
    private AdUnifiedBinding(NativeAdView rootView) {
        this.rootView = rootView;
        adMedia = rootView.findViewById(R.id.ad_media);
        adHeadline = rootView.findViewById(R.id.ad_headline);
        adBody = rootView.findViewById(R.id.ad_body);
        adPrice = rootView.findViewById(R.id.ad_price);
        adStore = rootView.findViewById(R.id.ad_store);
        adAdvertiser = rootView.findViewById(R.id.ad_advertiser);
        adCallToAction = rootView.findViewById(R.id.ad_call_to_action);
        adAppIcon = rootView.findViewById(R.id.ad_app_icon);
        adStars = rootView.findViewById(R.id.ad_stars);
    }

    public NativeAdView getRoot() {
        return rootView;
    }

    public static AdUnifiedBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the view stays detached and the layout params
        // of the root tag are dropped. The cast throws if the root is not a NativeAdView.
        return new AdUnifiedBinding((NativeAdView) inflater.inflate(R.layout.ad_unified, null, false));
    }
}
