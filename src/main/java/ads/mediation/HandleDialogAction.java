/*
 * A dialog button action that holds only whether the positive button was chosen; equality, hash
 * and text all come from that one flag.
 */
package ads.mediation;

import app.text.StringBuilderUtils;

public final class HandleDialogAction implements DialogButtonAction {
    public final boolean isPositive;

    public HandleDialogAction(boolean isPositive) {
        this.isPositive = isPositive;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof HandleDialogAction) {
            HandleDialogAction handleDialogAction = (HandleDialogAction) other;
            return this.isPositive == handleDialogAction.isPositive;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so actions with
        // equal flags hash alike.
        return this.isPositive ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.appendBooleanAndSuffix(new StringBuilder("HandleDialogAction(isPositive="), this.isPositive, ")");
    }
}
