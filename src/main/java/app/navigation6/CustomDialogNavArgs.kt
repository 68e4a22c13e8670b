package app.navigation6

import com.zalrozo.beam.clutterfly.presentation.components.CustomDialogData

data class CustomDialogNavArgs(
    val customDialogData: CustomDialogData
) {
    /**
     * The printed prefix is the generic "NavArgs", not the class name.
     */
    override fun toString(): String = "NavArgs(customDialogData=$customDialogData)"
}
