package base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * The backup screens' view model base whose state is any object, the one [getState] gives first;
 * the screen reads it from [stateHolder] and takes one-off effects from [effects].
 */
abstract class BaseStateViewModel : ViewModel() {

    class StateHolder(val state: MutableStateFlow<Any>)

    private val holder by lazy { StateHolder(MutableStateFlow(getState())) }

    val effects = MutableSharedFlow<Any>(0, 1)

    /** The screen's actions (navigation), as the screen collects them. */
    val actions = MutableSharedFlow<Any>(0, 1)

    /** An action that waits for [proceed] (e.g. until a permission is granted). */
    interface Pending {
        suspend fun run()
    }

    var pendingAction: Pending? = null

    /** Runs the pending action once. */
    suspend fun proceed() {
        val action = pendingAction ?: return
        pendingAction = null
        action.run()
    }

    abstract fun getState(): Any

    fun stateHolder(): StateHolder = holder

    fun updateState(reduce: Any.() -> Any) = holder.state.update(reduce)

    /** The dialog the screen shows, none while null. */
    val dialog = kotlinx.coroutines.flow.MutableStateFlow<Any?>(null)

    /** Shows the dialog that [build] gives (none for null), in place of the one shown. */
    fun showDialog(build: () -> Any?) {
        dialog.value = build()
    }

    fun sendEffect(effect: Any) {
        effects.tryEmit(effect)
    }
}
