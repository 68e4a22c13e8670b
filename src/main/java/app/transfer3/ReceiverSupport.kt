package app.transfer3

import android.os.SystemClock
import com.zalrozo.transfer.common.model.TransferMode
import app.format.units.Capability
import app.message.PacketFrame
import app.request.DataAndTime
import app.request.DataProvider
import app.request.TransferData
import app.request.TransferState
import app.request.TransferredDataInfo
import app.time.DateTimeProvider
import app.transfer6.DeviceInfoStore
import dispatchers.DispatcherProvider
import network.NetworkHelper
import qm.SmartNetworkManager
import session.TransferSessionRepository
import transfer.ActiveState
import transfer.ObjectDetail
import v00.LocalConnectionType

// The names DataReceiverRepo calls on the classes it is given, joined to what those classes hold.

/** The category a step of the transfer is about. */
val DataProvider.capability: Capability get() = currentData

/** The amount received so far: bytes for file categories, items for the others. */
var TransferredDataInfo.transferredSize: Long
    get() = currentCount
    set(value) { currentCount = value }

/** The names of the objects that failed, kept in the category's received list. */
@Suppress("UNCHECKED_CAST")
val TransferData.transferredFileHistory: MutableList<Any>
    get() = transferredData as MutableList<Any>

/** The history of transferred files (the migration database's `TransferredFile` table) under the name ReceiverLogLambda reads. */
val DataReceiverRepo.installRequestBuilder get() = transferredFileHistory

fun SmartNetworkManager.stop() = stopTcpServer()

@Suppress("UNUSED_PARAMETER")
fun SmartNetworkManager.disconnect(notify: Boolean) = stopTcpSocket()

suspend fun SmartNetworkManager.release() {
    toggleUdpServer(false)
}

fun SmartNetworkManager.isConnected(): Boolean = isConnected

fun SmartNetworkManager.send(packet: PacketFrame) = sendPacket(packet)

fun NetworkHelper.getWifiName(): String? = currentWifiName()

fun NetworkHelper.getWifiAddress(): String = getLocalIpAddress()

/** The categories the sender offers ([supported]) that this phone takes. */
fun et.CapabilityInteractor.filterSupported(supported: Set<Capability>): Set<Capability> =
    resolveCapabilities(supported).toSet()

/** The app's local modes (clone, share) carry no connection type: they run over the same Wi-Fi. */
val TransferMode.Local.connectionType: LocalConnectionType
    get() = LocalConnectionType.WIFI

/** A category starts: it is stamped with its start time and becomes the one transferring. */
internal fun TransferStateBuilder.started(packet: app.request.CapabilityStart, data: TransferData): TransferData =
    data.copy(
        startTime = timeProvider.clock.millis(),
        transferredDataInfo = data.transferredDataInfo.copy(state = TransferState.TRANSFERRING),
    )

/** A category ends in [status], stamped with its end time. */
fun TransferStateBuilder.withStatus(data: TransferData, status: TransferState): TransferData =
    data.copy(
        endTime = timeProvider.clock.millis(),
        transferredDataInfo = data.transferredDataInfo.copy(state = status),
    )

/** A category the sender skipped. */
fun TransferStateBuilder.skipped(data: TransferData): TransferData = withStatus(data, TransferState.SKIPPED)

/** TransferStarter's name for onCapabilityFinished. */
suspend fun DataReceiverRepo.finishTransferIfDone(capability: Capability) = onCapabilityFinished(capability)

/**
 * Estimates the time a transfer still needs from the speed measured while categories transfer
 * (between onStart and onStop), and sums the categories' progress for the screens.
 */
class TransferTimeCalculation(
    private val deviceInfoStore: DeviceInfoStore,
    private val transferSessionRepository: TransferSessionRepository,
    private val timeProvider: DateTimeProvider,
    private val dispatchers: DispatcherProvider,
) {
    /** The whole transfer: [size] done of [total], [time] left in milliseconds. */
    data class Progress(val size: Long, val time: Long, val total: Long)

    private var startedAt = 0L
    private var activeMillis = 0L
    private val done = HashMap<Capability, Long>()
    private var last: Progress? = null

    fun onStart() {
        if (startedAt == 0L) startedAt = SystemClock.elapsedRealtime()
    }

    fun onStop() {
        if (startedAt != 0L) activeMillis += SystemClock.elapsedRealtime() - startedAt
        startedAt = 0L
    }

    /** The time [capability] still needs to reach [total] from [current]; 0 before any speed is known. */
    fun estimate(capability: Capability, total: Long, current: Long): Long {
        done[capability] = current
        val running = activeMillis + if (startedAt != 0L) SystemClock.elapsedRealtime() - startedAt else 0L
        val amount = done.values.sum()
        if (running <= 0L || amount <= 0L) return 0L
        return ((total - current).coerceAtLeast(0L) * running) / amount
    }

    /** The sum of [progress]; true when it differs from the previous sum. */
    fun calculate(progress: Map<Capability, DataAndTime>): Pair<Progress, Boolean> {
        val sum = Progress(
            progress.values.sumOf { it.transferredData },
            progress.values.sumOf { it.timeLeft },
            progress.values.sumOf { it.totalData },
        )
        val changed = sum != last
        last = sum
        return sum to changed
    }
}

/** The event that a category [packet] ended (0: done, 1: skipped), for the receiver's screens. */
class CapabilityEventState(private val packet: DataProvider, private val id: Int) : () -> Any? {
    override fun invoke(): Any? = CapabilityEvent(packet.currentData)
}

/**
 * Fills the free slot [index] of a category's list with the object that starts to arrive: its name
 * at the sender, the name it is saved under and its size; it becomes the one transferring.
 */
class ObjectStartedUpdate(
    private val owner: DataReceiverRepo,
    private val savedName: String?,
    private val index: Int,
    private val objectName: String?,
    private val objectSize: Long,
) : (ObjectDetail) -> ObjectDetail {
    override fun invoke(detail: ObjectDetail): ObjectDetail {
        owner.currentObjectDetail?.let { owner.objectIndexMap[it.id] = index }
        return detail.copy(
            name = objectName ?: "",
            path = savedName ?: "",
            size = objectSize,
            stateType = ActiveState(transfer.TransferStatus.TRANSFERRING),
        )
    }
}

/** Adds [bytes] received to an object; [id] is the generated code's case number. */
class ReceivedSizeUpdater(
    private val owner: DataReceiverRepo,
    private val bytes: Long,
    private val id: Int,
) : (ObjectDetail) -> ObjectDetail {
    override fun invoke(detail: ObjectDetail): ObjectDetail {
        val received = detail.progress * detail.size + bytes
        val progress = if (detail.size > 0L) (received / detail.size).coerceAtMost(1f) else 1f
        return detail.copy(
            progress = progress,
            stateType = ActiveState(
                if (progress >= 1f) transfer.TransferStatus.TRANSFERRED else transfer.TransferStatus.TRANSFERRING,
            ),
        )
    }
}
