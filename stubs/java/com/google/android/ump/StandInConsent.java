/*
 * Stand-in for Google UMP consent (com.google.android.ump:user-messaging-platform), which Maven
 * Central does not serve (it is on Google's Maven only). Called members only, no network: the
 * consent request answers "consent required" until an answer is stored, the consent form answers
 * as the user would (the answer a test sets with ConsentForm.setStandInAnswer, "obtained" unless
 * set), and the answer is kept in the app's shared preferences as the SDK keeps it, so it
 * outlives the process.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/** The stand-in's consent state, kept in shared preferences "ump_stand_in". */
final class StandInConsent implements ConsentInformation {
    static boolean answerConsents = true;

    private static StandInConsent instance;

    private final Context app;
    private final SharedPreferences prefs;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean updated;
    int privacyOptionsShown;

    private StandInConsent(Context context) {
        app = context.getApplicationContext();
        prefs = app.getSharedPreferences("ump_stand_in", Context.MODE_PRIVATE);
    }

    static synchronized StandInConsent get(Context context) {
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new StandInConsent(context);
        }
        return instance;
    }

    void post(Runnable runnable) {
        main.post(runnable);
    }

    ConsentForm form() {
        return (activity, listener) -> post(() -> {
            prefs.edit().putInt("consent_status", answerConsents
                    ? ConsentStatus.OBTAINED : ConsentStatus.REQUIRED)
                    .putBoolean("answered", true)
                    .putBoolean("consents", answerConsents)
                    .apply();
            listener.onConsentFormDismissed(null);
        });
    }

    /** The user is taken to be where consent is asked (as in the EEA). */
    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        post(() -> {
            updated = true;
            if (!prefs.contains("consent_status")) {
                prefs.edit().putInt("consent_status", ConsentStatus.REQUIRED).apply();
            }
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    @Override
    public int getConsentStatus() {
        return prefs.getInt("consent_status", ConsentStatus.UNKNOWN);
    }

    /** Ads may be requested once the user has answered the form and consented. */
    @Override
    public boolean canRequestAds() {
        return getConsentStatus() == ConsentStatus.OBTAINED
                || getConsentStatus() == ConsentStatus.NOT_REQUIRED;
    }

    @Override
    public boolean isConsentFormAvailable() {
        return updated || prefs.contains("consent_status");
    }

    @Override
    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        if (!prefs.contains("consent_status")) return PrivacyOptionsRequirementStatus.UNKNOWN;
        return PrivacyOptionsRequirementStatus.REQUIRED;
    }

    @Override
    public void reset() {
        prefs.edit().clear().apply();
        updated = false;
    }
}
