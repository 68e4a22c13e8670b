/*
 * Stateless ActionMarker used only through its single shared INSTANCE.
 */
package app.activation.request;

public final class SecondaryAction implements ActionMarker {

    public static final SecondaryAction INSTANCE = new SecondaryAction();
}
