/*
 * Declares the consent_screen navigation destination, which takes no arguments. It shows
 * DialogComponents.consentDialog with the nav controller and an AdEventListener resolved from
 * koinScope().
 */
package app.core.contract

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import ads.AdEventListener
import app.transfer2.DialogComponents
import com.ramcosta.composedestinations.spec.DestinationStyle
import scope.NavContentScope

object ConsentScreenDestination : AnimationEndReason {
    override val arguments: List<NamedNavArgument> = emptyList()

    override val deepLinks: List<Nothing> = emptyList()

    /**
     * No arguments are declared, so there is nothing to read and parse returns Unit for any
     * bundle, null included.
     */
    override fun parse(bundle: Bundle?) {}

    override val route = "consent_screen"

    override val baseRoute = "consent_screen"

    override val destinationType = DestinationStyle.Default

    @Composable
    override fun NavContentScope.apply() { val navContentScope = this
        val adEventListener = navContentScope.koinScope().get(AdEventListener::class)

        DialogComponents.consentDialog(
            showCustomDialog = navContentScope.navController(),
            adEventListener = adEventListener,
            view = null
        )
    }
}
