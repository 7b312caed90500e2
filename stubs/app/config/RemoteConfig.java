// Stand-in for Firebase Remote Config: nothing is fetched, so every flag reads false.
package app.config;

import e9.b_2;

public final class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key) {
        return b_2.c().b(key);
    }
}
