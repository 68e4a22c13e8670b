/*
 * Value object for a successful consent outcome carrying two flags. Its equality, hash and text
 * form all use both flags.
 */
package app.consent;

public final class ConsentSuccess implements ConsentState {

    public final boolean adConsentRequired;
    public final boolean userFirstTime;

    public ConsentSuccess(final boolean adConsentRequired, final boolean userFirstTime) {
        this.adConsentRequired = adConsentRequired;
        this.userFirstTime = userFirstTime;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConsentSuccess)) {
            return false;
        }
        final ConsentSuccess success = (ConsentSuccess) other;
        // Equal only when both flags match, which keeps equals consistent with hashCode.
        if (this.adConsentRequired != success.adConsentRequired) {
            return false;
        }
        return this.userFirstTime == success.userFirstTime;
    }

    @Override
    public int hashCode() {
        // Uses 1231 for true and 1237 for false, the same values as Boolean.hashCode, then
        // combines the two with 31. For example, (true, false) gives 1231*31+1237 = 39398.
        int result = this.adConsentRequired ? 1231 : 1237;
        result = result * 31 + (this.userFirstTime ? 1231 : 1237);
        return result;
    }

    @Override
    public String toString() {
        // Produces text such as Success(adConsentRequired=true, userFirstTime=false).
        return "Success(adConsentRequired=" + this.adConsentRequired + ", userFirstTime=" + this.userFirstTime + ")";
    }
}
