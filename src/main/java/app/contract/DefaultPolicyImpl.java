/*
 * Shared dialog policy whose limits are one default DialogProperties built once, so every
 * getLimits call returns the same instance.
 */
package app.contract;

import androidx.compose.ui.window.DialogProperties;

public final class DefaultPolicyImpl implements PolicyLimits {
    public static final DefaultPolicyImpl INSTANCE = new DefaultPolicyImpl();
    public static final DialogProperties DEFAULT_LIMITS = new DialogProperties();

    @Override // app.contract.PolicyLimits
    public final DialogProperties getLimits() {
        return DEFAULT_LIMITS;
    }
}
