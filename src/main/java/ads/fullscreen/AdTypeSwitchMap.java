/*
 * Maps each AdType ordinal to a switch case number: INTERSTITIAL 1, REWARDED 2, all other
 * constants 0. A NoSuchFieldError for a missing constant leaves that slot at 0.
 */
package ads.fullscreen;

import adconfig.AdType;

public abstract class AdTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[AdType.values().length];
        try {
            mapping[AdType.INTERSTITIAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AdType.REWARDED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
