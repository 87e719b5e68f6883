// Stand-in for com.google.firebase.remoteconfig.ConfigUpdate: the keys a config update changed.
package com.google.firebase.remoteconfig;

import java.util.Set;

public abstract class ConfigUpdate {
    public abstract Set<String> getUpdatedKeys();
}
