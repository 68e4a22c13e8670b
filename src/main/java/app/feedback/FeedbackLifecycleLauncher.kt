/*
 * Collects the activity's feedback events only while the activity is at least started.
 */
package app.feedback

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zalrozo.beam.dashboard.activities.feedback.FeedbackActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [FeedbackEventCollector] whenever the activity is at least started.
 */
class FeedbackLifecycleLauncher(
    val activity: FeedbackActivity,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle cancels the collector when the lifecycle falls below STARTED and
        // starts a new one when it returns.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, FeedbackEventCollector(activity)::invoke)
    }
}
