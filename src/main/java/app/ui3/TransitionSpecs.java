/*
 * Holds four shared TextStyle instances, each built from a fixed int, a content lambda from
 * PreviewLambdas or ZenbeTiaComposables, and false; all four are created once when the class
 * loads.
 */
package app.ui3;

import app.mapping.PreviewLambdas;
import app.zenbetia.ZenbeTiaComposables;
import app.ui.compose3.TextStyle;

public abstract class TransitionSpecs {
   public static final TextStyle enterSpec = new TextStyle(1777953471, PreviewLambdas.enterContent, false);
   public static final TextStyle exitSpec = new TextStyle(-449944306, PreviewLambdas.exitContent, false);
   public static final TextStyle scaleSpec = new TextStyle(1542536876, ZenbeTiaComposables.scaleContent, false);
   public static final TextStyle fadeSpec = new TextStyle(1251834461, ZenbeTiaComposables.fadeContent, false);
}
