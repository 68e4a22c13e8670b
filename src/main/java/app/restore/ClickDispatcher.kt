package app.restore

import android.view.View
import com.zalrozo.beam.subscription.ui.screen.trial.SubscriptionTrialFragment
import com.zalrozo.common.ui.screen.activities.internal.WebViewActivity

/**
 * One listener class serves several views. The kind picks the branch, and the target must be the
 * matching type or the cast throws. Any kind not listed falls to the last branch.
 */
class ClickDispatcher(private val target: Any?, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as SubscriptionTrialFragment).viewModel.startPurchase(true)
            1 -> (target as WebViewActivity).onBackPressedDispatcher.onBackPressed()
            // Kinds 2 to 7 and the last branch (library and text field listeners) wait in
            // ClickDispatcherPending.kt; a click with one of them fails with its kind.
            else -> throw AssertionError(kind)
        }
    }
}
