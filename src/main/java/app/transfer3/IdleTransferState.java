package app.transfer3;

import app.ui.ComposeUtils;

/**
 * Shared singleton. The protected constructor keeps other packages from creating more instances.
 */
public final class IdleTransferState extends ComposeUtils {
    public static final IdleTransferState INSTANCE = new IdleTransferState();

    protected IdleTransferState() {
        super((int) 0);
    }
}
