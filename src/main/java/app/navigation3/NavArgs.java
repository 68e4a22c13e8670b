/*
 * Immutable navigation argument carrying one sender flag, compared, hashed and printed by that
 * flag.
 */
package app.navigation3;

import app.text.StringBuilderUtils;

public final class NavArgs {
    public final boolean isSender;

    public NavArgs(boolean isSender) {
        this.isSender = isSender;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavArgs)) {
            return false;
        }

        NavArgs other = (NavArgs) obj;
        return this.isSender == other.isSender;
    }

    @Override
    public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
        return this.isSender ? 1231 : 1237;
    }

    @Override
    public String toString() {
        return StringBuilderUtils.appendBooleanAndSuffix(new StringBuilder("NavArgs(isSender="), this.isSender, ")");
    }
}
