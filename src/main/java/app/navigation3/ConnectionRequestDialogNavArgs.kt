/*
 * Holds the one decoded argument of ConnectionRequestDialog, as its parse builds it.
 */
package app.navigation3

import com.zalrozo.beam.share.presentation.components.dialogs.CustomDialogData

data class ConnectionRequestDialogNavArgs(
    val customDialogData: CustomDialogData,
) {
    /**
     * Overrides the data-class default so the text reads "NavArgs(...)".
     */
    override fun toString(): String = "NavArgs(customDialogData=$customDialogData)"
}
