/*
 * Creates one shared ComposableBlock when the class loads, wrapping PreviewLambdas.PreviewStart
 * with a fixed key and false.
 */
package app.mapping;

import app.compose.ComposableBlock;

public abstract class ComposableCacheTwo {

    public static final ComposableBlock cachedLambdaTwo;

    static {
        PreviewLambdas previewStart = PreviewLambdas.PreviewStart;
        cachedLambdaTwo = new ComposableBlock(709253423, previewStart, false);
    }
}
