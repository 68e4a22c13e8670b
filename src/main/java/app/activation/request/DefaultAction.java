/*
 * Stateless ActionMarker; the single shared INSTANCE serves every use.
 */
package app.activation.request;

public final class DefaultAction implements ActionMarker {

    public static final DefaultAction INSTANCE = new DefaultAction();
}
