package app.contract;

import app.contract.f_2;

import dialog.DialogContent;

public interface PolicyLimits extends f_2 {
    /**
     * Points at the shared default implementation, whose limits are one fixed object.
     */
    public static final DefaultPolicyImpl DEFAULT = DefaultPolicyImpl.INSTANCE;

    DialogContent getLimits();
}
