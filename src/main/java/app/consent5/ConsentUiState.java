/*
 * Immutable UI state holding one loading flag, with equality, hashing and text form all based on
 * that flag alone.
 */
package app.consent5;

public final class ConsentUiState {
    public final boolean loading;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConsentUiState)) {
            return false;
        }
        return this.loading == ((ConsentUiState)(obj)).loading;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        return this.loading ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "ConsentUiState(loading=" + this.loading + ")";
    }

    public ConsentUiState(boolean loading) {
        this.loading = loading;
    }
}
