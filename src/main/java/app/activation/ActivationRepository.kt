/*
 * Runs the session manager's connection and pairing flows on its IO dispatcher and republishes
 * each result as an ActionMarker on the shared events flow, using EventForwarder to map the
 * results.
 */
package app.activation

import androidx.work.k0_2
import app.activation.request.ActionMarker
import app.activation.request.ScrollAction
import app.work.constraints.ApplicationFlow
import coreapi.CapabilityInteractor
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOn
import session.ConnectionFlowCollector
import session.PairingFlowCollector
import session.SessionManager

internal class ActivationRepository(
    localConnection: CapabilityInteractor,
    remoteConnection: SessionManager,
    remoteConnectionMapper: k0_2,
) {
    private val remote: SessionManager = remoteConnection
    private val mapper: k0_2 = remoteConnectionMapper
    /**
     * Has no replay or buffer, so emit suspends until every current subscriber takes the marker,
     * and markers emitted while nobody collects are lost.
     */
    val events = MutableSharedFlow<ActionMarker>()

    suspend fun collectRemote(value: ScrollAction) {
        if (value !is ScrollAction) return
        // flowOn moves only the upstream collector onto IO, so EventForwarder runs in the caller's
        // context and kind 1 maps successes to ConnectionRequest.
        ApplicationFlow { ConnectionFlowCollector(remote).collect(this) }
            .flowOn(remote.dispatchers.io).collect(EventForwarder(this, 1))
    }

    suspend fun fetchByKey(
        key: String,
        value: ScrollAction,
    ) {
        if (value !is ScrollAction) return
        // Kind 3 sends successes to EventForwarder's status branch, producing ConnectionVerify
        // markers.
        ApplicationFlow { PairingFlowCollector(remote, key).collect(this) }
            .flowOn(remote.dispatchers.io).collect(EventForwarder(this, 3))
    }
}
