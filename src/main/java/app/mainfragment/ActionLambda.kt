/*
 * Turns many small actions, each numbered by an index, into one callable object: invoke casts the
 * stored target to the type that index expects and runs that action. Most branches call into a
 * view model, fragment or activity and give back Unit. Others give back a value: a tablet check, a
 * read-only state flow, a navigation route or event, a view, or the target itself. Nothing is kept
 * besides the target and index, so each invoke runs its action again from scratch.
 */
package app.mainfragment

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.work.k0_2
import app.activation.request.ActivationRequest
import app.addcategory.AddCategoryUiState
import app.addcategory.EmptyListener
import app.addcategory.PostResult
import app.addlink.AddLinkState
import addlink.NavigateAction
import app.bookmarks3.NavigateEvent
import app.categorylist.CategoryListEvents
import app.contract.DialogBuilder
import app.contract.DialogContent
import app.core.model.DeviceType
import app.dialog.ConnectionRole
import app.handler.EmptyHandler
import app.handler.HistoryClearAction
import app.intent.CategoryItemsDestination
import app.navigation.LaunchIntentWithFallBack
import app.navigation.Navigate
import app.navigation.UiEvent
import app.navigation3.ActivationCodeDialogDestination
import app.screens.NavigationEffectFactory
import com.zalrozo.beam.contactscleaner.ui.main.MainViewModel
import com.zalrozo.beam.contactscleaner.ui.manual_cleanup.selection.ElvaTiaViewModel
import com.zalrozo.beam.contactscleaner.ui.manual_cleanup.selection.SelectionOptionElvaTiaFragment
import com.zalrozo.beam.contactscleaner.ui.merge_contacts.selection.VelriTiaViewModel
import com.zalrozo.beam.contactscleaner.ui.merge_contacts.selection.SelectionOptionVelriTiaFragment
import com.zalrozo.beam.contactscleaner.ui.processing.ProcessingViewModel
import com.zalrozo.beam.contactscleaner.ui.remove_incomplete.selection.RemoveIncompleteViewModel
import com.zalrozo.beam.contactscleaner.ui.remove_incomplete.selection.SelectOptionRemoveIncompleteFragment
import com.zalrozo.beam.contactscleaner.viewmodel.ContactsFetcherViewModel
import com.zalrozo.beam.dashboard.activities.feedback.FeedbackActivity
import com.zalrozo.beam.dashboard.activities.home.HomeActivity
import com.zalrozo.beam.dashboard.activities.home.HomeViewModel
import com.zalrozo.beam.dashboard.activities.splash.SplashActivity
import com.zalrozo.beam.dashboard.activities.tutorial.TutorialActivity
import com.zalrozo.beam.dashboard.activities.tutorial.TutorialViewModel
import com.zalrozo.beam.dashboard.ui.pushnotification.PushNotificationFragment
import com.zalrozo.beam.dashboard.ui.pushnotification.PushNotificationViewModel
import com.zalrozo.beam.dashboard.ui.quickaction.QuickActionFragment
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import com.zalrozo.beam.share.presentation.base.BaseViewModel
import com.zalrozo.beam.share.presentation.history.HistoryViewModel
import com.zalrozo.beam.subscription.ui.screen.how.HowItWorksFragment
import com.zalrozo.beam.subscription.ui.views.SubscriptionGenericDetails
import com.zalrozo.bookmarks.ui.ui.screens.add_category.AddCategoryViewModel
import com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListScreenViewModel
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import com.brabedor.datatransferapp.filesharing.R
import flows.StateFlowFactory
import launching.CoroutineLauncher
import scopes.ViewModelScopes

/**
 * Wrapper for small action lambdas in app classes, selected by [index].
 */
