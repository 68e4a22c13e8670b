package app.ui.flags;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * The changed flags a composable lambda forwards when it runs its content again.
 */
public final class FlagUtils {
    private FlagUtils() {
    }

    public static int updateFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
