package app.transfer.receiver;

import apps.SourceApp;

// Ordinal lookup table for switch statements over SourceApp.
public abstract class WhatsAppEnumMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Only one constant maps to 1; every other ordinal reads 0.
        int[] is = new int[SourceApp.values().length];
        try {
            is[SourceApp.WHATSAPP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
