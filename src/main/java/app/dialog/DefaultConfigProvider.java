/*
 * Supplies Compose DialogProperties as a PolicyLimits, building a new instance from fixed values
 * on each getLimits call.
 */
package app.dialog;

import app.contract.PolicyLimits;

import androidx.compose.ui.window.DialogProperties;
import androidx.compose.ui.window.SecureFlagPolicy;

public final class DefaultConfigProvider implements PolicyLimits {
    public static final DefaultConfigProvider instance = new DefaultConfigProvider();

    public DefaultConfigProvider() {
    }

    @Override
    public DialogProperties getLimits() {
        // In order: dismiss on back press, dismiss on outside click, secure flag inherited, no
        // platform default width, decor fits system windows.
        return new DialogProperties(true, true, SecureFlagPolicy.Inherit,
                false,
                true
        );
    }
}
