/*
 * Collects the preference DataStore flow through FlowTransform(…, 16) into
 * HomeEventCollector(viewModel, 2), suspending until collection ends.
 */
package app.home2

import com.zalrozo.beam.clutterfly.presentation.home.HomeVM
import app.flow2.FlowTransform

class HomeStateCollector(val viewModel: HomeVM) {

	suspend fun collectState() {
		FlowTransform(viewModel.clutterFlyCore.prefManager.dataStore.data, 16).collect(HomeEventCollector(viewModel, 2))
	}
}
