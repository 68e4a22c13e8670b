/*
 * Backs an authentication gate. It holds a destination read from the navigation arguments and
 * turns each AuthUiEvent into a state change or a system biometric prompt. Request and Cancel go
 * through setState with an EntryReducer. Launch shows a BiometricPrompt whose results go to an
 * AuthCallback holding this view model, and None and Unknown are ignored.
 */
package com.zalrozo.beam.clutterfly.presentation.safe

import H7.EntryArgs


import Nl.NavArgsReader

import O9.MviViewModel

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.SavedStateHandle

import b8.AuthCallback
import b8.AuthEventCancel
import b8.AuthEventLaunch
import b8.AuthEventNone
import b8.AuthEventRequest
import b8.AuthEventUnknown
import b8.AuthUiEvent
import b8.EntryReducer
import b8.EntryUiState

import c8.EntryDestination

class EntryViewModel(
    savedStateHandle: SavedStateHandle,
    adRepository: m5.ActivityDependencyProvider,
) : MviViewModel<EntryUiState>(
    adEvents = adRepository.adEvents(),
), DefaultLifecycleObserver {
    val initialUiState = EntryUiState()
    /**
     * Read once at construction. The cast throws ClassCastException if NavArgsReader returns
     * anything other than EntryArgs.
     */
    val destination: EntryDestination =
        (NavArgsReader.read(EntryArgs::class.java, savedStateHandle) as EntryArgs).destination

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun initialState(): EntryUiState = initialUiState

    fun onAuthEvent(event: AuthUiEvent) {
        when (event) {
            AuthEventNone -> {}
            is AuthEventRequest -> setState(EntryReducer(this, 0))
            is AuthEventLaunch -> {
                val activity = event.activity
                // The activity's main executor makes the prompt deliver its callbacks on the main
                // thread.
                val executor = ContextCompat.getMainExecutor(activity)
                val callback = AuthCallback(this)
                val prompt = BiometricPrompt(activity, executor, callback)
                // Allowing DEVICE_CREDENTIAL lets the user fall back to a PIN, pattern or
                // password. With that authenticator set, BiometricPrompt forbids a negative
                // button, so none is added.
                val promptInfo = BiometricPrompt.PromptInfo.Builder()
                    .setTitle("Biometric Authentication")
                    .setAllowedAuthenticators(
                        BiometricManager.Authenticators.BIOMETRIC_STRONG or
                            BiometricManager.Authenticators.DEVICE_CREDENTIAL
                    )
                    .build()
                // Shows the prompt at once. Success, failure and errors arrive later on the
                // callback, not as a return value.
                prompt.authenticate(promptInfo)
            }

            AuthEventUnknown -> {}

            AuthEventCancel -> {
                setState(EntryReducer(this, 1))
            }
        }
    }
}
