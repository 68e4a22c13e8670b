package app.selection

import app.format.units.ApkMode
import app.format.units.Capability
import app.format.bytes.SizeUnit
import app.share.ui.ComposeHelpers
import concurrency.StateFlowFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sizes.ScreenComposables as ScreenComposablesOs
import timeformat.CoroutineHelper

// Members of CapabilityViewModel, moved unchanged so that the class the sender dashboard's view
// model is built with compiles: the free space state (ChunkCollector's SyncWorker, Shrinking), the
// emitted states (CalendarSyncHost, the CapabilitySelectionData fields) and the app list
// (ApplicationRepository.getApplications), which name members and classes the build does not
// have. No screen calls them. Not in the build (not-in-build.txt); each goes back once it compiles.
internal class CapabilityViewModelPending {

    private var spaceState: ChunkCollector = SyncWorker()

    internal suspend fun emitInitialState() {
        events.emit(CalendarSyncHost)
    }

    internal suspend fun emitCompletedState() {
        // With no target known, spaceState keeps its previous value, which starts as SyncWorker().
        if (targetSpace > 0) {
            val target = targetSpace
            val needed = ScreenComposablesOs.convertByteSize(
                bytesFormatter,
                selectedAppsSize,
                SizeUnit.BYTES,
            )
            // For example, a target of 1000 and a need of 1500 gives Shrinking(1000); equal values
            // give Growing.
            spaceState = if (needed > target) Shrinking(target) else Growing(target)
        }

        // selectedFilesSize holds summed time estimates, so it is formatted as a duration.
        val formattedTime = CoroutineHelper.formatDuration(sizeAndTimeFormatting, selectedFilesSize)
        val formattedAppsSize = ScreenComposablesOs.formatFileSize(bytesFormatter, selectedAppsSize)
        val formattedSizes = sizesByKey.mapValues { (key, value) ->
            val capability = Capability.findByKey(key)
            // APPS values are bytes or a count depending on apkMode, so the formatter must follow
            // the mode.
            if (capability == Capability.APPS) {
                when (apkMode) {
                    ApkMode.APK_MODE_SIZE -> ScreenComposablesOs.formatFileSize(bytesFormatter, value)
                    ApkMode.APK_MODE_LIST -> numberFormatter.formatCount(value)
                }
            } else {
                val resolved = Capability.findByKey(key) ?: Capability.UNKNOWN
                if (capabilityInteractor.isSizeBased(resolved)) {
                    ScreenComposablesOs.formatFileSize(bytesFormatter, value)
                } else {
                    numberFormatter.formatCount(value)
                }
            }
        }

        events.emit(Completed(CapabilitySelectionData(
            selectionSize = formattedAppsSize,
            time = formattedTime,
            targetAvailable = spaceState,
            formatted = formattedSizes,
        )))
    }

    internal suspend fun reloadApplications() {
        apps.clear()
        apps.addAll(loadApplicationList())
        events.emit(ApplicationList(apps))
    }

    internal suspend fun loadApplicationList(): List<AppInfo2> {
        // Work-profile apps are left out, and every app starts selected.
        return applicationRepository.getApplications(includeWorkProfile = false).map { item ->
            AppInfo2(
                name = item.name,
                packageName = item.packageName,
                icon = item.icon,
                size = item.getTotalSizeBytes(),
                sizeLabel = ScreenComposablesOs.formatFileSize(bytesFormatter, item.getTotalSizeBytes()),
                selected = true,
            )
        }
    }

}
