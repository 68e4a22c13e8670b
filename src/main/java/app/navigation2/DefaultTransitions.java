/*
 * Holds one shared TextStyle built from a fixed int, PreviewLambdas.defaultContent and false.
 */
package app.navigation2;

import app.mapping.PreviewLambdas;
import app.ui.compose3.TextStyle;

public abstract class DefaultTransitions {
   public static final TextStyle defaultSpec = new TextStyle(90070264, PreviewLambdas.defaultContent, false);
}
