package app.mainfragment

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.work.k0_2
import ads.mediation.ConsentRouteJob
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
import app.intent.CategoryItemsDestination
import app.navigation.LaunchIntentWithFallBack
import app.navigation.Navigate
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
import com.zalrozo.beam.subscription.ui.screen.how.HowItWorksFragment
import com.zalrozo.beam.subscription.ui.views.SubscriptionGenericDetails
import com.zalrozo.bookmarks.ui.ui.screens.add_category.AddCategoryViewModel
import com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListScreenViewModel
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import com.brabedor.datatransferapp.filesharing.R
import launching.CoroutineLauncher
import scopes.ViewModelScopes
import utils.Converters

/**
 * ActionLambda's branches (moved unchanged, so that the rest of it builds) that name classes or
 * members still missing: the dashboard's splash consent step and the string converter. Nothing in
 * the app builds these kinds; they are kept out (not-in-build.txt,
 * README).
 */
internal fun ActionLambda.invokePending(): Any? = when (index) {
        // @10 – SplashActivity
        10 -> {
            val model = (target as SplashActivity).getViewModel()
            // The job runs in the scope obtained for the view model, not the activity, and the
            // branch returns Unit without waiting for it.
            CoroutineLauncher.let(ViewModelScopes.viewModelScope(model), null, null, ConsentRouteJob(k0_2.m, model), 3)
            Unit
        }
        // @19 – String
        19 -> { Converters.fromString(target as String) }
        else -> throw AssertionError(index)
}
