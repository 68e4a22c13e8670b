package recompose;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * The changed flags a restarted composable passes on.
 */
public final class ComposeUtils {
    private ComposeUtils() {
    }

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
