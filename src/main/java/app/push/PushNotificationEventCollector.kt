package app.push

import com.zalrozo.beam.dashboard.ui.pushnotification.PushNotificationFragment
import kotlinx.coroutines.CoroutineScope
import vy.k1_2
import wd.a_2

internal class PushNotificationEventCollector(private val fragment: PushNotificationFragment) {
    /**
     * Wires the view model's event flow to one shared PushNotificationIntentHandler.
     */
    suspend operator fun invoke(scope: CoroutineScope) = a_2.R0(k1_2(fragment.viewModel.eventFlow), PushNotificationIntentHandler(fragment, scope)::invoke)
}
