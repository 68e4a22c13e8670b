/*
 * Drives the sign-up form. SignUpState carries the shared FormState, and the view model sends
 * either an activation-code request or the sign-up request to the profile API. Both requests
 * report through a SignUpResultCollector bound to this view model, built with a different second
 * argument for each. UI events arrive through handleEvent, which launches a SignUpEventTask in
 * viewModelScope.
 */
package com.zalrozo.profile.ui.ui.signup

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.viewModelScope
import api.ProfileApi
import base.BaseViewModel
import codes.CodeType
import dialogs.DialogProvider
import dispatchers.DispatcherProvider
import flows.BlockFlow
import forms.FormState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import models.SignUpBody
import remote.ApiClient
import requests.ResponseFlow
import requests.SignUpRequest
import sharedlambdas.SharedLambda
import signupform.SignUpError
import signupform.SignUpEvent
import signupform.SignUpEventTask
import signupform.SignUpResultCollector
import signupform.SignUpState
import strings.StringResource

class SignUpViewModel(
    val profileApi: ProfileApi,
    val stringResource: StringResource,
    val dialogProvider: DialogProvider,
) : BaseViewModel<SignUpState, SignUpEvent>(0), DefaultLifecycleObserver {

    override fun initialize(): SignUpState {
        // Initial state with blank text fields and the error preset to EMPTY_EMAIL.
        return SignUpState(formState, false, true, "", "", "", false, SignUpError.EMPTY_EMAIL, null, null)
    }

    val formState = FormState()

    fun resetForm(){
        updateState(SharedLambda(27))
    }

    suspend fun requestActivation(){
        updateState(SharedLambda(28))

        val email = currentState().email
        // The API receives the ACTIVATION type's key, not the enum constant itself.
        val codeType = CodeType.ACTIVATION.key

        // sendCode's flow is collected as returned, with no flowOn, unlike the request built in
        // submitSignUp.
        val result = profileApi.sendCode(email, codeType)

        result.collect(SignUpResultCollector(this, 0))
    }

    suspend fun submitSignUp() {
        // Only the name is trimmed; email and password are sent exactly as typed.
        val auth = SignUpBody(
            currentState().name.trim(),
            currentState().email,
            currentState().password
        )

        val api = profileApi
        ResponseFlow(
            BlockFlow(SignUpRequest(api.client as ApiClient, null, api, auth)),
            api,
            5
        )
            .flowOn((api.dispatchers as DispatcherProvider).io as CoroutineContext)
            .collect(SignUpResultCollector(this, 1))
    }

    fun handleEvent(event: SignUpEvent) {
        // Each event runs in its own coroutine, cancelled along with viewModelScope.
        viewModelScope.launch(block = SignUpEventTask(event, this, null))
    }
}
