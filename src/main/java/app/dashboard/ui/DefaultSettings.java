/*
 * Keeps one static composableLambda wrapping ComposeLambda.addIconButton, with its key and a false
 * flag.
 */
package app.dashboard.ui;

import app.ui.lambdas.ComposeLambda;
import app.ui.compose3.composableLambda;

public abstract class DefaultSettings {
    public static final composableLambda defaultConfig1 = new composableLambda(923484888, ComposeLambda.addIconButton, false);
}
