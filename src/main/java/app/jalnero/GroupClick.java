/*
 * Immutable action value carrying a group index. Two instances are equal when their indexes match,
 * and the index itself serves as the hash code.
 */
package app.jalnero;

import app.text.BuilderUtils;

public final class GroupClick implements ActionMarker {


    public final int index;

    public GroupClick(int index) {

        this.index = index;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GroupClick)) {
            return false;
        } else {
            GroupClick that = (GroupClick)other;
            return index == that.index;
        }
    }

    @Override
    public final int hashCode() {
        return this.index;
    }

    @Override
    public final String toString() {
        // The text form starts with OnGroupClick(index= rather than the class name.
        return BuilderUtils.concat(new StringBuilder("OnGroupClick(index="), this.index, ")");
    }
}
