/*
 * Creates one ComposableBlock when the class loads, wrapping ComposeLambda.tickSelection with a
 * fixed int key and false. Every caller shares that instance.
 */
package app.mapping;

import app.compose.ComposableBlock;
import app.ui.lambdas.ComposeLambda;

public abstract class ComposableCacheOne {

    public static final ComposableBlock cachedLambdaOne;

    static {
        ComposeLambda tickSelection = ComposeLambda.tickSelection;
        cachedLambdaOne = new ComposableBlock(-195847368, tickSelection, false);
    }
}
