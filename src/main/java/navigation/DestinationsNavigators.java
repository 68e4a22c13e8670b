package navigation;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import com.ramcosta.composedestinations.navigation.DestinationsNavController;
import com.ramcosta.composedestinations.navigation.DestinationsNavigator;

/**
 * Compose Destinations' navigator over a nav controller, on behalf of one back stack entry (the
 * library's own implementation, whose class is internal to Kotlin callers).
 */
public final class DestinationsNavigators {
    private DestinationsNavigators() {
    }

    public static DestinationsNavigator of(NavController navController, NavBackStackEntry navBackStackEntry) {
        return new DestinationsNavController(navController, navBackStackEntry);
    }

    /** The library's dependencies container of a destination's scope (DialogScope's). */
    static com.ramcosta.composedestinations.navigation.DestinationDependenciesContainer dependenciesOf(
            com.ramcosta.composedestinations.scope.DestinationScopeWithNoDependencies<?> scope) {
        return new com.ramcosta.composedestinations.navigation.DestinationDependenciesContainerImpl<>(scope);
    }
}
