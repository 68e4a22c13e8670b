/*
 * Field-less selection event with a shared INSTANCE; without an equals override it compares by
 * identity.
 */
package app.beam.selection;

public final class ToggleInvert implements SelectionEvent {
    public static final ToggleInvert INSTANCE = new ToggleInvert();
}
