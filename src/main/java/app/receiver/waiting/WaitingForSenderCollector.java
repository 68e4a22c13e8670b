/*
 * Handles two flows of the waiting-for-sender view model, and kind picks the branch. Kind 0 takes
 * a connection request and reads the model name from its device information. It wraps that name in
 * a DeviceNameHolder and hands it to updateState$app through a dispatch lambda. Other kinds store
 * the emitted ConnectionState in the view model's pendingJobCopy field, replacing any earlier
 * value.
 */
package app.receiver.waiting;

import com.zalrozo.beam.share.presentation.receiver.waiting_for_sender.WaitingForSenderVM;

import app.network.ConnectionState;
import app.ui.actions.DispatchLambda;
import app.transfer3.ConnectionRequestReceived;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class WaitingForSenderCollector implements FlowCollector {

    // Selects which flow this collector handles.
    public final int kind;

    public WaitingForSenderCollector(WaitingForSenderVM viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    public final WaitingForSenderVM viewModel;

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                WaitingForSenderVM receiver = this.viewModel;
                ConnectionRequestReceived event = (ConnectionRequestReceived) obj;
                // A null emission fails this check, so the update is skipped while Unit is still
                // returned.
                if (event instanceof ConnectionRequestReceived) {
                    String deviceName = event.getDeviceInformation().getModel().getName();
                    DeviceNameHolder action = new DeviceNameHolder(deviceName);
                    receiver.updateState$app((kotlin.jvm.functions.Function1) new DispatchLambda(16, action, receiver));
                }
                Unit result = Unit.INSTANCE;
                return result;
            default:
                WaitingForSenderVM viewModel = this.viewModel;
                viewModel.pendingJobCopy = (ConnectionState) obj;
                Unit done = Unit.INSTANCE;
                return done;
        }
    }
}
