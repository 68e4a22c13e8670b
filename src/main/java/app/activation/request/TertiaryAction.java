/*
 * Stateless ActionMarker exposed as one shared INSTANCE with no fields.
 */
package app.activation.request;

public final class TertiaryAction implements ActionMarker {

    public static final TertiaryAction INSTANCE = new TertiaryAction();
}
