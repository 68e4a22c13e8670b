/*
 * Shows the active subscription as a snapping carousel of features with page indicators, a pricing
 * button and two action buttons that call the injected router. It shares an activity-scoped view
 * model, registers it as an observer of this fragment's lifecycle in onCreate, and reads its state
 * flow in onViewCreated. The feature list and its count are read once from the current state
 * value. Two collectors on the view lifecycle react to later updates: one rebinds pricing, the
 * other drops the progress dialog when loading ends. A child fragment result under the
 * cancellation key finishes the host activity.
 */
package com.zalrozo.beam.subscription.ui.screen.active

import app.placeholder.FeatureListAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.PagerSnapHelper
import ui.util.PageIndicatorScrollListener
import com.zalrozo.beam.subscription.ui.screen.common.CarouselZoomLayoutManager
import com.zalrozo.common.ui.dialog.ProgressDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActiveSubscriptionBinding
import indicator.DataDetails
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.SubscriptionRouter
import app.provider.ScreenProvider
import app.provider.SubscriptionDetail
import com.zalrozo.beam.subscription.ui.model.FeatureListItem

@AndroidEntryPoint
class ActiveSubscriptionFragment : Hilt_ActiveSubscriptionFragment(0) {
    val viewModel: ActiveSubscriptionViewModel by activityViewModels()

    private lateinit var binding: ActiveSubscriptionBinding

    var progressDialog: ProgressDialogFragment? = null

    @Inject
    lateinit var subscriptionRouter: SubscriptionRouter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any child fragment that sets a result under this key closes the whole activity, and the
        // result bundle is ignored.
        childFragmentManager.setFragmentResultListener(
            "subscription_cancellation_key",
            this
        ) { _, _ ->
            requireActivity().finish()
        }
        // This drives the view model's onResume, which recomputes remaining storage each time this
        // fragment resumes.
        lifecycle.addObserver(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val newBinding = ActiveSubscriptionBinding.bind(view)
        binding = newBinding
        newBinding.featuresList.apply {
            PagerSnapHelper().attachToRecyclerView(this)
            // The count comes from the full list, before the adapter's filter below drops items
            // that are not FeatureListItem.
            val totalCount = viewModel.getUiState().value.featuresList.size

            // Setup Layout Manager
            layoutManager = CarouselZoomLayoutManager(context)
            adapter = FeatureListAdapter(viewModel.getUiState().value.featuresList.filterIsInstance<FeatureListItem>())

            scrollToPosition(1073741820)
            DataDetails.setupIndicators(binding.featuresIndicator, totalCount)
            addOnScrollListener(PageIndicatorScrollListener(totalCount, binding.featuresIndicator, this))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Pricing is rebound on every emission whose data carries a non-null screen; other
            // emissions leave the button as it is.
            viewModel.getUiState().collect { state ->
                (state.subscriptionInfo.data as? ScreenProvider)?.screen?.let { bindSelectionButton(it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getUiState().collect { state ->
                if (!state.subscriptionInfo.loading) {
                    // dismissAllowingStateLoss works even after state is saved, and clearing the
                    // field makes later non-loading emissions do nothing.
                    progressDialog?.dismissAllowingStateLoss()
                    progressDialog = null
                }
            }
        }

        // Click listeners
        binding.genericDetails.setOnButtonClickListener {
             subscriptionRouter.activeTransfer()
        }

        binding.dataDetails.setOnButtonClickListener {
            val activity = requireActivity()
            subscriptionRouter.manageStorage(activity)
        }
    }


    private fun bindSelectionButton(
        subscription: SubscriptionDetail,
    ) {
        // Trial pricing applies only while the stored trial expiry is after now. With an expiry of
        // 5000 ms and a current time of 4000 ms, priceWithoutOffer goes to discount and offer goes
        // to fullPrice; at 5000 ms or later, both are null.
        binding.selectionButton.setPricing(
            description = subscription.description,
            price = subscription.price,
            discount = if (viewModel.purchasedStorage.getSubTrialExpiryDate() > viewModel.dateTimeProvider.getCurrentTimeInMillis()) subscription.priceWithoutOffer else null,
            fullPrice = if (viewModel.purchasedStorage.getSubTrialExpiryDate() > viewModel.dateTimeProvider.getCurrentTimeInMillis()) subscription.offer else null,
            isSelected = true
        )
    }

    companion object {

        const val defaultValue = 0

    }

}
