package app.activation

import androidx.work.k0_2
import app.activation.request.ScrollAction
import app.work.constraints.ApplicationFlow
import app.ui.shared.ScreenComposables
import local.CapabilityInteractor
import session.ConnectionFlowCollector
import session.PairingFlowCollector
import session.SessionManager
import util.FlowUtils

internal class ActivationRepository(
    localConnection: CapabilityInteractor,
    remoteConnection: SessionManager,
    remoteConnectionMapper: k0_2,
) {
    private val remote: SessionManager = remoteConnection
    private val mapper: k0_2 = remoteConnectionMapper
    val events = ScreenComposables.MutableSharedFlow<Any>()

    suspend fun collectRemote(value: ScrollAction) {
        if (value !is ScrollAction) return
        // The upstream flow runs on the session's event dispatcher, while forwarding to events
        // runs in the caller's coroutine. Kind 1 reads each success as sender connection info.
        FlowUtils.flowOn(
            ApplicationFlow(ConnectionFlowCollector(remote, null)),
            remote.eventLogger.dispatcher,
        ).collect(EventForwarder(this, 1))
    }

    suspend fun fetchByKey(
        key: String,
        value: ScrollAction,
    ) {
        if (value !is ScrollAction) return
        // Kind 3 reaches the status branch, so each status becomes a ConnectionVerify event.
        FlowUtils.flowOn(
            ApplicationFlow(PairingFlowCollector(remote, key, null)),
            remote.eventLogger.dispatcher,
        ).collect(EventForwarder(this, 3))
    }
}