class ActionLambda(
    val target: Any,
    val index: Int,
) : Function0<Any?> {
    /**
     * The index alone picks the branch, and the target is not checked beforehand. A target of the
     * wrong type for its index fails with a ClassCastException at the cast. Branch values differ
     * (Unit, Boolean, flows, events, views), so callers must know what each index returns and cast
     * the Any? result themselves. For example, index 9 with a HomeViewModel whose device type is
     * TABLET returns true. Index 8 finishes the FeedbackActivity and returns Unit.
     */
    override fun invoke(): Any? = when (index) {
        // @0 – MainViewModel
        0 -> { (target as MainViewModel).launchAction { NavigationEffectFactory.VARIANT_3() as UiEvent }; Unit }
        // @1 – ElvaTiaViewModel
        1 -> { (target as ElvaTiaViewModel).launchAction { NavigationEffectFactory.VARIANT_4() as UiEvent }; Unit }
        // @2 – SelectionOptionElvaTiaFragment
        2 -> { (target as SelectionOptionElvaTiaFragment).elvaTiaViewModel.leaveScreen(); Unit }
        // @3 – VelriTiaViewModel
        3 -> { (target as VelriTiaViewModel).launchAction { NavigationEffectFactory.VARIANT_5() as UiEvent }; Unit }
        // @4 – SelectionOptionVelriTiaFragment
        4 -> { (target as SelectionOptionVelriTiaFragment).viewModel.requestAction(); Unit }
        // @5 – ProcessingViewModel
        5 -> { (target as ProcessingViewModel).also { ContactsFetcherViewModel.clearStorage(it.storage); it.launchAction { NavigationEffectFactory.VARIANT_7() as UiEvent } }; Unit }
        // @6 – RemoveIncompleteViewModel
        6 -> { (target as RemoveIncompleteViewModel).launchAction { NavigationEffectFactory.VARIANT_8() as UiEvent }; Unit }
        // @7 – SelectOptionRemoveIncompleteFragment
        7 -> { (target as SelectOptionRemoveIncompleteFragment).viewModel.confirmSelection(); Unit }
        // @8 – FeedbackActivity
        8 -> { (target as FeedbackActivity).finish() }
        // @9 – HomeViewModel
        9 -> { (target as HomeViewModel).applicationConfiguration.deviceType == DeviceType.TABLET }
        // @11 – TutorialActivity
        11 -> { (target as TutorialActivity).also { it.startActivity(Intent(it, HomeActivity::class.java)); it.finish() }; Unit }
        // @12 – TutorialViewModel
        12 -> { (target as TutorialViewModel).applicationConfiguration.deviceType == DeviceType.TABLET }
        // @13 – PushNotificationFragment
        13 -> { (target as PushNotificationFragment).requireActivity().onBackPressedDispatcher.onBackPressed(); Unit }
        // @14 – PushNotificationViewModel: app notification settings, with a plainer intent as fallback
        14 -> {
            // Index 14 needs a PushNotificationViewModel; its application configuration supplies
            // the application id that both intents carry.
            val model = target as PushNotificationViewModel
            // The main intent is built step by step so that it can carry a category and a flag
            // that the fallback intent lacks.
            val intent = Intent()
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", model.applicationConfiguration.applicationInfo.applicationId)
            intent.addCategory("android.intent.category.DEFAULT")
            // The new-task flag allows the intent to be started from a context that is not an
            // activity; the fallback leaves it off.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The fallback keeps only the action and the package extra, with no category and no
            // flags.
            val fallback = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
            fallback.putExtra("android.provider.extra.APP_PACKAGE", model.applicationConfiguration.applicationInfo.applicationId)
            // Nothing is started here: the two intents are returned inside a
            // LaunchIntentWithFallBack value for the caller to act on.
            LaunchIntentWithFallBack(intent, fallback)
        }
        // @15 – QuickActionFragment
        15 -> { (target as QuickActionFragment).requireActivity().onBackPressedDispatcher.onBackPressed(); Unit }
        // @16 – BaseAdViewModel
        16 -> { StateFlowFactory.readOnly((target as BaseAdViewModel<*, *>).adStateHolder.value) }
        // @17 – BaseViewModel
        17 -> { StateFlowFactory.readOnly((target as BaseViewModel<*, *, *>).getUiState()) }
        // @18 – ActivationRequest
        18 -> {
            // The code (a remote share's connection request's, or an activation request's) is passed
            // to the route as its toString text, and the role is SENDER for every request.
            Navigate(
                ActivationCodeDialogDestination.createRoute(
                    ((target as? app.activation.request.ConnectionRequest)?.data?.activationCode ?: (target as ActivationRequest).data.code).toString(),
                    ConnectionRole.SENDER,
                ),
            )
        }
        // @21 – HowItWorksFragment
        21 -> { (target as HowItWorksFragment).parentFragmentManager.popBackStackImmediate(); Unit }
        // @22 – SubscriptionGenericDetails
        22 -> { (target as SubscriptionGenericDetails).findViewById<View>(R.id.buttonTextView) as AppCompatTextView? }
        // @23 – AddCategoryViewModel
        23 -> { (target as AddCategoryViewModel).onUiAction(EmptyListener.INSTANCE); Unit }
        // @24 – AddCategoryUiState
        24 -> { PostResult((target as AddCategoryUiState).name) }
        // @25 – AddLinkState
        25 -> { NavigateAction(target as AddLinkState) }
        // @26 – CategoryListScreenViewModel
        26 -> { (target as CategoryListScreenViewModel).onUiAction(CategoryListEvents.callbackEvent); Unit }
        // @27 – Category
        27 -> { NavigateEvent(CategoryItemsDestination.createRoute(target as Category)) }
        // Index 28 returns the target cast to DialogBuilder. Any index with no branch of its own,
        // negatives included, returns the target cast to DialogContent. In both cases a target of
        // the wrong type throws at the cast.
        28 -> target as DialogBuilder
        // @20 – HistoryViewModel
        20 -> {
            // Index 20 needs a HistoryViewModel, whose view model scope hosts the clearing work.
            val model = target as HistoryViewModel
            // The clear runs in a launched coroutine, and its block builds a HistoryClearAction
            // from EmptyHandler and the model, then invokes it. This branch does not wait for the
            // clear to finish.
            CoroutineLauncher.let(ViewModelScopes.viewModelScope(model), null, null, { HistoryClearAction(EmptyHandler.INSTANCE, model)() }, 3)
            // Unit is returned as soon as the launch call returns, whatever the clear later does.
            Unit
        }
        // Kinds 10 and 19 are kept out in ActionLambdaPending.kt (nothing builds them); asking
        // for one of them fails with its index.
        10, 19 -> throw AssertionError(index)
        else -> target as DialogContent
    }
}
