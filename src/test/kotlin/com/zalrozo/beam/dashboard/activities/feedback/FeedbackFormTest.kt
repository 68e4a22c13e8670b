package com.zalrozo.beam.dashboard.activities.feedback

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.brabedor.datatransferapp.filesharing.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.tapText
import testing.typeInto
import java.util.concurrent.TimeUnit

/**
 * Feedback: on the feedback screen (its view model from the app's DI), a form with an
 * empty or malformed email is not sent; a well-formed one reaches the backend with the email and
 * the message, and the screen reports it sent.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackFormTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun onlyAFormWithAWellFormedEmailReachesTheBackend() {
        val backend = BackendServer.start()
        backend.errorLogs.clear()
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get().window.decorView
        val submit = app.getString(R.string.btn_submit)

        fun send(email: String, waitMillis: Long = 1_000): Int {
            assertTrue(typeInto(screen, 0, email))
            assertTrue(typeInto(screen, 1, "The transfer stopped halfway"))
            idle()
            tapText(screen, submit)
            val until = System.currentTimeMillis() + waitMillis
            while (backend.errorLogs.isEmpty() && System.currentTimeMillis() < until) idle()
            return backend.errorLogs.size
        }

        assertEquals("an empty email", 0, send(""))
        assertEquals("a malformed email", 0, send("someone@"))
        assertEquals("a well-formed email", 1, send("someone@example.com", 10_000))
        assertEquals("someone@example.com", backend.errorLogs[0]["email"])
        assertTrue(backend.errorLogs[0]["scenario"]!!.contains("User Wrote : The transfer stopped halfway"))
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }
}
