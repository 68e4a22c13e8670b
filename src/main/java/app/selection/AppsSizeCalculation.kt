/*
 * Loads the given apps and storage mode into the view model, stores their computed selection total
 * under the apps key, and refreshes that entry between initial and completed state emissions.
 */
package app.selection

import app.format.units.ApkMode
import app.format.units.Capability

suspend fun AppsSizeCalculation(manager: CapabilityViewModel, apps: List<app.account.AppInfo2>, storageType: ApkMode) {
    manager.emitInitialState()

    manager.apps.clear()
    manager.apps.addAll(apps)
    manager.apkMode = storageType

    val calculatedSize = manager.computeSelectedTotal()
    manager.sizesByKey[Capability.APPS.key] = calculatedSize

    // A zero total leaves the apps key unselected.
    if (calculatedSize > 0) {
        manager.selectedKeys.add(Capability.APPS.key)
    }

    CapabilityViewModel.updateCapabilityEntry(manager, Capability.APPS)
    manager.emitCompletedState()
}
