/*
 * Holds a single final loading flag. Two instances are equal exactly when their flags match, and
 * the hash depends only on that flag.
 */
package app.consent2;

import app.text.StringBuilderUtils;

/**
 * Data class representing the UI state for the consent handling.
 */
public final class ConsentUiState {
    public final boolean loading;

    public ConsentUiState(boolean loading) {
        this.loading = loading;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ConsentUiState)) return false;

        ConsentUiState that = (ConsentUiState) other;

        return this.loading == that.loading;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false, so equal
        // states always hash alike.
        return (this.loading ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.appendBooleanAndSuffix(new StringBuilder("ConsentUiState(loading="), this.loading, ")");
    }
}
