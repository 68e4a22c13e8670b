/*
 * Shows the signed-in user's profile. userProfile is seeded from appSecrets at construction and
 * re-read on every onResume, and a non-null value is pushed into ProfileState. fetchProfile
 * requests the profile from the API with the stored token, runs the request on the io dispatcher
 * and passes results to a ResultCollector. resetState and handleEvent drive the other state
 * changes, the latter by launching a ProfileEventTask.
 */
package com.zalrozo.profile.ui.ui.profile.view

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import api.DeviceInfoProvider
import api.ProfileApi
import base.BaseViewModel
import collectors.ResultCollector
import com.zalrozo.beam.core.api.model.UserProfile
import dialogs.DialogProvider
import dispatchers.DispatcherProvider
import flows.BlockFlow
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import lambdas.CapturingLambda
import profileview.ProfileEvent
import profileview.ProfileEventTask
import profileview.ProfileState
import remote.ApiClient
import requests.GetProfileRequest
import requests.ResponseFlow
import secrets.AppSecrets
import sharedlambdas.SharedLambda
import strings.StringResource

class ProfileScreenViewModel(
    val appSecrets: AppSecrets,
    val dialogProvider: DialogProvider,
    val profileApi: ProfileApi,
    val stringResource: StringResource,
    val deviceInfoProvider: DeviceInfoProvider,
) : BaseViewModel<ProfileState, ProfileEvent>(0), DefaultLifecycleObserver {

    override fun initialize(): ProfileState {
        return ProfileState(null, false, "", "", null)
    }

    /**
     * Stays null when no profile is stored.
     */
    var userProfile: UserProfile? = appSecrets.profile()

    // Reload the stored profile every time the screen comes back to the foreground.
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        val profile = appSecrets.profile()
        userProfile = profile
        // A null read still clears userProfile but leaves the displayed state unchanged.
        if (profile != null) {
            updateState(CapturingLambda(profile, 14))
        }
    }

    fun resetState() {
        updateState(SharedLambda(6))
    }

    suspend fun fetchProfile() {
        // Throws NullPointerException when no token is stored, so fetching requires a signed-in
        // user.
        val secrets = appSecrets.token()!!

        val api = profileApi
        ResponseFlow(
            BlockFlow(GetProfileRequest(api.client as ApiClient, null, api, secrets)),
            api,
            0
        )
            .flowOn((api.dispatchers as DispatcherProvider).io as CoroutineContext)
            .collect(ResultCollector(this, 9))
    }

    fun handleEvent(event: ProfileEvent) {
        // One coroutine per event in viewModelScope, cancelled when the view model is cleared.
        viewModelScope.launch(block = ProfileEventTask(event, this, null))
    }
}
