/*
 * Builds one shared ComposableBlock at class load around the DestinationContentLambda singleton,
 * with its boolean flag set to false.
 */
package app.sender;

import app.receiver.DestinationContentLambda;
import app.ui.compose3.ComposableBlock;

public abstract class TransferDefaults {
    public static final ComposableBlock DefaultConfig;

    static {
        DestinationContentLambda content = DestinationContentLambda.INSTANCE;
        DefaultConfig = new ComposableBlock(1120106090, content, false);
    }
}
