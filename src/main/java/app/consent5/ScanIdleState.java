package app.consent5;

import app.share.ui.n0_2;

/**
 * Has no fields; INSTANCE is the shared instance to reuse.
 */
public final class ScanIdleState extends n0_2 {
    public static final ScanIdleState INSTANCE = new ScanIdleState();
}
