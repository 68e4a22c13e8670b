package app.contract;

import app.contract.f_2;

public final class DefaultPolicy implements f_2 {
    /**
     * Shared instance; the class declares no fields or methods of its own.
     */
    public static final DefaultPolicy INSTANCE = new DefaultPolicy();
}
