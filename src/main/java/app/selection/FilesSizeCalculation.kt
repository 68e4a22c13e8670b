/*
 * Recalculates file sizes: subtracts prior file totals, merges new sizes into the shared map,
 * marks files selected even for an empty list, and refreshes that entry between state emissions.
 */
package app.selection

import app.format.units.Capability

suspend fun FilesSizeCalculation(viewModel: CapabilityViewModel, selectedApps: List<Any?>) {
    viewModel.emitInitialState()
    val sizes = viewModel.sizesByKey

    // Remove the previously counted files totals before recalculating
    viewModel.selectedAppsSize -= sizes[Capability.FILES.key] ?: 0L
    viewModel.selectedFilesSize -= viewModel.formattedValues[Capability.FILES.key] as Long? ?: 0L

    if (selectedApps.isNotEmpty()) {
        // toSet drops duplicate entries before they reach the calculator.
        val relevantPaths = selectedApps.map { it.toString() }.toSet()
        val calculatedBreakdown = viewModel.spaceCalculator.calculateSizes(relevantPaths)
        sizes.putAll(calculatedBreakdown)
    }

    viewModel.selectedKeys.add(Capability.FILES.key)
    CapabilityViewModel.updateCapabilityEntry(viewModel, Capability.FILES)
    viewModel.emitCompletedState()
}
