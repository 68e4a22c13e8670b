package com.zalrozo.beam.dashboard.activities.feedback

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.feedback.StringResourceProvider
import app.feedback.UiStateUpdater
import app.json.SupportHolder
import dashboard.PopupScreenProvider
import dispatchers.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.Result2
import validation.EmailValidator

/**
 * Job 11, feedback: the form's send button stays off while the email is empty or malformed (or the
 * message is blank) and turns on once both are filled in with a well-formed email.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedbackFormTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** Nothing is sent in this test; the form alone decides whether sending is offered. */
    private val backend = object : PopupScreenProvider {
        override suspend fun sendFeedback(title: String, userMessage: String, source: String, sendLogs: Boolean): Flow<Result2> =
            emptyFlow()
    }

    private val viewModel = FeedbackViewModel(
        StringResourceProvider(SupportHolder(app, 0)),
        object : DispatcherProvider {
            override val io = Dispatchers.Unconfined
        },
        backend,
        StringResourceProvider(SupportHolder(app, 0)),
        EmailValidator(),
    )

    /** Types [text] into the email field (mode 0) or the message field (mode 1), as the screen does. */
    private fun type(text: String, field: Int): Boolean {
        viewModel.updateState(UiStateUpdater(text, viewModel, field))
        return viewModel.uiState.value.isSubmitButtonEnabled
    }

    @Test
    fun onlyAFilledFormWithAWellFormedEmailCanBeSent() {
        assertFalse("a message without an email", type("The transfer stopped halfway", 1))
        assertFalse("a malformed email", type("someone@", 0))
        assertFalse("an email with spaces", type(" someone@example.com", 0))
        assertTrue("a well-formed email", type("someone@example.com", 0))
        assertFalse("a blank message", type("   ", 1))
    }
}
