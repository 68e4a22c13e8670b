/*
 * Acts as a button click handler for a custom dialog: the type code picks which ActionKind is sent
 * with the dialog result, and in every branch the result is sent before the dialog is dismissed.
 */
package app.dialog3

import android.view.View
import app.lookup.ActionKind
import app.share.ui.ComposeHelpers
import com.zalrozo.common.ui.dialog.CustomDialogFragment
import com.zalrozo.common.ui.dialog.model.DialogConfiguration

class DialogButtonAction(
    private val dialog: CustomDialogFragment,
    private val config: DialogConfiguration,
    private val type: Int, // 0=Close, 1=Positive, other=Negative
) : (View) -> Unit {

    override fun invoke(v: View) {
        // Any code other than 0 or 1, including negative values, takes the Negative branch.
        when (type) {
            0 -> { // Close
                ComposeHelpers.sendDialogResult(dialog, config, action = ActionKind.CLOSE)
                dialog.dismiss()
            }
            1 -> { // Positive
                ComposeHelpers.sendDialogResult(dialog, config, action = ActionKind.POSITIVE)
                dialog.dismiss()
            }
            else -> { // Negative
                ComposeHelpers.sendDialogResult(dialog, config, action = ActionKind.NEGATIVE)
                dialog.dismiss()
            }
        }
    }
}
