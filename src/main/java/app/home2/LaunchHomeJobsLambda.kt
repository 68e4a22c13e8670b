/*
 * Starts three coroutines in the given scope that collect home data, home state and preference
 * data side by side; cancelling the scope cancels all three.
 */
package app.home2

import com.zalrozo.beam.clutterfly.presentation.home.HomeVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchHomeJobsLambda(
    private val scope: CoroutineScope,
    private val homeVM: HomeVM
) {
    fun run() {
        scope.launch { HomeDataCollector(homeVM).collectData() }
        scope.launch { HomeStateCollector(homeVM).collectState() }
        scope.launch { CollectHomeDataLambda(homeVM).run() }
    }
}
