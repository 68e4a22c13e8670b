/*
 * Routes one dialog action for the splash view model. A handled dialog action is passed on as a
 * consent result or as a privacy-options request, chosen by the view model's current dialog type.
 * One marker action starts deep-link resolution instead.
 */
package ads.mediation

import androidx.work.k0_2
import app.effects.DialogResultEffect
import app.privacy.ShowPrivacyOptions
import com.zalrozo.beam.dashboard.activities.splash.SplashViewModel

class ConsentRouteJob(private val action: DialogButtonAction, private val viewModel: SplashViewModel) {
    suspend operator fun invoke() {
        when (action) {
            is HandleDialogAction -> {
                // The action's positive flag becomes the positive flag of the dialog result.
                val isPositive = action.isPositive
                // Any other dialog type sends nothing, so the positive flag is dropped.
                when (viewModel.dialogType) {
                    DialogType.CONSENT -> {
                        viewModel.sendEvent(DialogResultEffect(isPositive, 1))
                    }

                    DialogType.PRIVACY -> {
                        viewModel.sendEvent(ShowPrivacyOptions)
                    }

                    else -> Unit
                }
            }

            k0_2.m -> SplashViewModel.resolveDeepLink(viewModel)

            else -> Unit
        }
    }
}
