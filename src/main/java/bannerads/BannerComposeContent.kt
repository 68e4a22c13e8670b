/*
 * Renders an activity's Compose content for a bottom-banner screen. Kind 0 lays out a full-size,
 * top-start Column and hands its scope to the activity's renderContent. Any other kind wraps that
 * same kind-0 rendering in AppTheme.ThemedContent.
 */
package bannerads

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme4.AppTheme

class BannerComposeContent(private val kind: Int, private val activity: BaseBottomBannerActivity, private val savedState: Bundle?) {
    @Composable
    fun content() {
        when (kind) {
            0 ->
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    activity.renderContent(savedState, this)
                }
            else ->
                AppTheme.ThemedContent {
                    // The inner instance uses kind 0, so the theme wraps the column once and no
                    // further nesting occurs.
                    BannerComposeContent(0, activity, savedState).content()
                }
        }
    }
}
