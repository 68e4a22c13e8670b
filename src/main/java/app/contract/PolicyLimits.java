package app.contract;

import com.ramcosta.composedestinations.spec.DestinationStyle;

import androidx.compose.ui.window.DialogProperties;

public interface PolicyLimits extends DestinationStyle {
    /**
     * Points at the shared default implementation, whose limits are one fixed object.
     */
    public static final DefaultPolicyImpl DEFAULT = DefaultPolicyImpl.INSTANCE;

    DialogProperties getLimits();
}
