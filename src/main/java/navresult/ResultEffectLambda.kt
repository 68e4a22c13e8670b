/*
 * Groups five unrelated callbacks behind one Function1, chosen by index, and casts target and
 * argument per case. Indexes 0 and 1 are disposable-effect bodies: each adds a lifecycle observer
 * to a back stack entry and returns a DisposeResult holding it. Index 2 is a failure handler that
 * removes a Handler callback, index 3 unlocks a Mutex, and every other index detaches a cache
 * editor.
 */
package navresult

import androidx.compose.runtime.DisposableEffectScope
import androidx.navigation.NavBackStackEntry
import app.cache.CacheEditor
import app.dispatch.HandlerDispatcher
import app.io.FileCache
import app.ui.state.DisposeResult
import java.io.IOException
import kotlinx.coroutines.sync.Mutex
import runtime.MutableState2

class ResultEffectLambda(
    private val index: Int,
    private val target: Any,
    private val argument: Any,
) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any = when (index) {
        0 -> {
            p1 as DisposableEffectScope
            val backStackEntry = target as NavBackStackEntry
            val observer = CanceledResultObserver(
                argument as ResultBackNavigatorImpl<*, *>,
                backStackEntry,
            )
            backStackEntry.lifecycle.addObserver(observer)

            // The result keeps both the entry and the observer that was added to its lifecycle.
            DisposeResult(13, backStackEntry, observer)
        }

        1 -> {
            p1 as DisposableEffectScope
            val recipient = target as ResultRecipientImpl<*, *>
            val stateValue = argument as MutableState2

            val observer = DeliveredResultObserver(recipient, stateValue)
            recipient.navBackStackEntry.lifecycle.addObserver(observer)
            DisposeResult(14, recipient, observer)
        }

        2 -> {
            p1 as Throwable
            val component = target as HandlerDispatcher
            val callback = argument as Runnable
            component.handler.removeCallbacks(callback)
        }

        3 -> {
            p1 as Throwable
            val component = target as Mutex
            // Here argument is the owner token passed to unlock, so it has to match the owner used
            // when locking.
            component.unlock(argument)
            Unit
        }

        else -> {
            p1 as IOException
            val cache = target as FileCache
            val editor = argument as CacheEditor
            // The detach runs while holding the cache's monitor, so it cannot overlap other code
            // synchronized on the same cache.
            synchronized(cache) {
                editor.detach()
            }
            Unit
        }
    }
}
