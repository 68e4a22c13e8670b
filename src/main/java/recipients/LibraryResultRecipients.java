package recipients;

import androidx.navigation.NavBackStackEntry;

import com.ramcosta.composedestinations.result.ResultRecipient;
import com.ramcosta.composedestinations.result.ResultRecipientImpl;

/**
 * Compose Destinations' result recipient for a back stack entry (the library's own
 * implementation, whose class is internal to Kotlin callers).
 */
final class LibraryResultRecipients {
    private LibraryResultRecipients() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static <R> ResultRecipient<?, R> of(NavBackStackEntry navBackStackEntry, Class origin, Class<R> resultType) {
        return new ResultRecipientImpl(navBackStackEntry, origin, resultType);
    }
}
