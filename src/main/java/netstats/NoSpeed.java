/*
 * Stateless ActionMarker object shared through INSTANCE; with no equals override it compares by
 * reference.
 */
package netstats;

public final class NoSpeed implements ActionMarker {
    public static final NoSpeed INSTANCE = new NoSpeed();
}
