/*
 * Maps androidx Lifecycle.Event ordinals to case numbers, covering only ON_START (1), ON_RESUME
 * (2) and ON_DESTROY (3).
 */
package app.lifecycle.mapping;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMapping {
    // Maps enum ordinals to switch case indices
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Events such as ON_CREATE, ON_PAUSE and ON_STOP keep the value 0, so they match none of
        // the numbered cases.
        int[] is = new int[Lifecycle.Event.values().length];
        try {
            is[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[Lifecycle.Event.ON_DESTROY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
