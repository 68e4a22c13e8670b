/*
 * Stateless AnimationScope object shared through INSTANCE; with no equals override it compares by
 * reference.
 */
package netstats;

public final class Idle implements AnimationScope {
    public static final Idle INSTANCE = new Idle();
}
