/*
 * Supplies one DialogProperties object as the policy limits, built once at class load; every
 * getLimits call returns that same object.
 */
package app.dialogs;

import app.contract.PolicyLimits;

import androidx.compose.ui.window.DialogProperties;
import androidx.compose.ui.window.SecureFlagPolicy;

public final class DefaultConfigProvider implements PolicyLimits {
    public static final DefaultConfigProvider instance;
    public static final DialogProperties defaultConfig;

    static {
        DefaultConfigProvider defaultConfigProvider = new DefaultConfigProvider();
        instance = defaultConfigProvider;
        // Dismisses on back press and on an outside tap, inherits the secure flag policy, uses the
        // platform default width and fits system windows.
        defaultConfig = new DialogProperties(true, true, SecureFlagPolicy.Inherit, true, true);
    }

    @Override
    public final DialogProperties getLimits() {
        return defaultConfig;
    }
}
