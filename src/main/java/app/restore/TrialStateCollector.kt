/*
 * Renders each subscription view state emitted for the trial screen. Loaded products go to the
 * product adapter, and the fragment's selected product is preselected once. The subscription state
 * drives a progress dialog and, once active, a fragment replacement. The buy button is rebuilt as
 * two lines: a formatted trial text, then a smaller price line in a medium typeface.
 */
package app.restore

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.action.CancelAction
import app.action.ObjectAction
import app.action.RetryAction
import app.placeholder.SubscriptionViewState
import app.fonts.loadTypeface
import app.subscription.model.Active
import app.subscription.model.Dismissed
import app.subscription.model.Failed
import app.subscription.model.SubscriptionState as PurchaseState
import app.text.SpanFactory
import app.ui.screens.ScreenComposables
import com.zalrozo.beam.subscription.ui.screen.trial.SubscriptionTrialFragment
import com.zalrozo.common.ui.dialog.ProgressDialogFragment
import com.brabedor.datatransferapp.filesharing.R
import kotlinx.coroutines.flow.FlowCollector

internal class TrialStateCollector(private val fragment: SubscriptionTrialFragment) :
    FlowCollector<SubscriptionViewState> {
    override suspend fun emit(value: SubscriptionViewState) {
        val products = value.products.data
        if (products != null) {
            // The flag is cleared before the search, so preselection happens for the first product
            // list only, even when no product matches selectedProductId.
            if (fragment.defaultSelected) {
                fragment.defaultSelected = false
                products.find { it.item.id == fragment.selectedProductId }?.let {
                    fragment.viewModel.selectPlan(it)
                }
            }
            fragment.productAdapter.submitList(products)
        }
        // A subscription still loading has no state yet: handlePurchaseState reads null as loading.
        val purchaseState = value.subscription.data
        // With no data and no loading, the dialog is left as it is.
        if (purchaseState != null || value.subscription.loading) {
            handlePurchaseState(purchaseState)
        }
        val spannableStringBuilder = SpannableStringBuilder()
        val format = fragment.requireContext().getString(R.string.start_number_of_days_free_trial)
        val string =
            String.format(format, "3")

        spannableStringBuilder.append(string)
        spannableStringBuilder.append("\n")
        val arrayOfSpans =
            arrayOf(
                AbsoluteSizeSpan(fragment.resources.getDimensionPixelSize(R.dimen.dp_10)),
                SpanFactory.createTypefaceSpan(
                    loadTypeface(
                        R.font.inter_medium,
                        fragment.requireContext()
                    )!!
                )
            )
        // The length is taken after the newline, so both spans cover only the second line.
        val length = spannableStringBuilder.length
        val price =
            value.selectedSubscriptionProduct?.basePlan?.price?.formattedPrice
        val type =
            value.selectedSubscriptionProduct?.type
        // Maps the selected product's type to a lowercased period label. Any type other than the
        // three actions throws NoWhenBranchMatchedException, and with no selected product the
        // label is null.
        val no =
            type?.let {
                (when (it) {
                    RetryAction.INSTANCE -> fragment.getString(R.string.month_after_free_trial)
                    ObjectAction.INSTANCE -> fragment.getString(R.string.week_after_free_trial)
                    CancelAction.INSTANCE -> fragment.getString(R.string.year_after_free_trial)
                    else -> throw NoWhenBranchMatchedException()
                }).lowercase()
            }
        val string1 =
            "($price/$no)"
        spannableStringBuilder.append(string1)
        for (obj in arrayOfSpans) {
            spannableStringBuilder.setSpan(obj, length, spannableStringBuilder.length, 17)
        }
        val charSequence = SpannedString(spannableStringBuilder)
        val button = fragment.binding.buySubscription
        button.setText(charSequence, TextView.BufferType.SPANNABLE)
    }

    private fun handlePurchaseState(state: PurchaseState?) {
        when (state) {
            null -> {
                // A null state means loading. An existing progress dialog is reused; otherwise a
                // new one is created and stored on the fragment. The dialog is then shown only if
                // it is not already visible.
                val dialog =
                    fragment.progressDialog
                            ?: run { ProgressDialogFragment() }
                            .also { fragment.progressDialog = it }

                ScreenComposables.showIfNotVisible(
                    dialog,
                    fragment.requireActivity().supportFragmentManager
                )
            }

            is Failed, Dismissed -> {
                // Failed and Dismissed only close an open dialog and do not navigate.
                fragment.progressDialog?.let {
                    ScreenComposables.dismissSafely(it)
                }
            }

            is Active -> {
                fragment.progressDialog?.let {
                    ScreenComposables.dismissSafely(it)
                }
                val navigator =
                    fragment.eventTracker
                val parentFragmentManager =
                    fragment.parentFragmentManager
                // The fallback container is the id of the view holding this fragment's root view.
                // A "parent_container" argument overrides it, and the fallback is also used when
                // there are no arguments.
                val id =
                    (fragment.view as ViewGroup).parent as View
                val id2 = id.id
                val arguments = fragment.arguments
                navigator.replaceSubscriptionFragment(
                    parentFragmentManager,
                    arguments?.getInt("parent_container", id2) ?: id2
                )
            }
        }
    }
}
