package base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * The desktop pairing screens' view model base (imported by them as BaseViewModel): the state
 * starts from the subclass's [state] and is kept in [stateStore]; one-off events replay [replay].
 */
abstract class StatefulViewModel<S>(replay: Int) : ViewModel() {

    class StateStore<S>(val stateFlow: MutableStateFlow<S>)

    abstract val state: S

    val events = MutableSharedFlow<Any>(replay)

    val stateStore: StateStore<S> by lazy { StateStore(MutableStateFlow(state)) }

    val currentState: S get() = stateStore.stateFlow.value

    fun updateState(reduce: S.() -> S) = stateStore.stateFlow.update(reduce)
}
