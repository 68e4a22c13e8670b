package app.backresult;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import com.ramcosta.composedestinations.result.ResultBackNavigator;
import com.ramcosta.composedestinations.result.ResultBackNavigatorImpl;

/**
 * How a destination sends its result back to the entry that opened it: Compose Destinations' own
 * result back navigator (whose class is internal to Kotlin callers), keyed by the destination's
 * class and the result's type, as the recipients (recipients.rememberResultRecipient) read it.
 */
public final class StateFlowFactory {
    private StateFlowFactory() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <R> ResultBackNavigator<R> resultBackNavigator(Object destination, Class<R> resultType, NavController navController, NavBackStackEntry navBackStackEntry) {
        return new ResultBackNavigatorImpl(navController, navBackStackEntry, (Class) destination.getClass(), resultType);
    }
}
