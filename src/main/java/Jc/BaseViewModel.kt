package Jc

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A backup screen's view model whose one-off UI events (navigation, reload) the screen collects
 * from [uiEvents], replaying the last [replay]; its state is the one [getState] gives.
 */
abstract class BaseViewModel(replay: Int) : base.BaseStateViewModel() {
    val uiEvents = MutableSharedFlow<Any>(replay, 64)

    fun emitUiEvent(build: () -> Any) {
        uiEvents.tryEmit(build())
    }
}
