package O9

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * The storage cleaner's safe and file explorer view model base: a state that starts from
 * [initialState] and changes by reducers, kept in [stateStore]; [adEvents] are the states of the
 * interstitials that the screen follows.
 */
abstract class MviViewModel<S>(val adEvents: Flow<*>) : ViewModel() {

    class StateStore(val state: MutableStateFlow<Any?>)

    private val store by lazy { StateStore(MutableStateFlow(initialState())) }

    abstract fun initialState(): S

    fun stateStore(): StateStore = store

    @Suppress("UNCHECKED_CAST")
    val currentState: S get() = store.state.value as S

    @Suppress("UNCHECKED_CAST")
    fun setState(reduce: (S) -> S) = store.state.update { reduce(it as S) }

    fun reduce(reduce: (S) -> S) = setState(reduce)

    /** Builds the state again from [initialState]. */
    fun reload() {
        store.state.value = initialState()
    }

    /** The screen's pull to refresh. */
    open fun onRefresh() {}

    /** The screen's dialog dismissed. */
    open fun onDismiss() {}
}
