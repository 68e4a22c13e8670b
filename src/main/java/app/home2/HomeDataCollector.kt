/*
 * Collects the preference DataStore flow through FlowTransform(…, 15) into
 * HomeEventCollector(viewModel, 1), suspending until collection ends.
 */
package app.home2

import com.zalrozo.beam.clutterfly.presentation.home.HomeVM
import app.flow2.FlowTransform

class HomeDataCollector(val viewModel: HomeVM) {

	suspend fun collectData() {
		FlowTransform(viewModel.clutterFlyCore.prefManager.dataStore.data, 15).collect(HomeEventCollector(viewModel, 1))
	}
}
