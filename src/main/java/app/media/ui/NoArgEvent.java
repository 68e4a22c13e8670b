/*
 * Stateless MediaListEvent singleton; use INSTANCE, since equality is by identity.
 */
package app.media.ui;

public final class NoArgEvent implements MediaListEvent {
    public static final NoArgEvent INSTANCE = new NoArgEvent();
}
