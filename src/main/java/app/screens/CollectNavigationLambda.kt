package app.screens

import com.zalrozo.beam.contactscleaner.ui.consent.ConsentFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the view model's events and hands each one to [NavigationEventLambda].
 */
class CollectNavigationLambda(
    private val fragment: ConsentFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels a handler still running when a newer event arrives.
        fragment.viewModel.events.collectLatest(NavigationEventLambda(fragment))
    }
}
