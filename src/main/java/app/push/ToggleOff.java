/*
 * ActionMarker carrying a single boolean flag, set once at construction.
 */
package app.push;

public final class ToggleOff implements ActionMarker {
    public final boolean off;

    public ToggleOff(boolean off) {
        this.off = off;
    }
}
