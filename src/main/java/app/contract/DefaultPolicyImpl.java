package app.contract;

import dialog.DialogContent;

public final class DefaultPolicyImpl implements PolicyLimits {
    public static final DefaultPolicyImpl INSTANCE = new DefaultPolicyImpl();
    /**
     * One shared limits object, returned by every getLimits call on this policy.
     */
    public static final DialogContent DEFAULT_LIMITS = new DialogContent(false, false, 7);

    @Override // app.contract.PolicyLimits
    public final DialogContent getLimits() {
        return DEFAULT_LIMITS;
    }
}
