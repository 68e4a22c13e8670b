package app.dashboard.ui

import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel
import app.selection.FilesSizeCalculation
import app.selection.UsageStateEmitter
import app.format.units.Capability
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RequestFilesAccess(private val viewModel: SenderDashboardViewModel) {
    suspend operator fun invoke(scope: Any?) {
        val uris = viewModel.selectedIds()
        val capabilities = viewModel.getCurrentState().capabilities
        // Works on a copy, so the current state's list is not changed before EmitState runs.
        val items = capabilities.toMutableList()
        val index = items.indexOfFirst { it.capability == Capability.FILES }
        // Without a files capability, nothing is emitted.
        if(index ==-1)return

        // The files capability counts as selected only when files were picked.
        val newApp = items[index].copy(isSelected = uris.isNotEmpty())
        items[index] = newApp
        // The caller runs on IO, so the state update is switched to the main dispatcher. It runs
        // before the size calculation starts, whose result goes onto the rows it sets.
        withContext(Dispatchers.Main) {
            EmitState(viewModel, items).invoke(this)
        }
        val selection = viewModel.capabilitySelection
        if (newApp.isSelected)
            // Picked files start a size calculation. Otherwise, the usage state for FILES is
            // emitted.
            selection.scope.launch { FilesSizeCalculation(selection, uris) }
        else
            selection.scope.launch { UsageStateEmitter(selection, Capability.FILES)() }

    }
}
