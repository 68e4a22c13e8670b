package recipients

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.ramcosta.composedestinations.result.ResultRecipient
import navigation.NavContentScope

/**
 * What a screen receives from the destination [origin] that it opens: the results of type
 * [resultType] that [origin] sends back (navresult.ResultBackNavigatorImpl), or its cancellation.
 * The saved-state keys are made from the two classes' names, so they must be the ones the sender
 * uses.
 */
@Composable
fun <R> rememberResultRecipient(scope: NavContentScope, origin: Class<*>, resultType: Class<R>): ResultRecipient<*, R> {
    val entry = scope.navBackStackEntry
    return remember(entry) { LibraryResultRecipients.of(entry, origin, resultType) }
}

/** The same as [rememberResultRecipient], for this destination's scope. */
@Composable
fun <R> NavContentScope.resultRecipient(origin: Class<*>, resultType: Class<R>): ResultRecipient<*, R> =
    rememberResultRecipient(this, origin, resultType)
