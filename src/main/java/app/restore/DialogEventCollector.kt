/*
 * Turns each purchase event into an optional dialog built by
 * SubscriptionTrialFragment.createDialog from a title string, a description string and an icon. It
 * then shows the dialog through the activity's fragment manager. SILENCE yields no dialog, so
 * nothing is shown for it.
 */
package app.restore

import extensions.showIfNotVisible
import app.placeholder.PurchaseEvent
import com.zalrozo.beam.subscription.ui.screen.trial.SubscriptionTrialFragment
import com.brabedor.datatransferapp.filesharing.R

class DialogEventCollector(private val fragment: SubscriptionTrialFragment) {
    suspend operator fun invoke(purchaseEvent: PurchaseEvent) {
        // The when is used as an expression with no else branch, so it must cover every
        // PurchaseEvent value to compile.
        val dialog = when (purchaseEvent) {
            PurchaseEvent.SILENCE -> null
            PurchaseEvent.RESTORE -> SubscriptionTrialFragment.createDialog(fragment, R.string.subscription_not_found_title,R.string.subscription_not_found_description,R.drawable.ic_warning_red)
            PurchaseEvent.RESTORE_SUCCESS -> SubscriptionTrialFragment.createDialog(fragment, R.string.lb_success,R.string.subscription_restore_success_description,R.drawable.ic_check_with_circle)
            PurchaseEvent.PURCHASE ->SubscriptionTrialFragment.createDialog(fragment, R.string.error_exclamation,R.string.subscription_failed_please_try_again,R.drawable.ic_error_with_circle)
            // USER_NOT_SIGNED_IN reuses the same error title, text and icon as a failed PURCHASE.
            PurchaseEvent.USER_NOT_SIGNED_IN -> SubscriptionTrialFragment.createDialog(fragment, R.string.error_exclamation,R.string.subscription_failed_please_try_again,R.drawable.ic_error_with_circle)
        }
        if (dialog != null) {
            dialog.showIfNotVisible(fragment.requireActivity().supportFragmentManager)
        }
    }
}
