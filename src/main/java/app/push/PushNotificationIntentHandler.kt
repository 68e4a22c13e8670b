/*
 * Acts on UI events for the push notification fragment. Navigate events send the fragment's
 * NavController to the destination cast to a Uri. LaunchIntentWithFallBack starts the success
 * intent and starts the failure intent if that throws. Other events are ignored.
 */
package app.push

import android.net.Uri
import app.navigation.LaunchIntentWithFallBack
import app.navigation.Navigate
import app.navigation.UiEvent
import androidx.navigation.fragment.NavHostFragment
import com.zalrozo.beam.dashboard.ui.pushnotification.PushNotificationFragment
import kotlinx.coroutines.CoroutineScope

internal class PushNotificationIntentHandler(private val fragment: PushNotificationFragment, private val scope: CoroutineScope) {
    suspend operator fun invoke(event: UiEvent) {
        when (event) {
            is Navigate -> NavHostFragment.findNavController(fragment).navigate(event.destination as Uri)
            is LaunchIntentWithFallBack -> runCatching {
                fragment.startActivity(event.successIntent)
            }.onFailure {
                fragment.startActivity(event.failureIntent)
            }
            else -> Unit
        }
    }
}
