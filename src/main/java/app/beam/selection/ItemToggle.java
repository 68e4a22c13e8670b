/*
 * Selection event carrying one int index; no range check is made on it.
 */
package app.beam.selection;

public final class ItemToggle implements SelectionEvent {
    public final int index;

    public ItemToggle(int index) {
        this.index = index;
    }
}
