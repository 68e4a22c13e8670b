/*
 * Field-less layout strategy with a shared INSTANCE; without an equals override it compares by
 * identity.
 */
package app.datausage;

public final class LayoutStrategyThree implements LayoutStrategy {
    public static final LayoutStrategyThree INSTANCE = new LayoutStrategyThree();
}
