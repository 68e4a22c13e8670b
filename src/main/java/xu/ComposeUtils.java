package xu;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.NamedNavArgumentKt;
import androidx.navigation.NavType;
import kotlin.Unit;

/**
 * Compose and navigation helpers that the compiled screens call: the changed flags a restarted
 * composable passes on, and a destination's named argument of a given type.
 */
public final class ComposeUtils {
    private ComposeUtils() {
    }

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** The argument [name] of the destination's route, read and written with [type]. */
    public static NamedNavArgument navArgument(String name, NavType<?> type) {
        return NamedNavArgumentKt.navArgument(name, builder -> {
            builder.setType(type);
            return Unit.INSTANCE;
        });
    }
}
