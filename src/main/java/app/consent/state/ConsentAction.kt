/*
 * Maps an integer id to one consent screen step. Ids 0 and 2 send the NAVIGATE event, id 1 sends
 * the shared ViewUtilsBase instance, and any other id navigates to ROUTE_3. As a () -> Any?
 * function, an instance can be stored and run later.
 */
package app.consent.state

import app.feature.OptionalModuleUtils
import app.settings.ModuleScopedExperiment
import app.ui.compose5.PermissionRouteFactory
import belnoza.FeatureModule
import com.zalrozo.beam.clutterfly.presentation.consent.ConsentScreenViewModel

/**
 * Runs the consent screen action selected by [id].
 */
class ConsentAction(
    private val stringResource: ConsentScreenViewModel,
    private val id: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (id) {
            0 -> invokeAction()
            1 -> invokeAction()
            2 -> invokeAction()
            // Only id 3 returns a value, the Boolean experiment check for the storage module.
            // Every other id runs invokeAction and yields Unit.
            3 -> stringResource.experiments.isEnabled(
                ModuleScopedExperiment.ShowInterstitialOnLandingPageContinueButton,
                FeatureModule.STORAGE
            )

            else -> invokeAction()
        }
    }

    fun invokeAction() {
        val mapOptionalModuleUtils = OptionalModuleUtils.NAVIGATE
        when (id) {
            0 -> stringResource.sendEvent(mapOptionalModuleUtils)
            1 -> stringResource.sendEvent(ViewUtilsBase.instance)
            2 -> stringResource.sendEvent(mapOptionalModuleUtils)
            else -> stringResource.navigateTo(PermissionRouteFactory.ROUTE_3)
        }
    }
}
