/*
 * Holds one static composableLambda, created once at class load, that wraps
 * PreviewLambdas.categoryItemContent together with a fixed integer and the flag false.
 */
package app.categoryitems2;

import app.mapping.PreviewLambdas;

import app.ui.compose3.composableLambda;

public abstract class StateStyleHolder {
    public static final composableLambda stateStyle;
    static {
        PreviewLambdas categoryItemContent = PreviewLambdas.categoryItemContent;
        stateStyle = new composableLambda(-1988776566, categoryItemContent, false);

    }
}
