package app.installer.session;

import app.share.ui.q_2;

/**
 * Public mutable static field. Whoever assigns it last replaces the value for every reader.
 */
public abstract class SessionHolder {

    public static q_2 client;
}
