// Stand-in for the remote config service: nothing is fetched, so a key holds only its default,
// and "" when it has none.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, Object> defaults = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public void setDefaults(Map<String, Object> values) {
        defaults.clear();
        defaults.putAll(values);
    }

    public String getString(String key) {
        // Defaults only; the real service prefers activated fetched values.
        return String.valueOf(defaults.getOrDefault(key, ""));
    }
}
