/*
 * Stand-in for Google UMP consent (com.google.android.ump:user-messaging-platform), which Maven
 * Central does not serve (it is on Google's Maven only). Called members only, no network: the
 * consent request answers "consent required" until an answer is stored, the consent form answers
 * as the user would (the answer a test sets with ConsentForm.setStandInAnswer, "obtained" unless
 * set), and the answer is kept in the app's shared preferences as the SDK keeps it, so it
 * outlives the process.
 */
package com.google.android.ump;

public class ConsentRequestParameters {
    private final boolean tagForUnderAgeOfConsent;

    private ConsentRequestParameters(boolean tagForUnderAgeOfConsent) {
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
    }

    public boolean isTagForUnderAgeOfConsent() {
        return tagForUnderAgeOfConsent;
    }

    public static class Builder {
        private boolean tagForUnderAgeOfConsent;

        public Builder setTagForUnderAgeOfConsent(boolean value) {
            tagForUnderAgeOfConsent = value;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(tagForUnderAgeOfConsent);
        }
    }
}
