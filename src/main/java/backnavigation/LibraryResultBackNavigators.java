package backnavigation;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import com.ramcosta.composedestinations.result.ResultBackNavigator;
import com.ramcosta.composedestinations.result.ResultBackNavigatorImpl;

/**
 * Compose Destinations' result back navigator for a back stack entry (the library's own
 * implementation, whose class is internal to Kotlin callers).
 */
final class LibraryResultBackNavigators {
    private LibraryResultBackNavigators() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static <R> ResultBackNavigator<R> of(NavController navController, NavBackStackEntry navBackStackEntry, Class origin, Class<R> resultType) {
        return new ResultBackNavigatorImpl(navController, navBackStackEntry, origin, resultType);
    }
}
