/*
 * Sets up the trial subscription screen: once the view exists, it binds five required child views
 * into a CapabilityInteractor, registers the back callback, reads the preselected product id from
 * the arguments, and wires the product list, buy button, details button and title back action to
 * helpers that receive this fragment. Plan taps in ProductSelectionAdapter go to
 * SubscriptionTrialViewModel.selectPlan, and ObserverLauncher runs in the view lifecycle scope, so
 * its work stops with the view. binding is set only inside onViewCreated, so code that reads it
 * must run after that point. createDialog builds a one-button dialog under a shared request key.
 */
package com.zalrozo.beam.subscription.ui.screen.trial

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.activity.a0_2
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import bindings.CapabilityInteractor
import billing.PurchaseLauncher
import com.zalrozo.beam.subscription.ui.views.SubscriptionGenericDetails
import com.zalrozo.beam.subscription.ui.views.TitleView
import com.zalrozo.beam.subscription.ui.views.TrialViewContainer
import com.zalrozo.common.ui.dialog.CustomDialogFragment
import com.zalrozo.common.ui.dialog.ProgressDialogFragment
import com.zalrozo.common.ui.dialog.model.DialogConfiguration
import dagger.hilt.android.AndroidEntryPoint
import app.lookup.DialogStyle
import javax.inject.Inject
import launcher.CoroutineLauncher
import app.placeholder.ProductSelectionAdapter
import routing.SubscriptionRouter
import app.restore.ClickDispatcher
import app.restore.ObserverLauncher
import app.restore.TrialFragmentAction
import views.findChildView
import com.brabedor.datatransferapp.filesharing.R as AppR

@AndroidEntryPoint
class SubscriptionTrialFragment : Hilt_SubscriptionTrialFragment(0) {

    /**
     * Every dialog made by createDialog uses the same request key, so a result listener on that
     * key cannot tell two such dialogs apart.
     */
    companion object {
        const val DEFAULT_REQUEST_CODE = 0
        private val defaultDialogRequestCode: String = "fragment_dialog_request_key"

        /**
         * Title, message and the ok label are resolved through the fragment, so the fragment must
         * be attached to a context when this is called; imageRes may be null for a dialog without
         * a main image.
         */
        @JvmStatic
        fun createDialog(
            fragment: SubscriptionTrialFragment,
            @StringRes title: Int,
            @StringRes message: Int,
            imageRes: Int?,
        ): CustomDialogFragment {
            val safeDialog = DialogConfiguration(
                title = fragment.getString(title),
                description = fragment.getString(message),
                mainImage = imageRes,
                requestKey = defaultDialogRequestCode,
                primaryActionName = fragment.getString(AppR.string.ok),
                style = DialogStyle.BLUE
            )
            return CustomDialogFragment.newInstance(safeDialog, true)
        }
    }

    @Inject
    lateinit var subscriptionManager: PurchaseLauncher

    @Inject
    lateinit var eventTracker: SubscriptionRouter

    val viewModel: SubscriptionTrialViewModel by viewModels()
    /**
     * The adapter is built with the fragment, but its lambda reads viewModel only when a plan is
     * chosen, so the lazy ViewModel is not created at construction.
     */
    val productAdapter = ProductSelectionAdapter { viewModel.selectPlan(it) }
    /**
     * Assigned only in onViewCreated, after every child view has been found.
     */
    lateinit var binding: CapabilityInteractor
    var progressDialog: ProgressDialogFragment? = null
    /**
     * Stays null when the fragment has no arguments or they hold no selected_product_id entry.
     */
    var selectedProductId: String? = null
    var defaultSelected = true

    // Registered with the activity's back dispatcher in onViewCreated.
    val backPressedCallback = a0_2(12, this@SubscriptionTrialFragment)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bind the layout's child views; a missing one is reported by its resource name.
        var missingId = AppR.id.buySubscription
        val buySubscription = findChildView(AppR.id.buySubscription, view) as Button?
        if (buySubscription != null) {
            missingId = AppR.id.genericDetails
            val genericDetails =
                findChildView(AppR.id.genericDetails, view) as SubscriptionGenericDetails?
            if (genericDetails != null) {
                missingId = AppR.id.productSelectionList
                val productSelectionList =
                    findChildView(AppR.id.productSelectionList, view) as RecyclerView?
                if (productSelectionList != null) {
                    missingId = AppR.id.screen_title
                    val screenTitle = findChildView(AppR.id.screen_title, view) as TitleView?
                    if (screenTitle != null) {
                        missingId = AppR.id.trailViewContainer
                        val trailViewContainer =
                            findChildView(AppR.id.trailViewContainer, view) as TrialViewContainer?
                        if (trailViewContainer != null) {
                            // The root view is cast to ConstraintLayout, so a layout with a
                            // different root fails here with ClassCastException rather than with
                            // the missing-view error.
                            binding = CapabilityInteractor(
                                view as ConstraintLayout,
                                buySubscription,
                                genericDetails,
                                productSelectionList,
                                screenTitle,
                                trailViewContainer,
                            )
                            // Passing viewLifecycleOwner ties the callback to the view, so it is
                            // removed when the view is destroyed and does not pile up when the
                            // view is recreated.
                            val callback = requireActivity().onBackPressedDispatcher
                            callback.addCallback(viewLifecycleOwner, backPressedCallback)
                            selectedProductId = arguments?.getString("selected_product_id")
                            (binding.productSelectionList as RecyclerView).adapter = productAdapter
                            // Runs ObserverLauncher in the view's lifecycle scope, so it is
                            // cancelled when the view is destroyed.
                            CoroutineLauncher.launch(
                                CoroutineLauncher.lifecycleScope(viewLifecycleOwner),
                                null, null,
                                { ObserverLauncher(this@SubscriptionTrialFragment)(this) },
                                3
                            )
                            (binding.buySubscription as Button).text = String.format(
                                requireContext().getString(AppR.string.start_number_of_days_free_trial),
                                "3"
                            )
                            (binding.buySubscription as Button).setOnClickListener(
                                ClickDispatcher(this@SubscriptionTrialFragment, 0)
                            )
                            (binding.genericDetails as SubscriptionGenericDetails)
                                .setOnButtonClickListener(TrialFragmentAction(this@SubscriptionTrialFragment, 0))
                            (binding.screenTitle as TitleView)
                                .showBackNavigation(TrialFragmentAction(this@SubscriptionTrialFragment, 1))
                            // Return on success; falling out of the nested checks means one view
                            // was missing.
                            return
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
