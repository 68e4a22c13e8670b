package viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/** A screen's view model over one state, which starts from [createInitialState]. */
abstract class BaseViewModel<S> : ViewModel() {

    private val state: MutableStateFlow<S> by lazy { MutableStateFlow(createInitialState()) }

    abstract fun createInitialState(): S

    val uiState: StateFlow<S> get() = state

    fun setState(reduce: S.() -> S) = state.update(reduce)

    /** Builds the state again from [createInitialState]. */
    fun refresh() {
        state.value = createInitialState()
    }
}
