/*
 * Drives a verification-code screen: on creation it requests a code for the recipient and starts a
 * 600-second countdown, and it reacts to submit and resend events. The flow mode and recipient
 * come from navigation arguments in SavedStateHandle, and the mode chooses the kind of code
 * requested. The countdown value lives in SavedStateHandle under time_remaining and is copied into
 * the UI state every second. Loading is set before each network call and cleared when that call's
 * flow emits.
 */
package com.zalrozo.profile.ui.ui.verification

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import destinations.VerificationDestination
import dialogs.DialogProvider
import dispatchersimpl.DefaultDispatcherProvider
import flowbuilders.BlockFlow
import kotlinx.coroutines.flow.flowOn
import profileapi.ProfileApi
import profilerequests.ProfileResultFlow
import profilerequests.VerifyCodeRequest
import strings.StringResource
import verificationcodes.CodeType
import verificationui.ButtonAction
import verificationui.EditMode
import verificationui.FlowMode
import verificationui.VerificationEvent
import verificationui.VerificationState
import viewmodels.DefaultViewModel

internal class VerificationViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val dispatcher: DefaultDispatcherProvider,
    private val profileApi: ProfileApi,
    private val stringResource: StringResource,
    private val dialogProvider: DialogProvider,
) : DefaultViewModel<VerificationState, VerificationEvent>(0), DefaultLifecycleObserver {

    /**
     * Both fields parse the navigation arguments separately from the same handle.
     */
    private val flowMode: FlowMode =
        VerificationDestination.argsFrom(savedStateHandle).flowMode
    private val recipient: String =
        VerificationDestination.argsFrom(savedStateHandle).recipient

    private var countdownJob: Job? = null

    /**
     * sendCode suspends until its request flow completes, so the countdown starts only after that.
     */
    init {
        viewModelScope.launch {
            sendCode()
            startCountdown()
        }
    }

    /**
     * 600L is the starting countdown in seconds, the same value startCountdown resets to.
     */
    override fun createInitialState(): VerificationState {
        return VerificationState(
            false,
            flowMode,
            600L,
            recipient,
            false,
            ButtonAction.SUBMIT,
            EditMode.VERIFICATION,
            null,
            null,
        )
    }

    fun handleEvent(event: VerificationEvent) {
        // Each event runs in its own coroutine, so quick repeated clicks can run at the same time.
        viewModelScope.launch {
            when (event) {
                is VerificationEvent.SubmitButtonClicked -> {
                    verifyCode(
                        code = event.verificationCode,
                    )
                }

                is VerificationEvent.GetNewCodeButtonClicked -> {
                    // Resend follows the same order as init: request a code, then restart the
                    // countdown.
                    sendCode()
                    startCountdown()
                }
            }
        }
    }

    private suspend fun sendCode() {
        updateState { copy(isLoading = true) }
        // Only SIGN_UP requests an ACTIVATION code; every other mode requests a password-reset
        // code.
        val type = when (flowMode) {
            FlowMode.SIGN_UP -> CodeType.ACTIVATION
            else -> CodeType.RESET_PASSWORD
        }
        profileApi.requestVerificationCode(recipient, type.key)
            .collect {
                // Loading is cleared whenever the flow emits, whatever the result.
                updateState { copy(isLoading = false) }
            }
    }

    private fun startCountdown() {
        updateState { copy(timeRemaining = 600L) }
        // The loop reads from the handle rather than from the UI state, so the count survives
        // process recreation.
        savedStateHandle["time_remaining"] = 600L
        // Cancelling the previous job keeps only one ticker working on the shared key; two tickers
        // would make the value drop by two each second.
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch(dispatcher.io) {
            while (true) {
                delay(1000)
                // Example: 600 becomes 599 after the first second, and the loop stops after the
                // tick that writes 0, about 600 seconds later. A missing key reads as 0, so the
                // loop writes -1 and stops.
                val remaining = (savedStateHandle.get<Long>("time_remaining") ?: 0L) - 1
                savedStateHandle["time_remaining"] = remaining
                updateState { copy(timeRemaining = remaining) }
                if (remaining <= 0) {
                    break
                }
            }
        }
    }

    private suspend fun verifyCode(code: String) {
        updateState { copy(isLoading = true) }
        // Reads the email from the current state value rather than from the recipient field.
        val email = state().stateFlow.value.email
        // Verification request, run on the profile API's IO dispatcher
        ProfileResultFlow(
            BlockFlow(VerifyCodeRequest(profileApi.jsonParser, null, profileApi, email, code)),
            profileApi,
            8,
        ).flowOn(profileApi.dispatcherProvider.io)
            .collect {
                updateState { copy(isLoading = false) }
            }
    }

}
