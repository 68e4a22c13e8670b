/*
 * Suspends while collecting the home view model's preference DataStore flow, passed through
 * FlowTransform, into a HomeFlagCollector.
 */
package app.home2

import com.zalrozo.beam.clutterfly.presentation.home.HomeVM
import app.flow2.FlowTransform

class CollectHomeDataLambda(private val homeVM: HomeVM) {
    suspend fun run() {
        val upstream = homeVM.clutterFlyCore.prefManager.dataStore.data
        FlowTransform(upstream, 17).collect(HomeFlagCollector(homeVM, 3))
    }
}
