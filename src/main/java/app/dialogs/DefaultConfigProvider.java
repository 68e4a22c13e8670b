package app.dialogs;

import app.contract.PolicyLimits;

import o3.j_2;

public final class DefaultConfigProvider implements PolicyLimits {
    public static final DefaultConfigProvider instance;
    public static final j_2 defaultConfig;

    static {
        DefaultConfigProvider defaultConfigProvider = new DefaultConfigProvider();
        instance = defaultConfigProvider;
        // Built once and returned to every caller, so getLimits always yields this same object.
        defaultConfig = new j_2(true, 20);
    }

    @Override
    public final j_2 getLimits() {
        return defaultConfig;
    }
}
