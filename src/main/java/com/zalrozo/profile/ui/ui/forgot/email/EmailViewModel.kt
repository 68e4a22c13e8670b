/*
 * Drives the forgot-password email step. The screen sends EmailEvent values to handleEvent, which
 * launches a coroutine in viewModelScope. For a reset request, it shows loading, sends the email
 * from the current state to the profile API's validate call with the reset-password key, and hands
 * the resulting flow to ResetCollector. State starts with an empty email and EMPTY_EMAIL as the
 * error.
 */
package com.zalrozo.profile.ui.ui.forgot.email

import account.ValidateType
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import api.ProfileApi
import base.StoreViewModel as BaseViewModel
import collectors.ResetCollector
import dagger.hilt.android.lifecycle.HiltViewModel
import dialogs.DialogProvider
import forgotemail.EmailError
import forgotemail.EmailEvent
import forgotemail.EmailState
import javax.inject.Inject
import kotlinx.coroutines.launch
import loading.ShowLoading
import strings.StringResource

@HiltViewModel
class EmailViewModel @Inject constructor(
    private val profileApi: ProfileApi,
    private val stringResource: StringResource,
    private val dialogProvider: DialogProvider
) : BaseViewModel<EmailState>(),
    DefaultLifecycleObserver {
    private suspend fun requestPasswordReset() {
        dispatch(ShowLoading(12))

        // The email is read from currentState when the request starts, so later edits do not
        // change a request already in flight.
        val email = currentState.email
        profileApi.validate(
            email, ValidateType
                .RESET_PASSWORD.key
        )
            .collect(ResetCollector(this, 4))


    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun initialState(): EmailState = EmailState(false, "", false, EmailError.EMPTY_EMAIL, null, null)
    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    fun handleEvent(event: EmailEvent) {
        viewModelScope.launch {
            when (event) {
                is EmailEvent.RequestPasswordReset -> requestPasswordReset()

                is EmailEvent.UpdateEmail -> {}
                is EmailEvent.AnyAction -> {}
            }
        }

    }


}
