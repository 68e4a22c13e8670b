package app.transfer6

import app.sync.DataSender
import app.account.RemoteTransfer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import app.format.units.Capability
import app.request.TransferState
import app.transfer3.TransferEventSink
import dispatchers.DispatcherProvider as EventLogger

/**
 * Every capability that gets queued needs a sender here, or processing throws.
 */
class TransferController(
    private val senders: Map<Capability, DataSender>,
    private val dispatchers: EventLogger
) {
    lateinit var scope: CoroutineScope

    /** The running transfer's scope; null before the first transfer. */
    val transferScope: CoroutineScope? get() = if (::scope.isInitialized) scope else null
    var job: Job? = null
    private lateinit var dataEventListener: TransferEventSink

    private lateinit var commandsListener: DataSenderRepository
    lateinit var transferType: RouteState
    private val queue: MutableList<Capability> = mutableListOf()


    suspend fun startTransfer(
        transferType: RouteState,
        dataEventListener: TransferEventSink,
        commandsListener: DataSenderRepository,
        startScope: Boolean
    ) {
        // The old run is cancelled and awaited first so it cannot consume the rebuilt queue.
        job?.cancelAndJoin()

        scope = CoroutineScope(Job() + dispatchers.io)

        this.transferType = transferType
        this.dataEventListener = dataEventListener
        this.commandsListener = commandsListener
        // A capability with no recorded state is still queued.
        queue.clear()
        // Only capabilities that were neither transferred nor skipped are queued
        queue.addAll((transferType.entries as List<Capability>).filter { capability->
            val state = (transferType.extras[capability] as TransferredDataDetails?)?.state
            !(state == TransferState.TRANSFERRED || state == TransferState.SKIPPED)
        })

        // With false the queue is only prepared; the caller must start processNextCommand.
        if (startScope) {
            job = scope.launch {
                processNextCommand()
            }
        }
    }

    /** The next capability, once a transfer has started: a connection made before it has nothing to send yet. */
    suspend fun checkAndProcessNextCapability() {
        if (::transferType.isInitialized) processNextCommand()
    }

    /** The link dropped: what was being sent is skipped for the next capability, once a transfer has started. */
    suspend fun processCapabilitySkip() = checkAndProcessNextCapability()

    // Sends queued capabilities one by one; a clone transfer stops after a single successful send
    suspend fun processNextCommand() {
        // Also reached at once when everything was already transferred or skipped.
        if (queue.isEmpty()) {
            this.transferType.let {
                commandsListener.handleStateEvent(TransferEnd(it.source is RemoteTransfer))
            }

            return
        }

        // Removed before sending, so a failed capability is not retried by the next call.
        val capability = queue.removeFirst()

        val controller = senders[capability] ?: throw IllegalStateException(
            "$capability implementation is not include " + "in $senders"
        )

        // A failed send ends the chain without a TransferEnd; the rest stay queued.
        if (!controller.send(transferType, dataEventListener)) return

        if (transferType is CloneTransfer) return

        // Recurses once per remaining capability.
        processNextCommand()
    }
}
