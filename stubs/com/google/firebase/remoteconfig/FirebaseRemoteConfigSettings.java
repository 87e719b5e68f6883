// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings and its Builder (fetch timeout).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public final long fetchTimeoutInSeconds;

    private FirebaseRemoteConfigSettings(long fetchTimeoutInSeconds) {
        this.fetchTimeoutInSeconds = fetchTimeoutInSeconds;
    }

    public static class Builder {
        private long fetchTimeoutInSeconds = 60;

        public long getFetchTimeoutInSeconds() {
            return fetchTimeoutInSeconds;
        }

        /**
         * Accepts negatives and returns void; Firebase throws on negatives and returns the
         * Builder.
         */
        public void setFetchTimeoutInSeconds(long seconds) {
            fetchTimeoutInSeconds = seconds;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(fetchTimeoutInSeconds);
        }
    }
}
