/*
 * Receives values from several of the sender dashboard view model's flows and turns each one into
 * a state change or a follow-up action on that view model. One class serves four flows: the kind
 * chosen at construction picks the branch of emit that runs, and each branch casts the incoming
 * value to the type it expects. Kind 0 stores time estimates, kind 1 records the selection size,
 * kind 2 reacts to transfer events such as permission results and disconnects, and any other kind
 * handles selection states. When a branch calls suspending work, emit returns the
 * coroutine-suspended marker so the flow waits for that work to finish.
 */
package app.dashboard.ui;

import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel;
import com.zalrozo.migration.capabilities.time.TimeEstimationResponse;

import ad.AdType;
import app.account.TransferMode2;
import app.contacts5.DisconnectionType;
import app.core.contract.NavLambda;
import app.result.NetworkResult;
import app.result.SuccessResult;
import app.selection.ApplicationList;
import app.selection.CompletedState;
import app.selection.SelectionEmptyState;
import app.selection.SelectionState;
import app.selection.SelectionSummary;
import app.transfer.mode.TransferModeMapper;
import app.transfer6.ActionUnknownV;
import app.transfer6.CapabilityPermissionResponse;
import app.transfer6.DataSenderRepository;
import app.transfer6.Disconnect;
import app.transfer6.PacketDataHolder;
import app.transfer6.SmsHandlerResult;
import app.transfer6.TransferEvent;
import app.ui.lazy.DispatchLambda;
import app.ui.shared.ScreenComposables;
import c2.t_2;
import et.CapabilityInteractor;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;
import app.share.ui.d0_2;
import transfer2.UiState;
import u6.EventLogger;
import u6.ViewModelScopes;
import z8.CoroutineLauncher;

import java.util.List;

public final class SenderDashboardCollector implements FlowCollector {
    // Selects which of the view model's flows this collector handles.
    public final int kind;
    /**
     * The single view model that every branch reads from and writes to.
     */
    public final SenderDashboardViewModel viewModel;

    public SenderDashboardCollector(SenderDashboardViewModel senderDashboardViewModel, int kind) {
        this.kind = kind;
        this.viewModel = senderDashboardViewModel;
    }

