// Stand-in for Firebase Analytics: one instance whose event queue drops every event.
package com.google.firebase.analytics;

import android.content.Context;

import c6.j2;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public final j2 a = new j2();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
