package app.transfer6;

import app.helpers.CoroutineHelper;

/**
 * Declares no state of its own; use the shared INSTANCE instead of new objects.
 */
public final class ActionUnknownB extends CoroutineHelper {

    /**
     * Instance of ActionUnknownB (singleton object constant).
     */
    public static final ActionUnknownB INSTANCE = new ActionUnknownB(
    );
}
