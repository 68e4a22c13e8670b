package com.zalrozo.beam.resources.viewmodel

import welvevan.AnimationTarget
import adstate.LoadState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Generic ViewModel for handling ad state transitions and UI operations.
 *
 * This class centralizes ad-related logic, including ad state management,
 * one-time event emission, and optional pending action execution after ad dismissal.
 * Subclasses can override specific ad lifecycle hooks to add custom behavior.
 */
abstract class BaseAdViewModel<UI_STATE, UI_EVENT>(
    replay: Int = 0,
    stopTimeoutMillis: Long = 5000L,
    interstitialWelveVan: AnimationTarget,
    welveVan: AnimationTarget? = null
) : ViewModel() {

    // Holds one-time UI events (e.g., navigation, dialogs, toast messages)
    internal val events = MutableSharedFlow<UI_EVENT>(
        replay = replay,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /** The callers that give the replay count and the interstitial states only. */
    constructor(replay: Int, interstitialWelveVan: AnimationTarget) : this(replay, 5000L, interstitialWelveVan)

    /**
     * The compiled default-arguments form that some callers use: each bit set in [defaults] (bit 0
     * the replay count, bit 1 the stop timeout, bit 3 the rewarded states) takes that default.
     */
    constructor(replay: Int, interstitialWelveVan: AnimationTarget, welveVan: AnimationTarget?, defaults: Int) : this(
        if (defaults and 1 != 0) 0 else replay, 5000L, interstitialWelveVan, if (defaults and 8 != 0) null else welveVan
    )

    // Pending action to be executed after ad interaction completes
    internal var pendingAction: (() -> Unit)? = null

    /**
     * Lazy so the abstract createInitialState runs after subclass construction, not in the base
     * constructor while subclass fields are still unset.
     */
    internal val uiState: MutableStateFlow<UI_STATE> by lazy {
        MutableStateFlow(createInitialState())
    }

    // Shared flows that receive ad states pushed by this ViewModel
    internal val adStateHolder: Lazy<MutableSharedFlow<LoadState>> = lazy { MutableSharedFlow() }
    internal val adMessageHolder: Lazy<MutableSharedFlow<LoadState>> = lazy { MutableSharedFlow() }
    private val _adState: MutableSharedFlow<LoadState> by adStateHolder
    private val _adMessage: MutableSharedFlow<LoadState> by adMessageHolder

    // Atomic booleans to track ad lifecycle internally (thread-safe)
    internal val isLoaded = AtomicBoolean(false)
    internal val isShown = AtomicBoolean(false)

    // Current state of the screen's main UI (e.g., success, loading, etc.)
    val currentState: UI_STATE
        get() = state.value

    // Read-only view of the screen state
    val state: StateFlow<UI_STATE>
        get() = uiState.asStateFlow()

    // Read-only view of the one-time UI events
    open val eventFlow: SharedFlow<UI_EVENT>
        get() = events.asSharedFlow()

    // Interstitial ad states merged with the states from [emitAdState]
    val uiStateFlow: SharedFlow<LoadState> = merge(
        interstitialWelveVan.onEach { handleAdState(it) },
        _adState.asSharedFlow()
    ).shareIn(viewModelScope, SharingStarted.WhileSubscribed(stopTimeoutMillis), 0)
        .onSubscription { onAdSubscribed() }

    // States from [reportAdState], merged with [welveVan] when one is given
    val adEventFlow: SharedFlow<LoadState> = if (welveVan == null) {
        _adMessage.asSharedFlow()
    } else {
        // welveVan states reach handleAdState only while adEventFlow has a subscriber; sharing stops
        // 5000 ms after the last one leaves.
        merge(
            _adMessage.asSharedFlow(),
            welveVan.onEach { handleAdState(it) }
        )
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), 0)


    /**
     * Provides initial UI state for the screen.
     * Must be implemented by subclass.
     */
    abstract fun createInitialState(): UI_STATE

    /**
     * Called when ad starts loading. Optionally override to show loading UI.
     */
    open fun onAdLoading() {}

    /**
     * Called when ad is successfully displayed.
     * Override if any UI-specific behavior is needed after ad is shown.
     */
    open fun onAdDisplayed() {}

    /**
     * Called when ad fails or is closed (dismissed).
     * By default, resets ad state and executes pending action.
     */
    open fun onAdFailed() {
        // Overrides must call super to keep running the pending action and clearing the flags.
        resetAdState()
    }

    /**
     * Called when [uiStateFlow] gets a subscriber. Does nothing by default.
     */
    open fun onAdSubscribed() {}

    /**
     * Forwards an ad state to the matching hook while an ad is loaded or shown.
     */
    fun handleAdState(state: LoadState) {
        // States that arrive while neither flag is set are ignored, so no hook runs.
        if (!isLoaded.get() && !isShown.get()) {
            return
        }
        when (state) {
            // By default a failed and a closed ad end the same way: pending action, then reset.
            LoadState.FAILED, LoadState.CLOSED -> {
                onAdFailed()
            }

            LoadState.LOADING -> {
                onAdLoading()
            }

            LoadState.DISPLAYED -> {
                onAdDisplayed()
            }

            else -> {}
        }
    }

    /**
     * Emits the given ad state into [_adState] from a ViewModel coroutine.
     *
     * @param state The ad state to emit
     */
    internal fun emitAdState(state: LoadState) {
        viewModelScope.launch {
            // _adState has no replay or buffer: emit waits for current subscribers and, with none,
            // the state is dropped.
            _adState.emit(state)
        }
    }

    /**
     * Emits the given ad state into [_adMessage] from a ViewModel coroutine.
     *
     * @param state Latest ad state
     */
    protected fun reportAdState(state: LoadState) {
        viewModelScope.launch {
            _adMessage.emit(state)
        }
    }


    protected fun dispatchAdState(state: LoadState) {
        viewModelScope.launch {
            // The hooks run in a later coroutine, not before this call returns.
            handleAdState(state)
        }
    }


    /**
     * Executes a given event action safely within a ViewModel coroutine.
     *
     * This is useful for emitting one-time UI events like navigation or dialogs
     * from asynchronous operations or regular click handlers.
     *
     * @param event Lambda that emits a UI event when invoked.
     */
    internal fun launchAction(event: () -> UI_EVENT) {
        // The event lambda is invoked inside the coroutine, not at the call.
        viewModelScope.launch { sendEvent(event) }
    }

    /**
     * Emits a one-time UI event into the event flow.
     */
    internal fun sendEvent(event: () -> UI_EVENT) {
        // tryEmit never fails here: with a one-slot extra buffer and DROP_OLDEST, a slow collector
        // loses the oldest event instead.
        events.tryEmit(event.invoke())
    }

    /**
     * Clears the replay cache of [events].
     */
    internal fun clearEvents() {
        // Affects only later collectors; events already buffered for current ones still arrive.
        events.resetReplayCache()
    }

    /**
     * Updates the UI state atomically and safely using [update].
     * @param newState Lambda to modify current [currentState] state.
     */
    internal fun updateState(newState: UI_STATE.() -> UI_STATE) {
        // update may rerun the lambda on a concurrent change, so it must have no side effects.
        uiState.update(newState)
    }


    /**
     * Executes a pending action after ad dismissal, then resets ad state.
     */
    internal fun resetAdState() {
        // The action runs before the flags clear; an action set while it runs is cleared on the
        // next line.
        pendingAction?.invoke()
        pendingAction = null
        isLoaded.set(false)
        isShown.set(false)
    }

}
