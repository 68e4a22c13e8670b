/*
 * UI state holding a single loading flag. Equality, hash and text form each depend on that flag
 * only.
 */
package app.consent.state;

import app.text.StringBuilderUtils;

public final class ConsentUiState {
    public final boolean loading;

    public ConsentUiState(boolean loading) {
        this.loading = loading;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConsentUiState)) {
            return false;
        }
        // Equal exactly when both loading flags match; any object of another type, null included,
        // is unequal.
        if (this.loading == ((ConsentUiState) obj).loading) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // These are Boolean.hashCode's values (1231 for true, 1237 for false), which keeps the
        // hash consistent with equals.
        return this.loading ? 1231 : 1237;
    }

    public String toString() {
        return StringBuilderUtils.appendBooleanAndSuffix(new StringBuilder("ConsentUiState(loading="), this.loading, ")");
    }
}
