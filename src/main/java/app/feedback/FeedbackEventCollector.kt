package app.feedback

import androidx.compose.ui.platform.s3_2
import com.zalrozo.beam.dashboard.activities.feedback.FeedbackActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the feedback view model's event flow for [activity].
 */
class FeedbackEventCollector(
    val activity: FeedbackActivity,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // collect suspends until the flow completes or the collecting coroutine is cancelled.
        FeedbackActivity.getViewModel(activity).eventFlow.collect(s3_2(activity, 8))
    }
}
