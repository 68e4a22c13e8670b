/*
 * Renders a SubscriptionViewState into the subscription screen: the loading indicator, the product
 * list, a progress dialog while the subscription is pending, the trial suggestion and the buy
 * button text. On an Active subscription, it shows the result dialog if SubscriptionDismissLambda
 * set dialogShown, and otherwise replaces the fragment through adapterHolder. One price-and-period
 * string feeds both the suggestion details and the bracketed second line of the buy button.
 */
package app.subscription

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.action.CancelAction
import app.action.ObjectAction
import app.action.RetryAction
import app.subscription.model.Active as Subscribed
import app.subscription.model.Failed as SubscriptionFailed
import app.placeholder.SubscriptionViewState
import extensions.dismissSafely
import extensions.showIfNotVisible
import app.text.SpanFactory.createTypefaceSpan
import com.zalrozo.beam.subscription.ui.screen.main.SubscriptionFragment
import com.zalrozo.common.ui.dialog.ProgressDialogFragment
import com.brabedor.datatransferapp.filesharing.R
import java.util.Locale

class SubscriptionStateRenderer(
    private val fragment: SubscriptionFragment
) : suspend (SubscriptionViewState) -> Unit {
    override suspend fun invoke(value: SubscriptionViewState) {
        // The indicator shows only while both the subscription and the products are loading; when
        // either finishes, it is hidden.
        this.fragment.binding!!.progress.setVisibility(if (value.subscription.loading && value.products.loading) View.VISIBLE else View.GONE)
        // A null product list leaves the adapter's current list unchanged.
        value.products.data?.let { data ->
            this.fragment.productAdapter.submitList(data)
        }
        // A subscription still loading has no state yet: null reads as loading (as TrialStateCollector reads it).
        value.subscription.takeIf { it.data != null || it.loading }?.let { resource ->
            when (resource.data) {
                null -> {
                    // The progress dialog is created once and stored on the fragment, so later
                    // loading states reuse the same instance.
                    val instance = this.fragment.progressDialog
                        ?: ProgressDialogFragment().also { dialog ->
                            this.fragment.progressDialog = dialog
                        }
                    // The dialog is hosted on the activity's fragment manager, not on the
                    // fragment's own manager.
                    instance.showIfNotVisible(this.fragment.requireActivity().supportFragmentManager)
                }
                is SubscriptionFailed -> {
                    // A failed subscription only closes the progress dialog; the safe call skips
                    // this when no dialog was created.
                    this.fragment.progressDialog?.dismissSafely()
                }
                is Subscribed -> {
                    this.fragment.progressDialog?.dismissSafely()
                    if (this.fragment.dialogShown) {
                        this.fragment.showResultDialog(value.actionType)
                    } else {
                        this.fragment.adapterHolder.replaceSubscriptionFragment(
                            this.fragment.parentFragmentManager,
                            this.fragment.getParentContainerId()
                        )
                    }
                }
                else -> Unit
            }
        }
        // The trial suggestion is visible only when the selected product has a trial plan.
        this.fragment.binding!!.suggestionView.setVisibility(
            if (value.selectedSubscriptionProduct?.trialPlan != null) View.VISIBLE else View.GONE
        )
        val formattedPrice = value.selectedSubscriptionProduct?.basePlan?.price?.formattedPrice
        val selectedPlan = value.selectedSubscriptionProduct?.type
        // The product type maps to a lowercased period label: RetryAction to month, ObjectAction
        // to week and CancelAction to year. For example, a formatted price of 4.99 with
        // RetryAction and a month string of Month gives 4.99/month.
        val planLabel = when (selectedPlan) {
            null -> null
            RetryAction.INSTANCE -> this.fragment.getString(R.string.month).lowercase(Locale.ROOT)
            ObjectAction.INSTANCE -> this.fragment.getString(R.string.week).lowercase(Locale.ROOT)
            CancelAction.INSTANCE -> this.fragment.getString(R.string.year).lowercase(Locale.ROOT)
            else -> null
        }
        val purchaseDetails = "$formattedPrice/$planLabel"
        this.fragment.binding!!.suggestionView.setDetailsText(
            this.fragment.getString(R.string.trail_details_cancel_anytime_during_trial, purchaseDetails)
        )
        val details = SpannableStringBuilder().apply {
            append(this@SubscriptionStateRenderer.fragment.getString(R.string.buy_subscription))
            append("\n")
        }
        // Both spans cover the same range: an absolute size from the dp_10 dimension and the
        // inter_medium font. If getFont returns null, the non-null assertion throws
        // NullPointerException.
        val spans = arrayOf(
            AbsoluteSizeSpan(this.fragment.resources.getDimensionPixelSize(R.dimen.dp_10)),
            createTypefaceSpan(ResourcesCompat.getFont(this.fragment.requireContext(), R.font.inter_medium)!!)
        )
        // The price details in brackets get the smaller, medium-weight style
        val start = details.length
        details.append("($purchaseDetails)")
        // Each span runs from start to the current end. For example, with a 12-character first
        // line plus the newline, start is 13 and the spans cover exactly the bracketed text.
        for (span in spans) {
            details.setSpan(
                span,
                start,
                details.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // The builder is copied into an immutable SpannedString before it is set as the button
        // text.
        this.fragment.binding!!.buyButton.setText(
            SpannedString(details),
            TextView.BufferType.SPANNABLE
        )
    }
}
