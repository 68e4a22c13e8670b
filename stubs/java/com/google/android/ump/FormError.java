/*
 * Stand-in for Google UMP consent (com.google.android.ump:user-messaging-platform), which Maven
 * Central does not serve (it is on Google's Maven only). Called members only, no network: the
 * consent request answers "consent required" until an answer is stored, the consent form answers
 * as the user would (the answer a test sets with ConsentForm.setStandInAnswer, "obtained" unless
 * set), and the answer is kept in the app's shared preferences as the SDK keeps it, so it
 * outlives the process.
 */
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "FormError{errorCode=" + errorCode + ", message=" + message + "}";
    }

    public interface ErrorCode {
        int INTERNAL_ERROR = 1;
        int INTERNET_ERROR = 2;
        int INVALID_OPERATION = 3;
        int TIME_OUT = 4;
    }
}
