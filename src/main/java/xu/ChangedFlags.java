package xu;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Compose runtime's changed-flags helper under the name that the restart lambdas call: a
 * composable that runs again from its recompose scope passes its captured flags through here.
 */
public final class ChangedFlags {
    private ChangedFlags() {
    }

    public static int Y(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
