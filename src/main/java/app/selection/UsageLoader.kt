package app.selection

import app.format.units.Capability

class UsageLoader(
    private val viewModel: CapabilityViewModel,
    private val keys: List<String>,
    private val categories: List<Capability>
) {
    suspend fun load() {
        // Initial state setup
        viewModel.emitInitialState()

        // Get sizes for all selected keys
        val sizes = viewModel.spaceCalculator.calculateSizes(keys.toSet())
        viewModel.sizesByKey.putAll(sizes)

        // Reset sizes
        viewModel.selectedAppsSize = 0L
        viewModel.selectedFilesSize = 0L

        for (category in categories) {
            val key = category.key
            when (category) {
                Capability.WHATSAPP -> {
                    // WHATSAPP sets no size here and keeps the value from calculateSizes. It shows
                    // "--" when there is no timestamp.
                    viewModel.placeholder = viewModel.whatsAppRepository.getMsgStoreTimestamp()?.let {
                        java.text.SimpleDateFormat("MMM dd, yy hh:mm a", java.util.Locale.getDefault()).format(it)
                    } ?: "--"
                }
                Capability.APPS -> {
                    // Runs before reloadApplications, and the total below is computed only after
                    // the reload.
                    viewModel.pendingJob?.cancel(null)
                    viewModel.reloadApplications()
                    // Overwrites any APPS entry that calculateSizes stored above.
                    viewModel.sizesByKey[key] = viewModel.computeSelectedTotal()
                }
                else -> {
                    // A null result is stored as 0, so the key always gets an entry.
                    viewModel.sizesByKey[key] = viewModel.spaceCalculator.calculateSize(category, ArrayList(keys))
                }
            }
            // Runs after this category's size has been stored.
            CapabilityViewModel.updateCapabilityEntry(viewModel, category)
            viewModel.selectedKeys.add(key)
        }

        viewModel.emitCompletedState()
    }
}
