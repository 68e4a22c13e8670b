/*
 * Tracks the amount of each chosen capability, turns it into a transfer-time estimate, and emits
 * the results as selection states on a shared flow. launchUpdate stores an amount in sizesByKey,
 * then updateCapabilityEntry writes a duration into formattedValues and updateSelectedTotals sums
 * both maps over selectedKeys. emitCompletedState formats those sums and compares them with
 * targetSpace into one Completed state. All work runs as coroutines in scope. The two maps are
 * concurrent, but apps, selectedKeys and the counters are plain fields.
 */
package app.selection

import app.account.AppInfo2
import app.datetime.ByteSizeFormatter
import app.format.units.ApkMode
import app.format.units.Capability
import com.zalrozo.migration.capabilities.time.TimeEstimationPacketHandler
import data.ApplicationRepository
import data.EventLogger
import app.share.ui.ComposeHelpers
import app.mapping2.CommonUtils
import interactor.CapabilityInteractor
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import concurrency.StateFlowFactory
import app.feature.AppUtils
import app.format.bytes.SizeUnit
import app.backup.scan.WhatsAppFileLocator
import formatters.SizeFormatting as ScreenComposablesOs
import timeformat.CoroutineHelper

class CapabilityViewModel internal constructor(
    dispatcher: EventLogger,
    spaceCalculator: DialogType,
    timeCalculator: TimeEstimationPacketHandler,
    whatsAppRepository: WhatsAppFileLocator,
    applicationRepository: ApplicationRepository,
    sizeAndTimeFormatting: CommonUtils,
    bytesFormatter: ByteSizeFormatter,
    numberFormatter: AppUtils,
    capabilityInteractor: CapabilityInteractor,
) {

    /**
     * Every coroutine this class launches runs on the dispatcher's coroutineDispatcher, combined
     * with the job context from StateFlowFactory.
     */
    internal val scope: CoroutineScope = dispatcher.run {
        CoroutineScope(coroutineDispatcher + StateFlowFactory.jobContext())
    }

    /**
     * Sum of sizesByKey over selectedKeys, so it mixes bytes and counts from every selected
     * capability, not only apps.
     */
    internal var selectedAppsSize = 0L
    /**
     * Sum of the durations in formattedValues over selectedKeys, despite the name.
     */
    internal var selectedFilesSize = 0L
    /**
     * Zero or less skips the space comparison in emitCompletedState.
     */
    internal var targetSpace = 0L
    internal var pendingJob: Job? = null

    private val dispatcher: EventLogger = dispatcher
    internal val spaceCalculator: DialogType = spaceCalculator
    private val timeCalculator: TimeEstimationPacketHandler = timeCalculator
    internal val whatsAppRepository: WhatsAppFileLocator = whatsAppRepository
    private val applicationRepository: ApplicationRepository = applicationRepository
    internal val sizeAndTimeFormatting: CommonUtils = sizeAndTimeFormatting
    internal val bytesFormatter: ByteSizeFormatter = bytesFormatter
    private val numberFormatter: AppUtils = numberFormatter
    private val capabilityInteractor: CapabilityInteractor = capabilityInteractor

    internal val events = MutableSharedFlow<SelectionState>()
    val eventFlow: SharedFlow<SelectionState> = events.asSharedFlow()

    /**
     * Capability key to raw amount, either bytes or an item count depending on the capability and
     * apkMode.
     */
    internal val sizesByKey = ConcurrentHashMap<String, Long>()
    /**
     * Only keys in this set count toward the totals.
     */
    internal val selectedKeys = LinkedHashSet<String>()

    /**
     * Holds Long durations; updateSelectedTotals casts each value with as Long, so any other type
     * throws there.
     */
    internal val formattedValues = ConcurrentHashMap<String, Any>()

    /**
     * Keeps its last value whenever targetSpace is not positive.
     */
    private var spaceState: ChunkCollector = SyncWorker()
    internal var placeholder = "--"
    /**
     * Decides whether the APPS capability is measured as a count of apps or as their bytes.
     */
    internal var apkMode = ApkMode.APK_MODE_LIST
    internal val apps = ArrayList<AppInfo2>()

    internal suspend fun emitInitialState() {
        events.emit(CalendarSyncHost)
    }

    internal suspend fun emitCompletedState() {
        // For example, with a target of 500 and a need of 800 the state is Shrinking(500); with a
        // need of 300 it is Growing(500).
        if (targetSpace > 0) {
            val target = targetSpace
            val needed = selectedAppsSize
            spaceState = if (needed > target) Shrinking(target) else Growing(target)
        }

        val formattedTime = CoroutineHelper.formatDuration(sizeAndTimeFormatting, selectedFilesSize)
        val formattedAppsSize = ScreenComposablesOs.formatFileSize(bytesFormatter, selectedAppsSize)
        // Each amount is formatted into a new LinkedHashMap in the iteration order of sizesByKey.
        val formattedSizes = sizesByKey.mapValuesTo(LinkedHashMap<Any?, Any?>()) { (key, value) ->
            val capability = Capability.findByKey(key)
            // APPS follows apkMode; other capabilities are formatted as bytes only when the
            // interactor reports them as size-based.
            if (capability == Capability.APPS) {
                when (apkMode) {
                    ApkMode.APK_MODE_SIZE -> ScreenComposablesOs.formatFileSize(bytesFormatter, value)
                    ApkMode.APK_MODE_LIST -> numberFormatter.formatCount(value)
                }
            } else {
                // Keys that match no capability fall back to UNKNOWN before the size-based check.
                val resolved = Capability.findByKey(key) ?: Capability.UNKNOWN
                if (capabilityInteractor.isSizeBased(resolved)) {
                    ScreenComposablesOs.formatFileSize(bytesFormatter, value)
                } else {
                    numberFormatter.formatCount(value)
                }
            }
        }

        events.emit(Completed(CapabilitySelectionData(
            totalCapabilitySize = formattedAppsSize,
            totalEstimatedTime = formattedTime,
            targetAvailableSpaceState = spaceState,
            sizeOrCountMap = formattedSizes,
        )))
    }

    internal suspend fun reloadApplications() {
        // Refills the same list object, so the emitted ApplicationList shares it and sees any
        // later reload.
        apps.clear()
        apps.addAll(loadApplicationList())
        events.emit(ApplicationList(apps))
    }

    internal suspend fun loadApplicationList(): List<AppInfo2> {
        // Every app starts selected, and its label is formatted from its total byte size.
        return applicationRepository.loadApplications(false).map { item ->
            AppInfo2(
                name = item.label,
                packageName = item.packageName,
                icon = item.icon,
                size = item.getTotalSizeBytes(),
                sizeLabel = ScreenComposablesOs.formatFileSize(bytesFormatter, item.getTotalSizeBytes()),
                selected = true,
            )
        }
    }

    /** A capability chosen on the sender dashboard: its amount is loaded and the selection's totals emitted. */
    fun updateSelection(capability: Capability, keys: List<String>) {
        scope.launch { CategoryUsageLoader(this@CapabilityViewModel, capability, keys).load() }
    }

    /** A capability no longer chosen: the selection's totals without it are emitted. */
    fun deselect(capability: Capability) {
        scope.launch { UsageStateEmitter(this@CapabilityViewModel, capability)() }
    }

    /**
     * For example, three selected apps of 120, 80 and 0 bytes give 3 in list mode and 200 in size
     * mode.
     */
    internal fun computeSelectedTotal(): Long {
        val localApps = apps
        return when (apkMode) {
            ApkMode.APK_MODE_LIST -> localApps.count { it.selected }.toLong()
            ApkMode.APK_MODE_SIZE -> localApps.filter { it.selected }.sumOf { it.size }
        }
    }

    internal fun updateSelectedTotals() {
        val selectedAppsSizes = sizesByKey.filterKeys { it in selectedKeys }
        selectedAppsSize = selectedAppsSizes.values.sum()
        val selectedCapabilitySizes = formattedValues.filterKeys { it in selectedKeys }
        selectedFilesSize = selectedCapabilitySizes.values.sumOf { it as Long }
    }

    fun launchUpdate(capability: Capability, selectedPaths: ArrayList<String>) {
        scope.launch {
            // The APPS amount comes from the in-memory apps list; other capabilities are measured
            // by spaceCalculator over the given paths.
            sizesByKey[capability.key] = if (capability == Capability.APPS) {
                computeSelectedTotal()
            } else {
                spaceCalculator.calculateSize(capability, selectedPaths)
            }

            // Must run after the store above, because it reads the new amount from sizesByKey.
            updateCapabilityEntry(this@CapabilityViewModel, capability)
        }
    }

    companion object {
        internal fun updateCapabilityEntry(viewModel: CapabilityViewModel, capability: Capability) = viewModel.run {
            // A non-APPS capability gets an estimate only once, and later updates keep the first
            // one; APPS is re-estimated on every call.
            if (formattedValues[capability.key] == null || capability == Capability.APPS) {
                val sizeValue = sizesByKey[capability.key]
                // A missing or zero size leaves any earlier estimate in place, except that a zero
                // APPS size clears it.
                if (sizeValue != null && sizeValue > 0L) {
                    // In size mode the apps are estimated like plain files.
                    val timeKey = if (capability == Capability.APPS) {
                        when (apkMode) {
                            ApkMode.APK_MODE_LIST -> Capability.APPS
                            ApkMode.APK_MODE_SIZE -> Capability.FILES
                        }
                    } else {
                        capability
                    }
                    // Stored under the capability's own key even when the time is estimated as
                    // FILES.
                    formattedValues[capability.key] = ComposeHelpers.getDetailDurationMillis(
                        timeCalculator,
                        timeKey.key,
                        sizeValue,
                    )
                } else if (capability == Capability.APPS && sizeValue == 0L) {
                    formattedValues.remove(capability.key)
                }
            }
            // Totals are refreshed even when no estimate changed.
            updateSelectedTotals()
        }
    }

}
