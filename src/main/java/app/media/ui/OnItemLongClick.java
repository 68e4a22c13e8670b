/*
 * Value event carrying an item index and a boolean; two events are equal and hash alike exactly
 * when both fields match.
 */
package app.media.ui;

public final class OnItemLongClick implements MediaListEvent {
    public final int index;
    public final boolean currentValue;

    public OnItemLongClick(int index, boolean currentValue) {
        this.index = index;
        this.currentValue = currentValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnItemLongClick)) {
            return false;
        }
        OnItemLongClick onItemLongClick = (OnItemLongClick) obj;
        return this.index == onItemLongClick.index && this.currentValue == onItemLongClick.currentValue;
    }

    /**
     * Index 3 with currentValue true hashes to 3*31+1231 = 1324; with false it would be 3*31+1237
     * = 1330, the two values being Boolean's own hash codes.
     */
    @Override
    public final int hashCode() {
        return (this.index * 31) + (this.currentValue ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OnItemLongClick(index=");
        sb.append(this.index);
        sb.append(", currentValue=");
        sb.append(this.currentValue);
        sb.append(")");
        return sb.toString();
    }
}
