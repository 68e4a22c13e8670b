package ads.mediation

import androidx.compose.runtime.Composable
import com.zalrozo.beam.dashboard.activities.resource_missing.ResourceMissingActivity
import com.zalrozo.beam.dashboard.activities.splash.SplashActivity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import app.share.ui.ComposeHelpers
import app.analytics.CrashReporter
import app.theme4.AppTheme
import com.zalrozo.beam.dashboard.activities.splash.SplashScreen

class SplashContentLambda(
    val activity: SplashActivity,
    // 0 renders the splash screen itself, any other value wraps it in the app theme.
    val kind: Int,
) {
    @Composable
    fun renderContent() {
        when (kind) {
            0 -> {
                val windowSizeClass = ComposeHelpers.rememberWindowSizeClass()
                // Observed as state so showConsent changes recompose the splash.
                val state = activity.viewModel.asState().collectAsState()
                val handler = activity.repository
                // Only Resources.NotFoundException is caught; other exceptions from rendering
                // propagate.
                // The groups the splash had opened when it threw are closed here, as the Compose
                // compiler does for a return out of an inline lambda.
                val marker = currentComposer.currentMarker
                runCatching {
                    SplashScreen(activity.viewModel)
                }.onFailure { e -> if (e !is Resources.NotFoundException) throw e
                    currentComposer.endToMarker(marker)
                    // Report the missing resource with the installer vendor and show the fallback screen.
                    val message = e.message
                    // The vendor name is appended to the message so the report ties the missing
                    // resource to the installer vendor.
                    val vendorName = handler.applicationVendorChecker
                        .getInstallerVendor(handler.applicationConfiguration.applicationInfo.packageName)
                        .name
                    val throwable = Throwable("$message -> vendor: $vendorName", e)
                    handler.crashlyticsEventLogger.recordException(throwable)
                    // Empty extras and an empty flag list; the loop adds nothing, so
                    // ResourceMissingActivity starts with defaults.
                    val bundle = Bundle(0)
                    val flags = emptyList<Int>()
                    val screenNavigator = handler.screenNavigator
                    val context = screenNavigator.context
                    val intent = Intent(context, ResourceMissingActivity::class.java)
                    intent.putExtras(bundle)
                    for (flag in flags) {
                        intent.addFlags(flag)
                    }
                    context.startActivity(intent)
                    // Finishing the splash leaves only the fallback screen in place.
                    activity.finish()
                }
            }

            else -> {
                // Re-enters with kind 0 inside the theme, so the themed path never nests a second
                // theme.
                AppTheme.ThemedContent { SplashContentLambda(activity, 0).renderContent() }
            }
        }
    }
}
