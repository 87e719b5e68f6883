// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigException: an error with its code.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigException extends Exception {
    private final int code;

    public FirebaseRemoteConfigException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
