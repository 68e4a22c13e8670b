/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which is not
 * served here. Called members only: log lines and non-fatal exceptions are kept in memory (and
 * written to logcat) instead of being sent to Firebase.
 */
package com.google.firebase.crashlytics;

import android.util.Log;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<String> logs = Collections.synchronizedList(new ArrayList<>());
    private final List<Throwable> nonFatals = Collections.synchronizedList(new ArrayList<>());

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        logs.add(message);
        Log.d("FirebaseCrashlytics", message);
    }

    public void recordException(Throwable throwable) {
        nonFatals.add(throwable);
        Log.w("FirebaseCrashlytics", "non-fatal", throwable);
    }
}
