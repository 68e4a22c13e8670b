/*
 * Selection event holding one select flag. Its equality, hash and text form are all derived from
 * that flag alone.
 */
package app.beam.selection;

import app.text.StringBuilderUtils;

public final class ToggleSelectAll implements SelectionEvent {
    public final boolean select;

    public ToggleSelectAll(boolean select) {
        this.select = select;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToggleSelectAll)) {
            return false;
        }
        // Two events are equal exactly when their flags match, so all true events form one group
        // and all false events another.
        if (this.select == ((ToggleSelectAll) obj).select) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // These are the values Boolean.hashCode gives: 1231 for true and 1237 for false. Equal
        // events therefore always hash alike.
        return this.select ? 1231 : 1237;
    }

    public String toString() {
        return StringBuilderUtils.appendBooleanAndSuffix(new StringBuilder("ToggleSelectAll(select="), this.select, ")");
    }
}
