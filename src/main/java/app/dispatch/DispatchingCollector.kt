package app.dispatch

import android.app.NotificationManager
import app.navigation.UiEvent
import app.result.ErrorResult
import app.result.FailureResult
import app.result.SuccessResult
import com.zalrozo.beam.clone.presentation.connection.receiver.ReceiverConnectionViewModel
import com.zalrozo.migration.connection.activationCode.data.local.ActivationCodeRequestDto
import com.zalrozo.beam.share.presentation.connection.receiver.ReceiverConnectionViewModel as ShareReceiverConnectionViewModel
import app.receiver.connection.PollConnectionLambda
import app.receiver.ui.ConnectionCheckTask
import app.receiver.connection.SendRequestLambda
import events.ReceiverEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import network.NetworkEvent
import app.sender.actions.SenderActionFactory
import app.transfer3.TransferCompleteState
import app.transfer3.TransferTimeCalculation
import com.zalrozo.beam.clone.presentation.transferring.recieving.ReceiverTransferringDataScreenViewModel
import com.zalrozo.battery.optimizer.ui.history.BatteryService
import com.zalrozo.beam.clutterfly.presentation.media_groups.JalneRoVM
import com.zalrozo.beam.clutterfly.presentation.media_list.MediaListVM
import media.model.SortByDateAndSizeModel
import sections.MediaSections
import app.ui.screens.ScreenComposables
import app.flow.collect.sortMediaEntities
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import com.zalrozo.permission.api.model.PermissionType
import kotlinx.coroutines.flow.FlowCollector
import settings.items.BatteryInfo

/**
 * The flow collector that the app's collecting lambdas share; [kind] picks what a value does, with
 * [owner] and [extra] as that kind's receivers:
 * - 4: a battery reading of [BatteryService] ([owner]) refreshes its notification (id 120) through
 *   the [NotificationManager] ([extra]), while push notifications are allowed.
 * - 9: the rows of a media group's query (CollectJalneRo) replace the media that the media group
 *   screen's view model ([owner], JalneRoVM) holds: the media it shows and those its selection
 *   marks (updateSelection).
 * - 10: a media list query's result (MediaUriLoader: its rows, or their date sections and size
 *   order) replaces the items that the media list screen's view model ([owner], MediaListVM)
 *   shows (by date), and its loading ends; the by-date and by-size lists (rows as the query orders
 *   them, newest first, and by size) are the view model's mediaSections, which its sort reads.
 * - 7: what the receiver's repository reports (ObserveStateCoroutine) updates the clone's receiving
 *   screen ([owner], ReceiverTransferringDataScreenViewModel): each category's row from the
 *   repository's transfer list, the overall progress with its amount and time left, and at the
 *   transfer's end (the sender's end, packet 52) the step on to the completed screen
 *   (SenderActionFactory's step 23).
 * - 5: the clone receiver's activation code (ConnectionCodeLoader's ActivationFlow): the code that
 *   the backend gave this phone's pairing QR code is shown on the receiver connection screen
 *   ([owner], ReceiverConnectionViewModel); a failed request shows the screen's dialog (no
 *   internet, or the general error); with the code shown, the network is checked (ConnectionCheckTask),
 *   in the scope ([extra]).
 * - 13: the same for the share receiver's connection screen ([owner], its ReceiverConnectionViewModel;
 *   ConnectToDeviceLambda's ActivationFlow): with the code shown, the repository listens for a sender
 *   (SendRequestLambda) and the network is watched (PollConnectionLambda), in the scope ([extra]).
 */
@Suppress("UNCHECKED_CAST")
class DispatchingCollector(
    private val kind: Int,
    private val owner: Any?,
    private val extra: Any?,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            4 -> {
                val service = owner as BatteryService
                val notificationManager = extra as NotificationManager
                val reading = value as BatteryInfo
                if (service.permissionManager.hasPermission(PermissionType.PUSH_NOTIFICATIONS)) {
                    notificationManager.notify(
                        120,
                        service.buildNotification(reading.percentage, reading.chargingRate, notificationManager)
                    )
                }
            }
            9 -> {
                val viewModel = owner as JalneRoVM
                viewModel.mediasTmp.clear()
                viewModel.mediasTmp.addAll(value as List<MediaEntity>)
                viewModel.selectedMedias.clear()
                viewModel.selectedMedias.addAll(value)
            }
            10 -> {
                val viewModel = owner as MediaListVM
                val items = if (value is SortByDateAndSizeModel) value.sortByDateList else value as List<*>
                viewModel.mediaSections = if (value is SortByDateAndSizeModel) MediaSections(value.sortByDateList, value.sortBySizeList)
                    else MediaSections(items, ScreenComposables.sortMediaEntities(items as List<MediaEntity>))
                viewModel.mediaItems.clear()
                viewModel.mediaItems.addAll(items)
                viewModel.updateState { copy(isInProgress = false, noMediaFound = items.isEmpty()) }
            }
            7 -> {
                val viewModel = owner as ReceiverTransferringDataScreenViewModel
                val rows = viewModel.dataReceiverRepo.transferDataList.toList().map { viewModel.buildProgressItem(it.transferredDataInfo) }
                viewModel.sideEffects.clear()
                viewModel.sideEffects.addAll(rows)
                if (value is TransferTimeCalculation.Progress) {
                    viewModel.progressFraction.floatValue = if (value.total > 0L) value.size.toFloat() / value.total else 0f
                    viewModel.sizeLabel.value = viewModel.formatter.y(value.size)
                    viewModel.durationLabel.value = "${value.time / 1000L} sec"
                }
                if (value === TransferCompleteState.INSTANCE) {
                    viewModel.sendEvent { SenderActionFactory.ACTION_23() as UiEvent }
                }
            }
            5 -> {
                val viewModel = owner as ReceiverConnectionViewModel
                when (value) {
                    is SuccessResult -> {
                        viewModel.updateState { copy(activationCode = (value.value as ActivationCodeRequestDto).code.toString()) }
                        viewModel.connectionStateJob = (extra as CoroutineScope).launch { ConnectionCheckTask(viewModel).run() }
                    }
                    is FailureResult -> viewModel.processEvent(if (value.isNetworkError) NetworkEvent.InternetUnavailable else ReceiverEvent.GeneralError)
                    is ErrorResult -> viewModel.processEvent(ReceiverEvent.GeneralError)
                }
            }
            13 -> {
                val viewModel = owner as ShareReceiverConnectionViewModel
                when (value) {
                    is SuccessResult -> {
                        viewModel.updateState { copy(activationCode = (value.value as ActivationCodeRequestDto).code.toString()) }
                        (extra as CoroutineScope).launch { SendRequestLambda(viewModel)(this) }
                        extra.launch { PollConnectionLambda(viewModel)(this) }
                    }
                    is FailureResult -> viewModel.handleEvent(if (value.isNetworkError) NetworkEvent.InternetUnavailable else ReceiverEvent.GeneralError)
                    is ErrorResult -> viewModel.handleEvent(ReceiverEvent.GeneralError)
                }
            }
            else -> throw IllegalStateException("DispatchingCollector: no kind $kind")
        }
    }
}
