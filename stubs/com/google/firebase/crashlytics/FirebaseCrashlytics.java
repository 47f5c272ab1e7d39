// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (firebase-crashlytics, not served
// here): crash reporting is a no-op on this build; logs, exceptions and the user id are dropped.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
    }

    public void recordException(Throwable throwable) {
    }

    public void setUserId(String identifier) {
    }

    /**
     * The flag is ignored here, while the real Crashlytics stores it and turns collection on or
     * off.
     */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
    }
}
