package com.zalrozo.common.ui.dialog.compose

import android.app.Application
import android.os.Bundle
import android.os.Parcel
import app.dialogs2.ButtonStyle
import app.dialogs2.ButtonVariant
import app.dialogs2.DialogSensitivity
import app.dialogs2.DialogType
import app.navargs.Serializer
import dialog.state.ComposeDialogConfigSerializer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A custom dialog's configuration travels to its destination inside the navigation arguments
// (ComposeDialogConfigSerializer puts it in the Bundle), so it must come back out unchanged.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialogConfigurationParcelTest {

    // Bundles carry the configuration as a Parcelable; the string form is not used here.
    private val noStrings = object : Serializer {
        override fun toRouteString(value: Any?): String = error("not used")
        override fun fromString(value: String): Any? = error("not used")
    }

    private fun roundTrip(configuration: ComposeDialogConfiguration): ComposeDialogConfiguration? {
        val parcel = Parcel.obtain()
        try {
            Bundle().apply { putParcelable("dialog", configuration) }.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            val bundle = parcel.readBundle(javaClass.classLoader)!!
            return ComposeDialogConfigSerializer(noStrings).get(bundle, "dialog")
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun confirmationAndProgressDialogsComeBackUnchanged() {
        val confirmation = ComposeDialogConfiguration.ConfirmationDialog(
            primaryAction = ComposeAction("Delete", "delete", ButtonStyle.FILLED, "all"),
            secondaryAction = ComposeAction("Cancel", "cancel", ButtonStyle.OUTLINED, null),
            actionOrientation = ButtonVariant.HORIZONTAL,
            primaryActionType = DialogType.SENSITIVE,
            secondaryActionType = DialogSensitivity.WARNING,
            title = "Delete the backups?",
            description = null,
            mainImage = 7,
            mainImageSize = MainImageSize(52, 40),
            dismissRequest = null,
            composeDialogCloseAction = ComposeDialogCloseAction(3, 42, "close"),
        )
        val progress = ComposeDialogConfiguration.ComposeProgressDialog("Preparing", "Please wait", null, null, MainImageSize(), null)

        assertEquals(confirmation, roundTrip(confirmation))
        assertEquals(progress, roundTrip(progress))
    }
}
