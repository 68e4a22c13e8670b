/*
 * Builds four int tables for the ad network, format, placement and trigger enums, all filled once
 * in the static initializer when the class is first used. Each table maps a constant's ordinal to
 * a fixed case number starting at 1, so a switch can branch on that number rather than on the
 * ordinal.
 */
package ads.mediation;

// Ordinal lookup tables for switches over the ad configuration enums.
public abstract class AdMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;

    static {
        // Sized to the enum's current constant count; any slot not set below stays 0, which
        // matches no case and falls to a switch's default branch.
        int[] networkMapping = new int[ads2.AdNetwork.values().length];
        // The NoSuchFieldError catch skips a constant that is absent at run time, so class
        // initialisation does not fail; for example, if FACEBOOK had ordinal 0, slot 0 would hold
        // 2 and case 2 would still select FACEBOOK.
        try {
            networkMapping[ads2.AdNetwork.ADMOB.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            networkMapping[ads2.AdNetwork.FACEBOOK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            networkMapping[ads2.AdNetwork.TAPPX.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            networkMapping[ads2.AdNetwork.MAX.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            networkMapping[ads2.AdNetwork.APPODEAL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Published only after every slot is filled; the remaining three tables follow the same
        // pattern.
        $EnumSwitchMapping$0 = networkMapping;
        int[] formatMapping = new int[ads2.AdFormat.values().length];
        try {
            formatMapping[ads2.AdFormat.BANNER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            formatMapping[ads2.AdFormat.STATIC_INTERSTITIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            formatMapping[ads2.AdFormat.REWARDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = formatMapping;
        int[] placementMapping = new int[ads2.AdPlacement.values().length];
        try {
            placementMapping[ads2.AdPlacement.CLONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            placementMapping[ads2.AdPlacement.SHARE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            placementMapping[ads2.AdPlacement.STORAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            placementMapping[ads2.AdPlacement.DEFAULT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$2 = placementMapping;
        int[] triggerMapping = new int[ads2.AdTrigger.values().length];
        try {
            triggerMapping[ads2.AdTrigger.TIME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            triggerMapping[ads2.AdTrigger.ACTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$3 = triggerMapping;
    }
}
