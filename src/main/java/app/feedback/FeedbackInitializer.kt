/*
 * Emits NavigationEffectFactory.VARIANT_9 as an event through the feedback view model whenever it
 * runs as a suspend block.
 */
package app.feedback

import com.zalrozo.beam.dashboard.activities.feedback.FeedbackViewModel
import kotlinx.coroutines.CoroutineScope
import app.screens.NavigationEffectFactory

/**
 * Sends [NavigationEffectFactory.VARIANT_9] through the view model.
 */
class FeedbackInitializer(
    val model: FeedbackViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        model.emitEvent(NavigationEffectFactory.VARIANT_9)
    }
}
