/*
 * Binds the view model as a one-argument function reference for pairing events. invoke casts its
 * argument to the pairing event type, so any other type throws ClassCastException. It then passes
 * the event to onSourceEvent on the bound receiver and returns Unit.
 */
package app.sender.ui

import com.zalrozo.beam.share.presentation.connection.sender.SenderConnectionViewModel
import app.pairing.PairingEvent as SenderConnectionUiEvents
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.functions.Function1

internal class SenderConnectionEventForwarder(
    viewModel: SenderConnectionViewModel
) : FunctionReferenceImpl(1, viewModel, SenderConnectionViewModel::class.java, "onEvent", "onEvent(Lcom/zalrozo/transfer/common/model/SenderConnectionUiEvents;)V", 0), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val event = p1 as SenderConnectionUiEvents
        (receiver as SenderConnectionViewModel).onSourceEvent(event)
        return Unit
    }
}
