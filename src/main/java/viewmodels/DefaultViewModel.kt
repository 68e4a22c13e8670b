package viewmodels

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** A screen's view model: its state (from [createInitialState]) and events, replaying [replay]. */
abstract class DefaultViewModel<S, E>(replay: Int) : ViewModel() {

    class StateHolder<S>(val stateFlow: MutableStateFlow<S>)

    val events = MutableSharedFlow<E>(replay)

    private val holder by lazy { StateHolder(MutableStateFlow(createInitialState())) }

    abstract fun createInitialState(): S

    fun state(): StateHolder<S> = holder

    fun updateState(reduce: S.() -> S) = holder.stateFlow.update(reduce)
}
