package com.zalrozo.beam.contactscleaner.ui.verification_code

import android.Manifest
import android.provider.ContactsContract
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.cleanup.DeviceContactsProvider
import com.brabedor.datatransferapp.filesharing.App
import com.brabedor.datatransferapp.filesharing.R
import com.chaos.view.PinView
import com.zalrozo.beam.contactscleaner.startPastConsent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.idle

/**
 * The verification code that the cleaner's delete screens ask for before a destructive step: the
 * dialog shows a random six-digit code; a wrong code is refused (the dialog stays), the shown code
 * typed lets it go.
 */
@RunWith(RobolectricTestRunner::class)
class VerificationCodeTest {

    @Test
    fun aWrongCodeIsRefusedAndTheShownCodeAccepted() {
        val context = ApplicationProvider.getApplicationContext<App>()
        Robolectric.buildContentProvider(DeviceContactsProvider::class.java).create(ContactsContract.AUTHORITY)
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        val (controller, navController) = startPastConsent(context)
        navController.navigate(R.id.verificationCodeFragment)
        idle()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        val dialog = host.childFragmentManager.fragments.filterIsInstance<VerificationCodeFragment>().single()
        val view = dialog.requireView()
        val code = view.findViewById<TextView>(R.id.random_number_tv).text.toString().replace(" ", "")
        assertEquals(6, code.length)

        val wrong = if (code == "000000") "111111" else "000000"
        view.findViewById<PinView>(R.id.pin_view).setText(wrong)
        view.findViewById<android.view.View>(R.id.btn_verify).performClick()
        idle()
        assertTrue(dialog.isAdded)
        assertEquals(R.id.verificationCodeFragment, navController.currentDestination?.id)

        view.findViewById<PinView>(R.id.pin_view).setText(code)
        idle()
        assertFalse(dialog.isAdded)
        assertEquals(R.id.mainFragment, navController.currentDestination?.id)
        controller.pause().stop().destroy()
    }
}
