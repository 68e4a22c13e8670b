/*
 * Stateless AnimationScope object shared through INSTANCE; with no equals override it compares by
 * reference.
 */
package netstats;

public final class Completed implements AnimationScope {
    public static final Completed INSTANCE = new Completed();
}