    /**
     * Returns Unit when the branch finishes without suspending, or the suspended marker when a
     * call it made has suspended. A value of the wrong type for the kind throws
     * ClassCastException.
     */
    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        Object runSuspend;
        Object handleNetworkResponse;
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        SenderDashboardViewModel senderDashboardViewModel = this.viewModel;
        switch (kind) {
            case 0:
                NetworkResult networkResult = (NetworkResult) value;
                // Only a SuccessResult carries data. Its payload is cast to TimeEstimationResponse
                // and its detail is saved; every other result is dropped.
                if (networkResult instanceof SuccessResult) {
                    ((PacketDataHolder) senderDashboardViewModel.packetDataHolder).saveTimeEstimations(((TimeEstimationResponse) ((SuccessResult) networkResult).data).detail);
                }
                return unit;
            case 1:
                // Any Number is accepted and narrowed to long before being stored on the
                // capability selection. For example, an Integer 4096 is stored as 4096L.
                long longValue = ((Number) value).longValue();
                senderDashboardViewModel.capabilitySelection.selectionSize = longValue;
                return unit;
            case 2:
                TransferEvent transferEvent = (TransferEvent) value;
                // For a permission result, the UI state is updated first. The transfer starts on
                // the view model's scope and dispatcher only when permission was granted.
                if (transferEvent instanceof SmsHandlerResult) {
                    senderDashboardViewModel.updateState(NavLambda.permissionGranted);
                    if (((SmsHandlerResult) transferEvent).granted) {
                        // The transfer is launched rather than awaited, so emit returns Unit
                        // without waiting for it.
                        CoroutineLauncher.launch(ViewModelScopes.scopeOf(senderDashboardViewModel), (d0_2) ((EventLogger) senderDashboardViewModel.dispatcher).dispatcher, null, new StartTransferCoroutine(senderDashboardViewModel, null), 2);
                    }
                } else if (transferEvent instanceof CapabilityPermissionResponse) {
                    List list = ((CapabilityPermissionResponse) transferEvent).capabilities;
                    // An empty capability list means nothing is left to grant. The selected items
                    // then decide whether a transfer request must be sent first or the transfer
                    // can start at once.
                    if (list.isEmpty()) {
                        List selectedItems = senderDashboardViewModel.selectedItems;
                        senderDashboardViewModel.capabilityInteractor.getClass();
                        if (CapabilityInteractor.isCapabilityNeeded(selectedItems)) {
                            // The local transfer mode is mapped to a strategy before the request
                            // is sent. The send is a suspending call, so its result may be the
                            // suspended marker.
                            TransferMode2 strategy = TransferModeMapper.toTransferStrategy(senderDashboardViewModel.localTransferMode);
                            handleNetworkResponse = ((DataSenderRepository) senderDashboardViewModel.dataSenderRepo).sendTransferRequest(ActionUnknownV.INSTANCE, strategy, continuation);
                            // Any result other than the marker becomes Unit, so the check below
                            // only has to look for suspension.
                            if (handleNetworkResponse != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                                handleNetworkResponse = unit;
                            }
                        } else {
                            CoroutineLauncher.launch(ViewModelScopes.scopeOf(senderDashboardViewModel), (d0_2) ((EventLogger) senderDashboardViewModel.dispatcher).dispatcher, null, new StartTransferCoroutine(senderDashboardViewModel, null), 2);
                            handleNetworkResponse = unit;
                        }
                    } else {
                        // A non-empty list means capabilities are still outstanding, so the state
                        // moves to capabilitiesLoaded and nothing is started.
                        senderDashboardViewModel.updateState(NavLambda.capabilitiesLoaded);
                        handleNetworkResponse = unit;
                    }
                    // Passes suspension back to the flow, so the request completes before the next
                    // event is collected.
                    if (handleNetworkResponse == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return handleNetworkResponse;
                    }
                } else if ((transferEvent instanceof Disconnect) && !((UiState) senderDashboardViewModel.getCurrentState()).disconnected) {
                    senderDashboardViewModel.updateState(NavLambda.disconnected);
                    // A MANUAL disconnection logs one event name and every other type logs the
                    // other. After logging, the DISCONNECT event is handed to the view model.
                    ScreenComposables.trackEvent(senderDashboardViewModel.eventLogger, ((Disconnect) transferEvent).disconnectionType == DisconnectionType.MANUAL ? "user_manually_disconnects" : "internal_disconnection_occurred");
                    senderDashboardViewModel.handleEvent(DashboardEvent.DISCONNECT);
                }
                return unit;
            default:
                // This is the fallback for every kind other than 0, 1 and 2, so the value must be
                // a SelectionState.
                SelectionState selectionState = (SelectionState) value;
                if (selectionState instanceof SelectionEmptyState) {
                    senderDashboardViewModel.updateState(NavLambda.selectionCleared);
                } else if (selectionState instanceof CompletedState) {
                    // If a transfer has already started, the summary update waits behind an
                    // interstitial ad; otherwise it is applied directly.
                    if (senderDashboardViewModel.transferStarted) {
                        senderDashboardViewModel.runAfterAd(AdType.INTERSTITIAL, new DispatchLambda(21, senderDashboardViewModel, selectionState));
                    } else {
                        SenderDashboardViewModel.updateSummary(senderDashboardViewModel, (CompletedState) selectionState);
                    }
                } else if (selectionState instanceof SelectionSummary) {
                    // getSizeSummary returns three parts: a packed long read from field a, a
                    // display string and an Integer. All three go into the new UI state together
                    // with the selection state.
                    Triple sizeSummary = senderDashboardViewModel.getSizeSummary(((SelectionSummary) selectionState).targetAvailableSpaceState);
                    long packedValue = ((t_2) sizeSummary.component1()).a;
                    String summaryText = (String) sizeSummary.component2();
                    Integer summaryNumber = (Integer) sizeSummary.component3();
                    senderDashboardViewModel.updateState(new UpdateUiStateLambda(selectionState, summaryText, packedValue, summaryNumber));
                } else if ((selectionState instanceof ApplicationList) && (runSuspend = CoroutineLauncher.runSuspend(continuation, (d0_2) ((EventLogger) senderDashboardViewModel.dispatcher).dispatcher, new MergeSelectionCoroutine(senderDashboardViewModel, selectionState, null))) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return runSuspend;
                }
                // Unknown selection states, and ApplicationList merges that complete without
                // suspending, end here with Unit.
                return unit;
        }
    }
}
