/*
 * Exposes one shared Interpolator2 object through the static Instance field.
 */
package app.animation2;

public final class DefaultInterpolator implements Interpolator2 {
    public static final DefaultInterpolator Instance = new DefaultInterpolator();
}
