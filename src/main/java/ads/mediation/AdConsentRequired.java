/*
 * A stateless consent event used through one shared instance; any two AdConsentRequired objects
 * compare equal, so a newly built one still matches the shared instance.
 */
package ads.mediation;

public final class AdConsentRequired implements ConsentEvent {
    public static final AdConsentRequired instance = new AdConsentRequired();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof AdConsentRequired) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A fixed constant keeps the hash consistent with equals, since every instance is equal to
        // every other.
        return 1197593493;
    }

    @Override
    public final String toString() {
        return "AdConsentRequired";
    }
}
