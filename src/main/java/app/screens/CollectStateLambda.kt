package app.screens

import androidx.compose.ui.platform.s3_2
import com.zalrozo.beam.contactscleaner.ui.consent.ConsentFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the view model's state flow into the fragment's collector.
 */
class CollectStateLambda(
    private val fragment: ConsentFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends for as long as the flow keeps emitting; only cancellation of this coroutine ends
     * it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.uiStateFlow.collect(s3_2(fragment, 5))
    }
}
