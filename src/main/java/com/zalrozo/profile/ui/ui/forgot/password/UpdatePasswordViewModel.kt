/*
 * Drives the step that sets a new password after a reset. handleEvent launches a coroutine in
 * viewModelScope and routes UpdatePassword events to updatePassword. updatePassword shows loading,
 * then wraps a PasswordRequest in BlockFlow and ResponseFlow. flowOn moves that upstream work onto
 * the API's IO dispatcher, while ResetCollector receives the values in the launching coroutine.
 * The token and email are read from the navigation arguments in SavedStateHandle when the view
 * model is created.
 */
package com.zalrozo.profile.ui.ui.forgot.password

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import api.ProfileApi
import base.StoreViewModel as BaseViewModel
import collectors.ResetCollector
import common.BlockFlow
import dagger.hilt.android.lifecycle.HiltViewModel
import dialogs.DialogProvider
import forgotpassword.PasswordError
import forgotpassword.PasswordEvent
import forgotpassword.PasswordScreen
import forgotpassword.PasswordState
import javax.inject.Inject
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import loading.ShowLoading
import navigation.UpdatePasswordArgs
import requests.PasswordRequest
import requests.ResponseFlow
import strings.StringResource

@HiltViewModel
class UpdatePasswordViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val profileApi: ProfileApi,
    private val stringResource: StringResource,
    private val dialogProvider: DialogProvider,
) : BaseViewModel<PasswordState>(),
    DefaultLifecycleObserver {

    private val resetToken: String = UpdatePasswordArgs.fromSavedState(savedStateHandle).token
    private val userEmail: String = UpdatePasswordArgs.fromSavedState(savedStateHandle).email
    private suspend fun updatePassword(newPassword: String, confirmPassword: String) {
        dispatch(ShowLoading(22))
        // The email sent with the request comes from currentState, not from userEmail taken from
        // the navigation arguments.
        val email = currentState.email

        // The request flow runs on the API's IO dispatcher
        ResponseFlow(
            BlockFlow(
                PasswordRequest(
                    profileApi.service,
                    null,
                    profileApi,
                    newPassword,
                    email, confirmPassword
                )
            ),
            profileApi,
            6
        ).flowOn(profileApi.dispatchers.io)
            .collect(ResetCollector(this, 5))

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {

    }

    /**
     * Starts with empty password fields, EMPTY_PASSWORD as the error and the UPDATE_PASSWORD
     * screen.
     */
    override fun initialState(): PasswordState = PasswordState(
        false,
        true,
        true,
        "",
        "",
        false,
        PasswordError.EMPTY_PASSWORD,
        PasswordScreen.UPDATE_PASSWORD,
        null,
        null
    )


    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    fun handleEvent(event: PasswordEvent) {
        // Each event starts its own coroutine, so two quick UpdatePassword events can send two
        // requests at the same time.
        viewModelScope.launch {
            when (event) {
                is PasswordEvent.UpdatePassword -> updatePassword(
                    event.newPassword,
                    event.confirmPassword
                )

                is PasswordEvent.AnyAction -> {}
            }
        }
    }


}
