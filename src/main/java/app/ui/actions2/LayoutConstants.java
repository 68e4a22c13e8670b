/*
 * Holds one shared AdConfigurationMapper, built with the argument 29.
 */
package app.ui.actions2;

import app.ads.AdConfigurationMapper;

public abstract class LayoutConstants {
    public static final AdConfigurationMapper defaultSpacing = new AdConfigurationMapper(29);

}
