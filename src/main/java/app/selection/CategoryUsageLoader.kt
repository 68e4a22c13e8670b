package app.selection

import app.format.units.Capability

class CategoryUsageLoader(
    private val viewModel: CapabilityViewModel,
    private val category: Capability,
    private val keys: List<String>
) {
    suspend fun load() {
        // A category already in sizesByKey is not reloaded, except APPS, which is always
        // recomputed.
        val key = category.key

        // Check if we need to load data
        if (viewModel.sizesByKey[key] == null || category == Capability.APPS) {
            // Initial state setup
            viewModel.emitInitialState()

            // WhatsApp gets its timestamp here and its size in the else branch below
            if (category == Capability.WHATSAPP) {
                viewModel.placeholder = viewModel.whatsAppRepository.getMsgStoreTimestamp()?.let {
                    java.text.SimpleDateFormat("MMM dd, yy hh:mm a", java.util.Locale.getDefault()).format(it)
                } ?: "--"
            }
            when (category) {
                Capability.APPS -> {
                    viewModel.pendingJob?.cancel(null)
                    viewModel.reloadApplications()
                    viewModel.sizesByKey[key] = viewModel.computeSelectedTotal()
                }
                Capability.FILES -> {
                    // Loads sizes for every key, not just FILES. putAll overwrites existing
                    // entries.
                    val sizes = viewModel.spaceCalculator.calculateSizes(keys.toSet())
                    viewModel.sizesByKey.putAll(sizes)
                }
                else -> {
                    // A null result is stored as 0.
                    viewModel.sizesByKey[key] = viewModel.spaceCalculator.calculateSize(category, ArrayList(keys))
                }
            }
        }

        // Runs even when loading was skipped, so the key is still selected and completed is
        // emitted without an initial state.
        viewModel.selectedKeys.add(key)
        CapabilityViewModel.updateCapabilityEntry(viewModel, category)
        viewModel.emitCompletedState()
    }
}
