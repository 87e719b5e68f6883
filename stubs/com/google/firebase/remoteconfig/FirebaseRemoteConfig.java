// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig. It holds no remote values:
// fetchAndActivate and activate complete successfully at once, nothing ever updates, and the
// ad-config getter b() reads an unset string, "", so the asset ad config stays in force.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    // Nothing is fetched, so the settings change nothing.
    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    }

    public Task<Boolean> fetchAndActivate() {
        return new Task<>(true);
    }

    // There are no fetched values waiting, so nothing new is activated.
    public Task<Boolean> activate() {
        return new Task<>(false);
    }

    // No update ever arrives, so the listener is never called.
    public void addOnConfigUpdateListener(ConfigUpdateListener listener) {
    }

    public String b() {
        return "";
    }
}
