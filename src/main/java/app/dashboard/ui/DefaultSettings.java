package app.dashboard.ui;

import app.ui.lambdas.ComposeLambda;
import app.ui.compose3.p_2;

public abstract class DefaultSettings {
    /**
     * Built once when the class loads and shared by every reader.
     */
    public static final p_2 defaultConfig1 = new p_2(923484888, ComposeLambda.addIconButton, false);
}
