package app.dialogs.config

import android.app.Application
import com.zalrozo.common.ui.dialog.compose.ComposeDialogConfiguration
import com.zalrozo.common.ui.dialog.compose.MainImageSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import serialization.ClassTypeInfo

// A popup dialog's configuration travels in its route ("popup_screen/<configuration>"); the
// destination reads it back through ComposeDialogConfigHolder's nav type.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComposeDialogConfigRouteTest {

    @Test
    fun configurationInTheRouteComesBackUnchangedAndTheNullMarkerGivesNull() {
        val progress = ComposeDialogConfiguration.ComposeProgressDialog("Preparing", "Please wait", null, null, MainImageSize(), null)
        val routeArgument = ClassTypeInfo(ComposeDialogConfiguration::class.java).serialize(progress)

        val navType = ComposeDialogConfigHolder.composeDialogConfigType
        assertEquals(progress, navType.parseValue(routeArgument))
        assertNull(navType.parseValue("\u0002null\u0003"))
    }
}
