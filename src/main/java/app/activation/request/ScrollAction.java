package app.activation.request;

/**
 * Stateless marker like DefaultAction, which the activation repository's requests take.
 */
public final class ScrollAction implements ActionMarker {

    public static final ScrollAction INSTANCE = new ScrollAction();
}
