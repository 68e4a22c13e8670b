package base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * The sign-in forms' view model base (imported by them as BaseViewModel): a state that starts from
 * [initialState] and changes by [dispatch]ed reducers, and one-off [effects] for the screen.
 */
abstract class StoreViewModel<S> : ViewModel() {

    private val state: MutableStateFlow<S> by lazy { MutableStateFlow(initialState()) }

    val effects = MutableSharedFlow<Any>(0, 1)

    abstract fun initialState(): S

    val uiState: StateFlow<S> get() = state

    val currentState: S get() = state.value

    fun dispatch(reduce: (S) -> S) = state.update(reduce)
}
