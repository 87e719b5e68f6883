// Stand-in for the Mobile Ads SDK's com.google.android.gms.ads.nativead.MediaView: a plain view that keeps its media content.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import K.F0_2;

public class MediaView extends FrameLayout {
    private F0_2 mediaContent;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public F0_2 getMediaContent() {
        return mediaContent;
    }

    public void setMediaContent(F0_2 mediaContent) {
        this.mediaContent = mediaContent;
    }
}
