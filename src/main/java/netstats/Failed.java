/*
 * Stateless AnimationScope object shared through INSTANCE; with no equals override it compares by
 * reference.
 */
package netstats;

public final class Failed implements AnimationScope {
    public static final Failed INSTANCE = new Failed();
}
