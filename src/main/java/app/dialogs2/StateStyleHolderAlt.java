/*
 * Holds one static composableLambda, built at class load, that wraps PreviewLambdas.dialogContent
 * with a fixed integer and the flag false.
 */
package app.dialogs2;

import app.mapping.PreviewLambdas;

import app.ui.compose3.composableLambda;

public abstract class StateStyleHolderAlt {
    public static final composableLambda stateStyle;
    static {
        PreviewLambdas dialogContent = PreviewLambdas.dialogContent;
        stateStyle = new composableLambda(91804737, dialogContent, false);
    }
}
