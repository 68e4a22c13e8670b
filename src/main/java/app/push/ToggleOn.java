/*
 * ActionMarker carrying a single boolean flag, set once at construction.
 */
package app.push;

public final class ToggleOn implements ActionMarker {
    public final boolean on;

    public ToggleOn(boolean on) {
        this.on = on;
    }
}
