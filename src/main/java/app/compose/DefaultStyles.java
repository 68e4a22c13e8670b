/*
 * Holds one ComposableContent built at class load from the shared styleVariant29 lambda, with a
 * fixed integer key and a false flag.
 */
package app.compose;

import app.ui2.ComposeSlotLambda;

import app.ui.compose3.ComposableContent;

public abstract class DefaultStyles {
    public static final ComposableContent defaultSpanStyle;

    static {
        ComposeSlotLambda styleVariant29 = ComposeSlotLambda.styleVariant29;
        defaultSpanStyle = new ComposableContent(-751493717, styleVariant29, false);
    }
}
