package app.jalnero;

/**
 * No fields and no equals override, so compare by identity with INSTANCE.
 */
public final class Idle implements ActionMarker {

    /**
     * Instance of Idle (singleton object constant).
     */
    public static final Idle INSTANCE = new Idle(
    );
}
