/*
 * Backs the edit-profile screen by taking the profile passed in through saved state, keeping an
 * EditProfileState through BaseViewModel, and sending the edited name and image to the profile
 * API. UI events enter through handleEvent, which launches an EditProfileEventTask. saveProfile
 * builds an UpdateProfileRequest with the stored token, runs it on the API's io dispatcher and
 * hands each emitted result to a ResultCollector bound to this view model.
 */
package com.zalrozo.profile.ui.ui.profile.edit

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import api.ProfileApi
import base.BaseViewModel
import collectors.ResultCollector
import com.zalrozo.beam.core.api.model.UserProfile
import dialogs.DialogProvider
import dispatchers.DispatcherProvider
import editprofile.EditProfileError
import editprofile.EditProfileEvent
import editprofile.EditProfileEventTask
import editprofile.EditProfileState
import flows.BlockFlow
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import lambdas.CapturingLambda
import remote.ApiClient
import requests.ResponseFlow
import requests.UpdateProfileRequest
import secrets.AppSecrets
import strings.StringResource

class EditProfileScreenViewModel(
    val dispatcher: DispatcherProvider,
    val profileApi: ProfileApi,
    val appSecrets: AppSecrets,
    val stringResource: StringResource,
    val dialogProvider: DialogProvider,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<EditProfileState, EditProfileEvent>(0), DefaultLifecycleObserver {

    /**
     * The "userProfile" saved-state entry must exist when the view model is built; if it is
     * missing, construction fails with a RuntimeException before the init block runs.
     */
    val userProfile: UserProfile = savedStateHandle.get<UserProfile>("userProfile")
        ?: throw RuntimeException("'userProfile' argument is mandatory, but was not present!")

    init {
        // Kotlin runs initializers and init blocks in declaration order, so userProfile is already
        // assigned when this update is queued.
        updateState(CapturingLambda(this, 10))
    }

    override fun initialize(): EditProfileState {
        // Initial state handed to BaseViewModel; the error slot starts as EMPTY_NAME.
        return EditProfileState(false, "", "", null, null, null, true, EditProfileError.EMPTY_NAME, null)
    }

    suspend fun saveProfile() {
        // A missing token throws NullPointerException here, so saving needs a stored token.
        val secrets = appSecrets.token()!!
        // Only surrounding whitespace is removed, e.g. "  Jo " is sent as "Jo".
        val username = currentState().name.trim()
        val image = currentState().image

        val api = profileApi
        ResponseFlow(
            BlockFlow(UpdateProfileRequest(api.client as ApiClient, null, image, api, secrets, username)),
            api,
            7
        )
            .flowOn((api.dispatchers as DispatcherProvider).io as CoroutineContext)
            .collect(ResultCollector(this, 7))
    }

    fun handleEvent(event: EditProfileEvent) {
        // Each event gets its own coroutine, so events can overlap and are cancelled when
        // viewModelScope ends.
        viewModelScope.launch(block = EditProfileEventTask(event, this, null))
    }
}
