/*
 * Holds one shared KeyedLambda that wraps PreviewLambdas.PreviewError under a fixed key.
 */
package app.beam.selection;

import app.mapping.PreviewLambdas;
import app.ui.compose3.KeyedLambda;

public abstract class DefaultToggleStyle {
    public static final KeyedLambda defaultStyle = new KeyedLambda(1043413183,
            PreviewLambdas.PreviewError, false);
}
