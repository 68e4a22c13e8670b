package app.core.contract

import com.zalrozo.beam.clone.presentation.components.CustomDialogData

/**
 * Holds the one mandatory payload that CustomDialogDestination parses from its route.
 */
data class CustomDialogArgs(
    val customDialogData: CustomDialogData
) {
    // Printed under the generic NavArgs name shared by all destination arguments.
    override fun toString() = "NavArgs(customDialogData=$customDialogData)"
}
