package app.transfer6

import android.app.Application
import app.format.units.ApkMode
import app.format.units.Capability
import app.request.Bytes
import app.request.DefaultTicker
import app.request.TransferState
import app.time.DateTimeProvider
import capability.CapabilityInteractor
import com.zalrozo.migration.internal.data.model.CapabilityInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Clone, choosing data: the sender plans one transfer entry per chosen kind of data, the
 * first one transferring and the rest queued; files are measured in bytes, records (contacts) in
 * items, and apps by size only when they go as one sized block.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CapabilityPlannerTest {

    @Test
    fun plansOneEntryPerChosenKindOfData() {
        val planner = CapabilityPlanner(DateTimeProvider(null), CapabilityInteractor())
        val chosen = listOf(
            CapabilityInfo(Capability.CONTACTS, count = 40, size = 12_000),
            CapabilityInfo(Capability.PICTURES, count = 3, size = 5_000_000),
            CapabilityInfo(Capability.APPS, count = 2, size = 80_000_000),
        )

        val sized = planner.planTransfers(chosen, ApkMode.APK_MODE_SIZE)
        assertEquals(listOf(Capability.CONTACTS, Capability.PICTURES, Capability.APPS), sized.map { it.transferredDataInfo.capability })
        assertEquals(listOf(40L, 5_000_000L, 80_000_000L), sized.map { it.transferredDataInfo.totalCount })
        assertEquals(listOf(TransferState.TRANSFERRING, TransferState.QUEUE, TransferState.QUEUE), sized.map { it.transferredDataInfo.state })
        assertTrue(sized[0].transferredDataInfo.dataDetails is DefaultTicker)
        assertTrue(sized[1].transferredDataInfo.dataDetails is Bytes)
        assertEquals(listOf(-1L, -1L, -1L), sized.map { it.startTime })

        // Apps listed one by one are counted, not sized.
        val listed = planner.planTransfers(chosen, ApkMode.APK_MODE_LIST)
        assertEquals(2L, listed[2].transferredDataInfo.totalCount)
    }
}
