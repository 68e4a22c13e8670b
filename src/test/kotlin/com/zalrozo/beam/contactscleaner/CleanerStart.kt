package com.zalrozo.beam.contactscleaner

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.brabedor.datatransferapp.filesharing.R
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import testing.idle
import testing.tapText

/** Starts the contacts cleaner as [intent] does (its deep link unless given) and taps Continue on its consent screen. */
fun startPastConsent(
    context: Context,
    intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse("bradevan://module/cc")),
): Pair<ActivityController<ContactsCleanerActivity>, NavController> {
    val controller = Robolectric.buildActivity(ContactsCleanerActivity::class.java, intent.setClass(context, ContactsCleanerActivity::class.java)).setup()
    val navController = (controller.get().supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment).navController
    idle()
    assertTrue(tapText(controller.get().window.decorView, "Continue"))
    idle()
    return controller to navController
}
