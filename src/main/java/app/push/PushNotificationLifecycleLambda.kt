/*
 * Runs the launch collector each time the fragment reaches STARTED and cancels it below that
 * state, so events are handled only while visible.
 */
package app.push

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zalrozo.beam.dashboard.ui.pushnotification.PushNotificationFragment

internal class PushNotificationLifecycleLambda(private val fragment: PushNotificationFragment) {
    suspend operator fun invoke() = fragment.repeatOnLifecycle(Lifecycle.State.STARTED, PushNotificationLaunchCollector(fragment)::invoke)
}
