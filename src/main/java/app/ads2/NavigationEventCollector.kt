/*
 * Suspend handler for UI events that drives a NavController. It maps CloseEvent and Navigate to
 * back-stack changes and ignores every other event type.
 */
package app.ads2

import androidx.navigation.NavController
import app.navigation.CloseEvent
import app.navigation.Navigate
import app.navigation.UiEvent
import app.contract.Destination
import routing.AwaitHelper

/**
 * 导航事件收集器。处理 [UiEvent] 中的导航和关闭事件。
 */
 class NavigationEventCollector(
    private val navController: NavController
) : suspend (UiEvent) -> Unit {

    override suspend operator fun invoke(event: UiEvent) {
        when (event) {
            is CloseEvent -> navController.popBackStack()
            is Navigate -> AwaitHelper.navigate(navController, event.destination as Destination)
            else -> { }
        }
    }
}
