/*
 * A stateless consent event reached through a shared instance; every ShowPrivacyOptionsForm equals
 * every other, and the constant hash and fixed name stay consistent with that equality.
 */
package ads.mediation;

public final class ShowPrivacyOptionsForm implements ConsentEvent {
    public static final ShowPrivacyOptionsForm instance = new ShowPrivacyOptionsForm();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ShowPrivacyOptionsForm) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return 473292984;
    }

    @Override
    public final String toString() {
        return "ShowPrivacyOptionsForm";
    }
}
