package com.zalrozo.backup.restore.ui.ui.common

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * The backup screens' view model base: a state that starts from [createState], and one-off
 * events (navigation) that the screen collects from [events], replaying the last [replay].
 */
abstract class BaseViewModel<S>(replay: Int) : ViewModel() {

    val events = MutableSharedFlow<Any>(replay)

    private val state: MutableStateFlow<S> by lazy { MutableStateFlow(createState()) }

    /** Actions that wait for the next [refresh]. */
    private val pendingActions = ArrayList<() -> Unit>()

    abstract fun createState(): S

    val uiState: StateFlow<S> get() = state

    fun getState(): S = state.value

    fun updateState(reduce: S.() -> S) = state.update(reduce)

    /** Keeps [action] until the next [refresh], which runs it once. */
    fun registerAction(action: () -> Unit) {
        pendingActions.add(action)
    }

    fun refresh() {
        val actions = pendingActions.toList()
        pendingActions.clear()
        actions.forEach { it() }
    }
}
