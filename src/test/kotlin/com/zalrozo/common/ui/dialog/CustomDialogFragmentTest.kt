package com.zalrozo.common.ui.dialog

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.zalrozo.common.ui.dialog.model.DialogConfiguration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CustomDialogFragmentTest {

    // A dialog made cancelable through newInstance stays cancelable once shown.
    @Test
    fun cancelableDialogCanBeCancelled() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val configuration = DialogConfiguration(
            title = "Payment failed",
            description = "Please try again",
            mainImage = null,
            requestKey = "subscription_fragment_key",
            primaryActionName = "OK",
        )
        val fragment = CustomDialogFragment.newInstance(configuration, true)
        fragment.show(activity.supportFragmentManager, "dialog")
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(shadowOf(fragment.requireDialog()).isCancelable)
    }
}
