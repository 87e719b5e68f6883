// Stand-in for com.google.firebase.analytics.ktx.ParametersBuilder: collects event parameters into a Bundle.
package com.google.firebase.analytics.ktx;

import android.os.Bundle;

public class ParametersBuilder {
    private final Bundle bundle = new Bundle();

    public Bundle getBundle() {
        return bundle;
    }

    /**
     * Unlike the library's builder, this has no double or Bundle overloads.
     */
    public void param(String key, String value) {
        bundle.putString(key, value);
    }

    public void param(String key, long value) {
        bundle.putLong(key, value);
    }
}
