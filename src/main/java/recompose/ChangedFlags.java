package recompose;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * The changed flags a composable lambda forwards when it runs its content again.
 */
public final class ChangedFlags {
    private ChangedFlags() {
    }

    public static int update(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
