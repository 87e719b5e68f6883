// Stand-in for a Mobile Ads SDK feature flag (the type of b7.ja/ka and x7.a-d; unnamed in the calling code).
// r() answers the flag's fixed value.
package com.google.android.gms.internal.ads;

public class Flag {
    private final Object value;

    public Flag(Object value) {
        this.value = value;
    }

    public Object r() {
        return value;
    }
}
