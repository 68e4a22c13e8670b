/*
 * Transfer event carrying a shouldUpdateUi flag, which alone decides equality, hashing and the
 * text form.
 */
package app.transfer6;

import app.text.StringBuilderUtils;

public final class TransferEnd extends TransferEvent {

    public final boolean shouldUpdateUi;

    public TransferEnd(boolean shouldUpdateUi) {

        this.shouldUpdateUi = shouldUpdateUi;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TransferEnd)) {
            return false;
        } else {
            TransferEnd that = (TransferEnd)other;
            return shouldUpdateUi == that.shouldUpdateUi;
        }
    }

    @Override
    public final int hashCode() {
        // 1231 for true and 1237 for false match Boolean.hashCode, so two equal events always hash
        // alike.
        return shouldUpdateUi ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        // The text form looks like TransferEnd(shouldUpdateUi= followed by the flag and a closing
        // parenthesis.
        return StringBuilderUtils.appendBooleanAndSuffix(new StringBuilder("TransferEnd(shouldUpdateUi="), this.shouldUpdateUi, ")");
    }
}
