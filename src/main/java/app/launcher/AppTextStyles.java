/*
 * Creates three shared s1.p_2 values once at class load, each from an integer, a stored lambda and
 * false.
 */
package app.launcher;

import app.ui.lambdas.ComposeLambda;

import app.ui2.ComposeSlotLambda;

public abstract class AppTextStyles {

    public static final s1.p_2 titleStyle = new s1.p_2(-1129457786, ComposeLambda.backCircleIcon, false);

    public static final s1.p_2 bodyStyle = new s1.p_2(713606205, ComposeLambda.forwardCircleIcon, false);

    public static final s1.p_2 labelStyle = new s1.p_2(1791098775, ComposeSlotLambda.styleVariant25, false);
}
