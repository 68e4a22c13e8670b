package app.activation.request;

import app.share.ui.ComposeHelpers;

/**
 * Extends ComposeHelpers rather than implementing ActionMarker like its package neighbours.
 */
public final class ScrollAction extends ComposeHelpers {

    public static final ScrollAction INSTANCE = new ScrollAction();
}
