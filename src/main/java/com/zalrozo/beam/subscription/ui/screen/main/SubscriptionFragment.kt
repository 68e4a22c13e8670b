/*
 * Shows the subscription purchase screen. It binds its views by ID into a CalendarSyncHost, fills
 * a snapping feature carousel and a product list, and passes clicks on to SubscriptionViewModel.
 * Fragment arguments set the back and skip flags in the view model's uiState2, which also supplies
 * the feature list that is read once when the view is created. While the view is at least started,
 * SubscriptionCollectorLambda collects from this fragment. showResultDialog turns a PurchaseEvent
 * into a dialog, and its result key, handled in onCreate, clears dialogShown. The binding lives
 * from onViewCreated until onDestroyView, where it is cleared.
 */
package com.zalrozo.beam.subscription.ui.screen.main

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import bindings.CalendarSyncHost
import com.zalrozo.beam.subscription.ui.screen.common.CarouselZoomLayoutManager
import com.zalrozo.beam.subscription.ui.views.SubscriptionGenericDetails
import com.zalrozo.beam.subscription.ui.views.SuggestionView
import com.zalrozo.beam.subscription.ui.views.TitleView
import com.zalrozo.common.ui.dialog.CustomDialogFragment
import com.zalrozo.common.ui.dialog.ProgressDialogFragment
import com.zalrozo.common.ui.dialog.model.DialogConfiguration
import com.brabedor.datatransferapp.filesharing.R
import dagger.hilt.android.AndroidEntryPoint
import app.lookup.DialogStyle
import extensions.dismissSafely
import extensions.setResultListener
import extensions.showIfNotVisible
import indicators.setupIndicators
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.SubscriptionRouter
import app.placeholder.FeatureListAdapter
import com.zalrozo.beam.subscription.ui.model.FeatureListItem
import app.placeholder.ProductSelectionAdapter
import app.placeholder.PurchaseEvent
import app.subscription.SubscriptionCollectorLambda
import billing.PurchaseLauncher
import ui.util.PageIndicatorScrollListener
import views.findChildView

/**
 * Fragment responsible for displaying subscription product options.
 */
@AndroidEntryPoint
class SubscriptionFragment : Hilt_SubscriptionFragment(0) {

    /**
     * Scoped to this fragment through viewModels(), so it survives configuration changes and ends
     * when the fragment is finally removed.
     */
    val viewModel: SubscriptionViewModel by viewModels()

    @Inject
    lateinit var featureProvider: PurchaseLauncher

    @Inject
    lateinit var adapterHolder: SubscriptionRouter

    /**
     * Set in onViewCreated and nulled in onDestroyView; every binding!! access assumes the view
     * currently exists.
     */
    var binding: CalendarSyncHost? = null
    var progressDialog: ProgressDialogFragment? = null
    /**
     * Reset to false whenever a dialog under the fragment's request key returns a result.
     */
    var dialogShown: Boolean = false
    /**
     * Each product picked in the list goes straight to the view model's selectPlan.
     */
    val productAdapter = ProductSelectionAdapter {
        viewModel.selectPlan(it)
    }

    companion object {
        /**
         * Every result dialog uses the request key the fragment listens for in onCreate, the blue
         * style and a single OK action; bgGlowColor is passed through as the dialog's actionKey.
         */
        fun createDialog(
            fragment: SubscriptionFragment,
            title: Int,
            message: Int,
            icon: Int?,
            bgGlowColor: String
        ): CustomDialogFragment {
            return CustomDialogFragment.newInstance(
                DialogConfiguration(
                    title = fragment.getString(title),
                    description = fragment.getString(message),
                    mainImage = icon,
                    primaryActionName = fragment.getString(R.string.ok),
                    requestKey = "subscription_fragment_key",
                    style = DialogStyle.BLUE,
                    actionKey = bgGlowColor
                ),
                true
            )
        }
    }

    /**
     * Resolves the container ID from the parent view,
     * or uses a fragment argument if provided.
     */
    fun getParentContainerId(): Int {
        // Only valid while the view exists, because the view is cast to ViewGroup and its parent's
        // ID becomes the fallback.
        val defaultContainerId = ((view as ViewGroup).parent as View).id
        // If arguments are null or lack the key, the parent's ID is returned.
        return arguments?.getInt("parent_container", defaultContainerId)
            ?: defaultContainerId
    }

