/*
 * Runs the login screen. handleEvent launches one coroutine per event. CheckActivation goes to a
 * validate call with the activation key, and Login goes to a login request run on the API's IO
 * dispatcher; LoginCollector collects both. The public suspend functions saveProfile and
 * uploadProfileImage store the user profile through AppSecrets and emit ProfileSaved with a
 * consent record pointing at HOME. If an image URL is present, the image is downloaded first and
 * the flow goes to ImageDownloadCollector.
 */
package com.zalrozo.profile.ui.ui.login

import account.ConsentRecord
import account.ValidateType
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import api.FileDownloader
import api.ProfileApi
import base.StoreViewModel as BaseViewModel
import com.zalrozo.beam.core.api.model.UserProfile
import common.BlockFlow
import common.ImageDownloadCollector
import dagger.hilt.android.lifecycle.HiltViewModel
import dialogs.DialogProvider
import downloads.download
import effects.ProfileSaved
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import loading.ShowLoading
import login.LoginAction
import login.LoginCollector
import login.LoginError
import login.LoginEvent
import login.LoginState
import navigation.Destination
import requests.LoginRequest
import requests.ResponseFlow
import secrets.AppSecrets
import strings.StringResource
import user.UserForm

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val profileApi: ProfileApi,
    private val fileDownloader: FileDownloader,
    val appSecrets: AppSecrets,
    private val stringResource: StringResource,
    private val dialogProvider: DialogProvider
) : BaseViewModel<LoginState>(),
    DefaultLifecycleObserver {

    fun clearError() {
        dispatch(LoginAction(0))
    }

    private suspend fun checkActivation() {
        dispatch(ShowLoading(29))
        profileApi.validate(
            currentState.email,
            ValidateType.ACTIVATION.key
        )
            .collect(LoginCollector(this, 0))

    }

    private suspend fun login() {
        dispatch(LoginAction(2))
        // Email and password are taken from currentState when the request starts, so edits made
        // after this point do not affect the request.
        val email = currentState.email
        val password = currentState.password
        // The request flow runs on the API's IO dispatcher
        ResponseFlow(
            BlockFlow(
                LoginRequest(
                    profileApi.service,
                    null,
                    profileApi,
                    email,
                    password
                )
            ),
            profileApi,
            1
        ).flowOn(profileApi.dispatchers.io)
            .collect(LoginCollector(this, 1))


    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun initialState(): LoginState = LoginState(false, true, "", "", false, LoginError.EMPTY_EMAIL, null, null)
    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    /**
     * Records the image file's absolute path, or null when no file is given. The save call returns
     * before ProfileSaved is emitted, so the effect follows the stored profile.
     */
    suspend fun saveProfile(userUpdate: UserForm, imageFile: File?) {
        val userProfile = UserProfile(
            true,
            userUpdate.id,
            userUpdate.name,
            userUpdate.email,
            imageFile?.absolutePath
        )
        appSecrets.saveUserProfile(userProfile)
        val consentRecord = ConsentRecord(Destination.HOME, true)
        effects.emit(
            ProfileSaved(
                consentRecord
            )
        )
    }
    suspend fun uploadProfileImage(userUpdate: UserForm) {
        // A null URL skips the download entirely, and the profile is saved with no image path.
        if (userUpdate.imageUrl == null) {
            dispatch(LoginAction(1))
            saveProfile(userUpdate, null)
            return
        }

        // Every download goes to the same fixed file name. The null case has already returned
        // above when !! is reached.
        fileDownloader
            .download(userUpdate.imageUrl!!, "user_profile_image.jpg", "Profile")
            .collect(ImageDownloadCollector(4, this, userUpdate))
        }

    fun handleEvent(event: LoginEvent) {
        viewModelScope.launch {
            when (event) {
                // Events other than CheckActivation and Login fall into the else branch and are
                // ignored.
                LoginEvent.CheckActivation -> checkActivation()
                LoginEvent.Login -> login()
                else -> {}
            }
        }

    }


}
