package app.ui.state

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.navigation.NavBackStackEntry
import navresult.ResultRecipientImpl

/**
 * What a disposable effect does when it leaves the composition; [kind] says which effect:
 * 13 removes the canceled-result observer from the back stack entry it watches, 14 removes the
 * result observer from the recipient's back stack entry.
 */
class DisposeResult(
    private val kind: Int,
    private val target: Any,
    private val observer: Any,
) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            13 -> (target as NavBackStackEntry).lifecycle.removeObserver(observer as LifecycleObserver)
            14 -> (target as ResultRecipientImpl<*, *>).navBackStackEntry.lifecycle.removeObserver(observer as LifecycleObserver)
            else -> throw IllegalArgumentException("No disposal of kind $kind")
        }
    }
}