    fun showResultDialog(transferResult: PurchaseEvent) {
        // Any progress dialog is dismissed first so it doesn't stay over the result.
        progressDialog?.dismissSafely()
        // Each event picks a title, text, icon and action key. For example, RESTORE shows the
        // not-found text with the warning icon, while SILENCE yields null and nothing is shown.
        val dialog = when (transferResult) {
            PurchaseEvent.RESTORE_SUCCESS -> createDialog(this, R.string.lb_success, R.string.subscription_restore_success_description, R.drawable.ic_check_with_circle, "action_restore_subscription")
            PurchaseEvent.RESTORE -> createDialog(this, R.string.subscription_not_found_title, R.string.subscription_not_found_description, R.drawable.ic_warning_red, "error-popup")
            PurchaseEvent.PURCHASE -> createDialog(this, R.string.error_exclamation, R.string.subscription_failed_please_try_again, R.drawable.ic_error_with_circle, "error-popup")
            PurchaseEvent.USER_NOT_SIGNED_IN -> createDialog(this, R.string.user_not_signed_title_new, R.string.user_not_signed_description_new, R.drawable.ic_warning_red, "action_not_signed_in")
            PurchaseEvent.SILENCE -> null
        }
        // Shown on the activity's fragment manager rather than this fragment's child manager.
        dialog?.showIfNotVisible(requireActivity().supportFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Listens on the same key that createDialog sets, so a result from any of the result
        // dialogs marks the dialog as no longer shown.
        setResultListener("subscription_fragment_key") { _ ->
            dialogShown = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Depends on the binding still being set, which holds because pause comes before
        // onDestroyView.
        binding!!.suggestionView.uncheckSwitch()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bind the required views; a missing one ends in an exception naming its ID
        var missingId = R.id.buySubscription
        val viewBinding = run {
            val buySubscription = findChildView(missingId, view) as Button? ?: return@run null
            missingId = R.id.description
            val description = findChildView(missingId, view) as AppCompatTextView? ?: return@run null
            missingId = R.id.features_indicator
            val featuresIndicator = findChildView(missingId, view) as LinearLayout? ?: return@run null
            missingId = R.id.featuresList
            val featuresList = findChildView(missingId, view) as RecyclerView? ?: return@run null
            missingId = R.id.genericDetails
            val genericDetails = findChildView(missingId, view) as SubscriptionGenericDetails? ?: return@run null
            missingId = R.id.guideline
            val guideline = findChildView(missingId, view) as Guideline? ?: return@run null
            missingId = R.id.guideline2
            val guideline2 = findChildView(missingId, view) as Guideline? ?: return@run null
            missingId = R.id.lblSkip
            val lblSkip = findChildView(missingId, view) as TextView? ?: return@run null
            missingId = R.id.productSelectionList
            val productSelectionList = findChildView(missingId, view) as RecyclerView? ?: return@run null
            missingId = R.id.progress
            val progress = findChildView(missingId, view) as ContentLoadingProgressBar? ?: return@run null
            // The root itself must be the scroll view; a root of another type throws a
            // ClassCastException here instead of the missing-view exception.
            val scrollView = view as NestedScrollView
            missingId = R.id.suggestionView
            val suggestionView = findChildView(missingId, view) as SuggestionView? ?: return@run null
            missingId = R.id.titleView
            val titleView = findChildView(missingId, view) as TitleView? ?: return@run null
            CalendarSyncHost(
                scrollView,
                buySubscription,
                description,
                featuresIndicator,
                featuresList,
                genericDetails,
                guideline,
                guideline2,
                lblSkip,
                productSelectionList,
                progress,
                scrollView,
                suggestionView,
                titleView
            )
        }
        // When the run block returns null, missingId still holds the ID whose lookup failed, so
        // the message names that view.
        binding = viewBinding
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

        // Read once from the current state. The view model's init filled this list already, so
        // later changes to it do not reach this adapter.
        val featuresList = viewModel.uiState2.value.featuresList
        // The indicator count and the scroll listener both use the size of the whole list, while
        // the adapter keeps only the FeatureListItem entries.
        val displayCount = featuresList.size
        val featureAdapter = FeatureListAdapter(viewModel.uiState2.value.featuresList.filterIsInstance<FeatureListItem>())
        binding!!.featuresList.apply {
            // Snapping makes the carousel settle on one feature page at a time.
            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(this)
            layoutManager = CarouselZoomLayoutManager(context)
            adapter = featureAdapter
            // Start far from both ends of the list
            scrollToPosition(1073741820)
        }
        binding!!.featuresIndicator.setupIndicators(displayCount)
        binding!!.featuresList.addOnScrollListener(
            PageIndicatorScrollListener(
                displayCount,
                binding!!.featuresIndicator,
                binding!!.featuresList
            )
        )

        binding!!.productSelectionList.adapter = productAdapter

        // Bound to the view's lifecycle, so collection ends when the view is destroyed;
        // repeatOnLifecycle also cancels it on stop and restarts it on each start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The state, the screen's own state, the purchase results and the purchases to start, each in its own coroutine
                SubscriptionCollectorLambda(this@SubscriptionFragment)(this)
            }
        }

        // Read fragment arguments and update screen UI state to control back and skip buttons
        arguments?.let { args ->
            val showBackButton = args.getBoolean("show_back_button", true)
            // Missing keys default to showing back and hiding skip; with no arguments at all,
            // uiState2 keeps its current flags.
            val showSkipButton = args.getBoolean("show_skip_button", false)
            viewModel.uiState2.update { currentState ->
                currentState.copy(showBack = showBackButton, showSkip = showSkipButton)
            }
        }

        binding!!.buyButton.setOnClickListener {
            // A click on a disabled button starts nothing.
            if (binding?.buyButton?.isEnabled == true) {
                viewModel.startPurchase(false)
            }
        }

        // Mirrors the switch state into showTrial in the view model's state.
        binding!!.suggestionView.setOnCheckedChangeListener { isChecked ->
            viewModel.uiState2.update { it.copy(showTrial = isChecked) }
        }

        binding!!.genericDetails.setOnButtonClickListener {
            // Both the details button and the skip label go through the back dispatcher, so
            // registered back callbacks run just as they do for system back.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding!!.lblSkip.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
