package com.zalrozo.beam.dashboard.ui.setting

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.findFragment
import androidx.navigation.fragment.findNavController
import app.home.model.BookmarkRepository
import app.home.model.FaqItem
import app.home.model.FeedbackItem
import app.home.model.PrivacyItem
import app.home.model.PushNotificationItem
import app.home.model.QuickAction
import app.home.model.RateUs
import app.home.model.TermsAndConditions
import app.ui.helpers.UiHelpers.openWebView
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.dashboard.activities.feedback.FeedbackActivity
import settings.SettingItem

/**
 * The settings list: one row (icon and title) for each item, in the order the view model loaded
 * them. A tap opens what the row names: the quick action and push notification screens of the
 * home navigation, the feedback form, the privacy, terms and FAQ pages in the web view, or the
 * app's store page to rate it.
 */
@Composable
fun SettingsScreen(uiState: List<SettingItem>) {
    val view = LocalView.current
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        items(uiState) { item ->
            val row = item as BookmarkRepository
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { view.findFragment<SettingsFragment>().open(row) }
                    .padding(horizontal = 20.dp, vertical = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(painter = painterResource(row.icon), contentDescription = null)
                Spacer(modifier = Modifier.width(16.dp))
                Text(text = row.title)
            }
        }
    }
}

/** Carries out the tap on one settings row. */
private fun SettingsFragment.open(item: BookmarkRepository) {
    val activity = requireActivity()
    val links = settingsRepository.links
    when (item) {
        is QuickAction -> findNavController().navigate(R.id.quickActionFragment)
        is PushNotificationItem -> findNavController().navigate(R.id.pushNotificationFragment)
        is FeedbackItem -> activity.startActivity(Intent(activity, FeedbackActivity::class.java))
        is PrivacyItem -> activity.openWebView(item.title, links.privacyPolicy)
        is TermsAndConditions -> activity.openWebView(item.title, links.termsAndConditions)
        is FaqItem -> activity.openWebView(item.title, links.faq)
        is RateUs -> preferences.navigate(activity)
    }
}
