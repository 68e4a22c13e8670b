package results

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.backresult.StateFlowFactory
import com.ramcosta.composedestinations.result.ResultBackNavigator

/**
 * Sends a result of type [resultType] from [destination]'s entry back to the screen that opened it
 * (the recipient keyed by [destination]'s class, recipients.rememberResultRecipient), then pops the entry.
 */
fun <R> createResultNavigator(
    destination: Any,
    resultType: Class<R>,
    navController: NavController,
    navBackStackEntry: NavBackStackEntry,
): ResultBackNavigator<R> = StateFlowFactory.resultBackNavigator(destination, resultType, navController, navBackStackEntry)
