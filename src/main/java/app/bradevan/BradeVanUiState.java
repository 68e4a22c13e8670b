/*
 * Immutable UI state holding a single flag, showConsent, with value equality, a hash and a text
 * form all built from that flag.
 */
package app.bradevan;

import app.text.StringBuilderUtils;

public final class BradeVanUiState {
    public final boolean showConsent;

    public BradeVanUiState(boolean showConsent) {
        this.showConsent = showConsent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so a null argument returns false here.
        if (!(obj instanceof BradeVanUiState)) {
            return false;
        }
        if (this.showConsent == ((BradeVanUiState) obj).showConsent) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Same pair that Boolean.hashCode uses: true hashes to 1231, false to 1237.
        return this.showConsent ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        boolean showConsent = this.showConsent;
        // Delegates to StringBuilderUtils with the prefix, the flag and a closing parenthesis as
        // suffix.
        return StringBuilderUtils.appendBooleanAndSuffix(new StringBuilder("BradeVanUiState(showConsent="), showConsent, ")");
    }
}
