/*
 * Field-less layout strategy with a shared INSTANCE; without an equals override it compares by
 * identity.
 */
package app.datausage;

public final class LayoutStrategyOne implements LayoutStrategy {
    public static final LayoutStrategyOne INSTANCE = new LayoutStrategyOne();
}
