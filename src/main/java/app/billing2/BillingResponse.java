/*
 * Immutable value wrapper around one int code. Equality, hashing and the text form all come from
 * that code alone.
 */
package app.billing2;

import app.text.BuilderUtils;

public final class BillingResponse {


    public final int code;

    public BillingResponse(int code) {
        this.code = code;
    }

    @Override
    public final boolean equals(Object other) {
        // Two instances are equal exactly when the other object is a BillingResponse with the same
        // code; null or any other type gives false.
        boolean result;
        if (other instanceof BillingResponse) {

            if (this.code != ((BillingResponse) other).code) {

                result = false;


            } else {
                result = true;
            }
        } else {

            result = false;

        }
        return result;
    }

    @Override
    public final int hashCode() {
        return this.code;
    }

    @Override
    public final String toString() {
        return BuilderUtils.concat(new StringBuilder("BillingResponse(code="), this.code, ")");
    }
}
