/*
 * Treats any rating change as the final answer: it sends a POSITIVE result carrying the rating,
 * then dismisses the dialog.
 */
package app.dialog3

import android.widget.RatingBar
import app.lookup.ActionKind
import app.share.ui.ComposeHelpers
import com.zalrozo.common.ui.dialog.RateUsDialogFragment
import com.zalrozo.common.ui.dialog.model.DialogConfiguration

class RateUsRatingListener(
    private val dialogFragment: RateUsDialogFragment,
    private val config: DialogConfiguration,
) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        // fromUser is not checked, so a rating set from code also sends a result. A null
        // extraDataKey is replaced before pairing.
        ComposeHelpers.sendDialogResult(
            dialogFragment, config, action = ActionKind.POSITIVE,
            (config.extraDataKey ?: "") to rating
        )
        dialogFragment.dismiss()
    }
}
