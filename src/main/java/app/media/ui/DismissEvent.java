/*
 * Stateless MediaListEvent singleton; use INSTANCE, since equality is by identity.
 */
package app.media.ui;

public final class DismissEvent implements MediaListEvent {
    public static final DismissEvent INSTANCE = new DismissEvent();
}
