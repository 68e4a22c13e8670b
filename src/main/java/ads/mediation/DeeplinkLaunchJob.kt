/*
 * Starts the splash launch work: it records the incoming intent, resolves its dynamic link and
 * logs the deep link. It then launches two I/O coroutines in the view model scope, one collecting
 * the dashboard configuration flow and one mapping banner error reports to the splash destination.
 */
package ads.mediation

import ads.consent.AdError
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.s3_2
import androidx.lifecycle.viewModelScope
import app.flow.ViewModelFlow
import com.zalrozo.beam.dashboard.activities.splash.SplashViewModel
import kotlinx.coroutines.launch

class DeeplinkLaunchJob(private val intent: Intent?, private val viewModel: SplashViewModel) {

    suspend operator fun invoke() {
        intent?.also { safeIntent ->
            viewModel.launchIntent = safeIntent
            SplashViewModel.resolveDynamicLink(safeIntent, viewModel)
            // The deep link URL wins over the intent action; if both are null, the log gets an
            // empty string.
            val dl = viewModel.getDeepLinkUrl() ?: safeIntent.action

            viewModel.eventLogger.logEvent("launch_deeplink", mapOf("action" to (dl ?: "")))
        }

        viewModel.viewModelScope.launch(viewModel.dispatcher.io) {
            val dashboardFlow = viewModel.splashConfigurationRepository.buildDashboardFlow()
            ViewModelFlow(dashboardFlow, viewModel, 2).collect(s3_2(viewModel, 10))
        }

        viewModel.viewModelScope.launch(viewModel.dispatcher.io) {
            viewModel.adRepository.bannerErrors.collect { slot ->

                // Consent has not been collected yet: ask for it before choosing a destination
                if (slot == AdError.NOT_COLLECTED) {
                    viewModel.events.send(AskConsent)
                    // Returns from this emission only; later errors are still collected.
                    return@collect
                }
                val deepLinkUrl = viewModel.getDeepLinkUrl()
                // Before any ad is shown, the empty action is stored; afterwards a deep link URL
                // becomes a Deeplink, otherwise the launch-intent result is used.
                val destination: DialogAction = when {
                    viewModel.adShown -> {
                        if (deepLinkUrl != null) Deeplink(Uri.parse(deepLinkUrl)) else viewModel.resolveLaunchIntent()
                    }
                    else -> EmptyDialogAction.instance
                }
                val updater = UiStateUpdater(destination, 0)
                viewModel.updateState(updater)
            }
        }
    }
}
