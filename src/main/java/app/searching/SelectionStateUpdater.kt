/*
 * Sets isSearching to whether any discovered device is selected. When none is selected, including
 * an empty list, selectedIndex is reset to -1.
 */
package app.searching

import com.zalrozo.beam.share.presentation.sender.searching_for_devices.SearchingForDevicesVM

internal class SelectionStateUpdater(
    private val vm: SearchingForDevicesVM,
) {
    fun update() {
        val hasSelection = vm.discoveredDevices.any { it.isSelected }
        vm.isSearching.value = hasSelection
        if (!vm.isSearching.value) {
            vm.selectedIndex = -1
        }
    }
}
