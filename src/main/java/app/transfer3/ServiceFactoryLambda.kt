/*
 * Function object returning a new AnalyzingUiState from the provider's current data on each call,
 * whatever the capability value.
 */
package app.transfer3

import app.request.DataProvider

class ServiceFactoryLambda(
    private val dataProvider: DataProvider,
    private val capability: Int
) : () -> ChunkCollector {

    override fun invoke(): ChunkCollector {

        return when (capability) {
            0 -> AnalyzingUiState(dataProvider.getCurrentData())
            else -> AnalyzingUiState(dataProvider.getCurrentData())
        }
    }
}
