/*
 * Builds the settings screen's entries from string resources and appends them to the view model's
 * mutable UI state. The entries are gathered into a local list in a fixed order. The
 * push-notifications entry is included only when isAtLeastAndroid13 returns true. The whole list
 * is added in one addAll at the end.
 */
package app.layout

import com.zalrozo.beam.dashboard.ui.setting.SettingsViewModel
import app.home.model.FaqItem
import app.home.model.FeedbackItem
import app.home.model.PrivacyItem
import app.home.model.PushNotificationItem
import app.home.model.QuickAction
import app.home.model.RateUs
import app.home.model.TermsAndConditions
import java.util.ArrayList
import com.brabedor.datatransferapp.filesharing.R
import kotlinx.coroutines.CoroutineScope

class SettingsItemsLoader(private val viewModel: SettingsViewModel) {
    suspend fun load(scope: CoroutineScope) {
        val itemList = viewModel.mutableUiState
        // settingItemsProvider must be a SettingsItemsSource; any other SettingsProvider makes
        // this cast throw.
        val provider = viewModel.settingItemsProvider as SettingsItemsSource
        val list = ArrayList<Any>()
        val noArgs = arrayOf<Any>()
        val resources = provider.stringResource
        // noArgs is spread as an empty format-argument list; the later getString calls take no
        // arguments at all.
        val quickActionValue = resources.getString(R.string.quick_action, *noArgs)
        list.add(QuickAction(quickActionValue))
        
        val needsPushNotification = provider.osVersionChecker.isAtLeastAndroid13()
        if (needsPushNotification) {
            val notificationString = resources.getString(R.string.push_notifications)
            list.add(PushNotificationItem(notificationString))
        }
        
        val feedbackString = resources.getString(R.string.feedback)
        list.add(FeedbackItem(feedbackString))
        
        val privacyString = resources.getString(R.string.privacy_policy)
        list.add(PrivacyItem(privacyString))
        
        val termsString = resources.getString(R.string.terms_and_conditions)
        list.add(TermsAndConditions(termsString))
        
        val faqString = resources.getString(R.string.faq)
        list.add(FaqItem(faqString))
        
        val rateString = resources.getString(R.string.rate_us)
        list.add(RateUs(rateString))
        
        // addAll appends without clearing, so a second call to load adds every entry again.
        itemList.addAll(list)
    }
}
