/*
 * Five distinct MediaListEvent singletons; with no fields and no equals override, they differ only
 * by identity, so compare them with == against these constants.
 */
package app.media.ui;

public final class ActionEvents implements MediaListEvent {
    public static final ActionEvents cancelAction = new ActionEvents();
    public static final ActionEvents confirmAction = new ActionEvents();
    public static final ActionEvents dismissAction = new ActionEvents();
    public static final ActionEvents retryAction = new ActionEvents();
    public static final ActionEvents openAction = new ActionEvents();
}
