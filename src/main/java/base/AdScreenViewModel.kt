package base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The downloads screen's view model base (imported by it as BaseViewModel): a state that starts
 * from [createInitialState] and changes by reducers, the interstitials' states in [adEvents], and
 * [closeEvents], on which the screen closes. The other arguments are the compiled default-arguments
 * form's (the stop timeout, no rewarded states, the defaults' bits).
 */
abstract class AdScreenViewModel(stopTimeoutMillis: Long, adEvents: Flow<*>, welveVan: Any?, defaults: Int) :
    O9.MviViewModel<Any>(adEvents) {

    val closeEvents = MutableSharedFlow<Unit>(0, 1)

    abstract fun createInitialState(): Any

    override fun initialState(): Any = createInitialState()

    fun getState(): Any = currentState

    fun closeScreen() {
        closeEvents.tryEmit(Unit)
    }

    /** The screen's close button. */
    open fun onCloseClick() {}

    /** The screen's dialog dismissed. */
    open fun onDialogDismiss() {}
}
