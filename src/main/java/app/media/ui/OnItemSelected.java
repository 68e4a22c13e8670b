/*
 * Value event carrying a selected item index and a boolean; equality, hashing and toString all use
 * both fields.
 */
package app.media.ui;

public final class OnItemSelected implements MediaListEvent {
    public final int index;
    public final boolean currentValue;

    public OnItemSelected(int index, boolean currentValue) {
        this.index = index;
        this.currentValue = currentValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnItemSelected)) {
            return false;
        }
        OnItemSelected onItemSelected = (OnItemSelected) obj;
        return this.index == onItemSelected.index && this.currentValue == onItemSelected.currentValue;
    }

    @Override
    public final int hashCode() {
        // Index 0 with currentValue false hashes to 0*31+1237 = 1237, and with true to 1231, so
        // two events differing only in the flag hash differently.
        return (this.index * 31) + (this.currentValue ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OnItemSelected(index=");
        sb.append(this.index);
        sb.append(", currentValue=");
        sb.append(this.currentValue);
        sb.append(")");
        return sb.toString();
    }
}
