package navresult

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import com.ramcosta.composedestinations.result.NavResult

/**
 * Watches the destination that sends a result: once it is shown, the screen below it is marked
 * as canceled unless a result was already set; sending a result clears the mark.
 */
class CanceledResultObserver(
    private val navigator: ResultBackNavigatorImpl<*, *>,
    private val backStackEntry: NavBackStackEntry,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                val savedStateHandle = navigator.navController.previousBackStackEntry?.savedStateHandle ?: return
                if (!savedStateHandle.contains(navigator.resultTypeKey)) {
                    savedStateHandle[navigator.resultTypeKey] = true
                    backStackEntry.lifecycle.removeObserver(this)
                }
            }
            Lifecycle.Event.ON_DESTROY -> backStackEntry.lifecycle.removeObserver(this)
            else -> Unit
        }
    }
}

/**
 * Watches the screen that waits for a result: when it starts or resumes, a result left in its
 * saved state is taken out and handed to the current listener, as a value or as canceled.
 */
class DeliveredResultObserver(
    private val recipient: ResultRecipientImpl<*, *>,
    private val listener: State<*>,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME -> deliver()
            Lifecycle.Event.ON_DESTROY -> recipient.navBackStackEntry.lifecycle.removeObserver(this)
            else -> Unit
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun deliver() {
        val savedStateHandle = recipient.navBackStackEntry.savedStateHandle
        if (!savedStateHandle.contains(recipient.resultTypeKey) && !savedStateHandle.contains(recipient.resultKey)) {
            return
        }
        val onResult = listener.value as (Any?) -> Unit
        if (savedStateHandle.remove<Boolean>(recipient.resultTypeKey) == true) {
            onResult(NavResult.Canceled)
        } else if (savedStateHandle.contains(recipient.resultKey)) {
            onResult(NavResult.Value(savedStateHandle.remove<Any?>(recipient.resultKey)))
        }
    }
}
