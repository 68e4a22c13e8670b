/*
 * Wraps one CustomDialogData as a destination's navigation arguments, printed with a fixed NavArgs
 * prefix.
 */
package app.core.contract

import com.zalrozo.beam.clone.presentation.components.CustomDialogData

data class CustomDialogNavArgs(val customDialogData: CustomDialogData) {
    override fun toString(): String = "NavArgs(customDialogData=$customDialogData)"
}
