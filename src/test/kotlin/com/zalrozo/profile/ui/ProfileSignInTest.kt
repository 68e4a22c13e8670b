package com.zalrozo.profile.ui

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import api.DeviceInfoProvider
import api.FileDownloader
import api.ProfileApi
import app.di.AppComponent
import app.types.PreferenceStore
import backend.BackendServer
import com.brabedor.datatransferapp.filesharing.App
import com.zalrozo.profile.ui.ui.login.LoginViewModel
import com.zalrozo.profile.ui.ui.profile.view.ProfileScreenViewModel
import com.zalrozo.profile.ui.ui.signup.SignUpViewModel
import com.zalrozo.profile.ui.ui.verification.VerificationViewModel
import common.DispatcherProvider
import dialogs.DialogProvider
import json.JsonEngine
import login.LoginEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profileview.ProfileEvent
import remote.ApiClient
import retrofit2.Retrofit
import secrets.AppSecrets
import signupform.SignUpEvent
import strings.StringResource
import verificationui.FlowMode
import verificationui.VerificationEvent
import java.util.concurrent.TimeUnit

/**
 * The profile's sign-in (screens of another version that nothing reaches, so their view
 * models are built here over the app's own Retrofit client and preferences): a sign-in of an
 * unknown user is refused; a user signs up, verifies the emailed code, signs in (stored as the
 * signed-in user with the backend's token) and the profile screen fetches the profile with it.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileSignInTest {

    @Test
    fun aSignedUpAndVerifiedUserSignsInAndOthersAreRefused() {
        val backend = BackendServer.start()
        val app = ApplicationProvider.getApplicationContext<App>()
        val component = app.generatedComponent() as AppComponent
        val moshi = (component.moshiBuilderProvider.get() as com.squareup.moshi.Moshi.Builder).build()
        val api = ProfileApi((component.retrofitProvider.get() as Retrofit).create(ApiClient::class.java), JsonEngine(moshi), DispatcherProvider(0))
        val strings = object : StringResource {
            override fun getString(resId: Int, vararg formatArgs: Any?) = app.getString(resId, *formatArgs)
        }
        val dialogs = DialogProvider(AppComponent.provideResourceProvider(component))
        val secrets = AppSecrets(component.preferenceStoreProvider.get() as PreferenceStore)
        val email = "ann@example.com"

        val login = LoginViewModel(api, FileDownloader(app as Context, component.okHttpClient()), secrets, strings, dialogs)
        login.dispatch { it.copy(email = email, password = "secret1") }
        login.handleEvent(LoginEvent.Login)
        waitFor { login.currentState.message != null }
        assertEquals("wrong email or password", login.currentState.message)
        assertNull(secrets.profile())

        val signUp = SignUpViewModel(api, strings, dialogs)
        listOf(SignUpEvent.UpdateName("Ann"), SignUpEvent.UpdateEmail(email), SignUpEvent.UpdatePassword("secret1"), SignUpEvent.SignUp)
            .forEach { signUp.handleEvent(it); idle() }
        waitFor { backend.account.users.containsKey(email) }
        assertEquals("Ann", backend.account.users[email]!!.name)

        val verification = VerificationViewModel(
            SavedStateHandle(mapOf("flowMode" to FlowMode.SIGN_UP, "recipient" to email)), DispatcherProvider(0), api, strings, dialogs,
        )
        waitFor { backend.account.codes.containsKey(email) }
        verification.handleEvent(VerificationEvent.SubmitButtonClicked(backend.account.codes[email]!!))
        waitFor { backend.account.users[email]!!.verified }

        login.handleEvent(LoginEvent.Login)
        waitFor { secrets.profile() != null }
        assertEquals("Ann", secrets.profile()!!.name)
        assertEquals(backend.account.users[email]!!.token, secrets.token())

        val profile = ProfileScreenViewModel(secrets, dialogs, api, strings, DeviceInfoProvider(app))
        profile.handleEvent(ProfileEvent.Refresh)
        waitFor { profile.currentState().profile != null }
        assertEquals(email, profile.currentState().email)
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }

    private fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) idle()
        assertTrue(condition())
    }
}
