/*
 * Three shared TextStyle constants, each built from a numeric key, a composable lambda and false,
 * and created once at class load.
 */
package app.theme2;

import app.ui.lambdas.ComposeLambda;

import app.ui2.ComposeSlotLambda;

import app.ui.compose3.TextStyle;

public abstract class AnimationSpecs {

    public static final TextStyle fastSpec = new TextStyle(512061239, ComposeLambda.toolbarTitle, false);
    public static final TextStyle mediumSpec = new TextStyle(1714296750, ComposeSlotLambda.styleVariant26, false);
    public static final TextStyle slowSpec = new TextStyle(1431962471, ComposeSlotLambda.styleVariant27, false);
}
