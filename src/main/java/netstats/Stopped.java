/*
 * Stateless AnimationScope object shared through INSTANCE; with no equals override it compares by
 * reference.
 */
package netstats;

public final class Stopped implements AnimationScope {
    public static final Stopped INSTANCE = new Stopped();
}
