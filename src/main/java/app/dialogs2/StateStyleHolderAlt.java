package app.dialogs2;

import app.mapping.PreviewLambdas;

import app.ui.compose3.p_2;

public abstract class StateStyleHolderAlt {
    public static final p_2 stateStyle;
    static {
        PreviewLambdas dialogContent = PreviewLambdas.dialogContent;
        // Built once at class load from a fixed integer and dialogContent.
        stateStyle = new p_2(91804737, dialogContent, false);
    }
}
