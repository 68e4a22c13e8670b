/*
 * Five distinct, field-less FullScreenAdFailure instances held in constants; with no equals
 * override, callers can tell them apart only by reference.
 */
package ads;

public final class StrategyHolder implements FullScreenAdFailure {
    public static final StrategyHolder first = new StrategyHolder();
    public static final StrategyHolder second = new StrategyHolder();
    public static final StrategyHolder third = new StrategyHolder();
    public static final StrategyHolder fourth = new StrategyHolder();
    public static final StrategyHolder fifth = new StrategyHolder();
}
