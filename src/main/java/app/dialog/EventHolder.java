/*
 * Holds one shared composableLambda built from PreviewLambdas.PreviewLoading, created once when
 * the class is first loaded.
 */
package app.dialog;

import app.mapping.PreviewLambdas;

import app.ui.compose3.composableLambda;

public abstract class EventHolder {
    public static final composableLambda eventChannel = new composableLambda(
            973963674,
            PreviewLambdas.PreviewLoading,
            false
    );
}
