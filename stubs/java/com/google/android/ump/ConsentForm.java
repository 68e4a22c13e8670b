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

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    /** The answer the simulated user gives in the next forms (ConsentStatus.OBTAINED unless set). */
    static void setStandInAnswer(boolean consents) {
        StandInConsent.answerConsents = consents;
    }
}
