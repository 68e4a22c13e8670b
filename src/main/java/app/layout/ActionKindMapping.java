/*
 * Maps ActionKind ordinals to case numbers: POSITIVE 1, NEGATIVE 2, CLOSE 3. Any other constant,
 * or one absent at run time, keeps the default 0.
 */
package app.layout;

import app.lookup.ActionKind;

public abstract class ActionKindMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ActionKind.values().length];
        try {
            mapping[ActionKind.POSITIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ActionKind.NEGATIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ActionKind.CLOSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
