package app.dialog;

import app.contract.PolicyLimits;

import dialogs.DialogContent;

public final class DefaultConfigProvider implements PolicyLimits {
    public static final DefaultConfigProvider instance = new DefaultConfigProvider();

    public DefaultConfigProvider() {
    }

    @Override
    public DialogContent getLimits() {
        // Builds a new DialogContent on every call, so callers get a fresh object each time, never
        // a shared one.
        return new DialogContent(
                false,
                23
        );
    }
}
