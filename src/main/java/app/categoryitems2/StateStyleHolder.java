package app.categoryitems2;

import app.mapping.PreviewLambdas;

import app.ui.compose3.p_2;

public abstract class StateStyleHolder {
    public static final p_2 stateStyle;
    static {
        PreviewLambdas categoryItemContent = PreviewLambdas.categoryItemContent;
        // Built once at class load from a fixed integer and categoryItemContent.
        stateStyle = new p_2(-1988776566, categoryItemContent, false);

    }
}
