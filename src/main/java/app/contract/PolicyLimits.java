package app.contract;

import com.ramcosta.composedestinations.spec.DestinationStyle;

import dialog.DialogContent;

public interface PolicyLimits extends DestinationStyle {
    /**
     * Points at the shared default implementation, whose limits are one fixed object.
     */
    public static final DefaultPolicyImpl DEFAULT = DefaultPolicyImpl.INSTANCE;

    DialogContent getLimits();
}
