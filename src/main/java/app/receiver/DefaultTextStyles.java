package app.receiver;

import app.ui.compose3.TextStyle;

/**
 * Holds one style object, created once when this class first loads.
 */
public abstract class DefaultTextStyles {

    // Built with a fixed group key and the shared content lambda
    public static final TextStyle style = new TextStyle(-1845659210, DestinationContentLambda.INSTANCE, false);
}
