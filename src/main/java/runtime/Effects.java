package runtime;

import androidx.compose.runtime.EffectsKt;

import kotlin.jvm.functions.Function1;

/**
 * Compose's effects, called with the composer passed in.
 */
public final class Effects {
    private Effects() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void disposableEffect(Object key, Function1 effect, androidx.compose.runtime.Composer composer) {
        EffectsKt.DisposableEffect(key, effect, composer, 0);
    }
}
