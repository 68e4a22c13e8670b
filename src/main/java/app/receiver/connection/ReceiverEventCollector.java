/*
 * Collects values from one of three flows and pushes the result into a
 * ReceiverConnectionViewModel, with kind choosing how each emitted value is read. Kind 0 turns a
 * connection request into a device-name event, kind 1 stores a time estimate from a successful
 * network result, and any other kind refreshes the activation code state. Each branch returns
 * Unit.INSTANCE at once, so emit never suspends.
 */
package app.receiver.connection;

import com.zalrozo.beam.share.presentation.connection.receiver.ReceiverConnectionViewModel;
import com.zalrozo.migration.capabilities.time.TimeEstimationResponse;

import app.network.ConnectionState;
import app.result.NetworkResult;
import app.result.SuccessResult;
import app.transfer3.ConnectionRequestReceived;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ReceiverEventCollector implements FlowCollector<Object> {
    // Selects which flow this collector handles.
    public final int kind;
    public final ReceiverConnectionViewModel viewModel;

    public ReceiverEventCollector(ReceiverConnectionViewModel receiverConnectionViewModel, int kind) {
        this.kind = kind;
        this.viewModel = receiverConnectionViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int kind = this.kind;
        ReceiverConnectionViewModel receiverConnectionViewModel = this.viewModel;
        switch (kind) {
            case 0:
                // The cast throws ClassCastException for a value of another type, so the
                // instanceof check after it only filters out null.
                ConnectionRequestReceived connectionRequestReceived = (ConnectionRequestReceived) obj;
                if (connectionRequestReceived instanceof ConnectionRequestReceived) {
                    // Forwards only the requesting device's name to the view model.
                    receiverConnectionViewModel.handleEvent(new DeviceConnectionRequest(connectionRequestReceived.getDeviceInformation().getModel().getName()));
                }
                return Unit.INSTANCE;
            case 1:
                NetworkResult networkResult = (NetworkResult) obj;
                // Results that are not SuccessResult make no call, so the view model's estimate
                // stays as it was.
                if (networkResult instanceof SuccessResult) {
                    receiverConnectionViewModel.setTimeEstimation((TimeEstimationResponse) ((SuccessResult) networkResult).getValue());
                }
                return Unit.INSTANCE;
            default:
                ConnectionState connectionState = (ConnectionState) obj;
                // The stored state comes from the network helper: hasTransport(1) true gives WIFI,
                // false gives CELLULAR.
                receiverConnectionViewModel.setActivationCodeState(receiverConnectionViewModel.getNetworkStatusHelper().hasTransport(1) ? ConnectionState.WIFI : ConnectionState.CELLULAR);
                return Unit.INSTANCE;
        }
    }
}
