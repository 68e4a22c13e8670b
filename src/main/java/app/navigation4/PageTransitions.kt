/*
 * Groups a screen's four transitions, with the pop variants defaulting to the enter and exit ones.
 */
package app.navigation4

import app.serial.SwitchingJsonAdapter
import locale.AppLocale

class PageTransitions(
    val enterTransition: PopupScreenProvider = SwitchingJsonAdapter(15),
    val exitTransition: ContentSlot = SwitchingJsonAdapter(16),
    val popEnterTransition: PopupScreenProvider = enterTransition,
    val popExitTransition: ContentSlot = exitTransition
) {
    companion object {
        /**
         * Built from AppLocale.transitionsInitializer only on first access, then shared.
         */
        val defaultTransition = lazy(AppLocale.transitionsInitializer)
    }
}
