package app.contract;

import com.ramcosta.composedestinations.spec.DestinationStyle;

import androidx.compose.ui.window.DialogProperties;

public interface PolicyLimits extends DestinationStyle.Dialog {
    /**
     * Points at the shared default implementation, whose limits are one fixed object.
     */
    public static final DefaultPolicyImpl DEFAULT = DefaultPolicyImpl.INSTANCE;

    DialogProperties getLimits();

    /**
     * The library shows a dialog destination with these properties; they are this policy's limits.
     */
    @Override
    default DialogProperties getProperties() {
        return getLimits();
    }
}
