package app.jalnero

import androidx.lifecycle.viewModelScope
import app.media.ui.ActionEvents
import app.media.ui.MediaListEvent
import app.media.ui.OnDialogResult
import com.zalrozo.beam.clutterfly.presentation.media_groups.JalneRoVM
import kotlinx.coroutines.launch
import navresult.ValueWrapper

/**
 * What the media group screen's event [event] does on its view model [vm] (JalneRoVM.onEvent; the
 * class of this name in JalneRoEventHandler.kt handles another action type): the delete dialog's
 * true result queues the selected media in chunks of at most 4000 and starts the first
 * (AddChunkedItemsLambda's Android R branch); the system's accepted delete request
 * (ActionEvents.cancelAction, as the media list's activityResultHandler sends it) takes that chunk
 * off the queue and removes its media on the io dispatcher (RefreshGroupsLambda, as JalneRoVM's
 * onAdReset runs it). The other events do nothing yet.
 */
fun JalneRoEventHandler(event: MediaListEvent, vm: JalneRoVM): suspend () -> Unit = {
    if (event is OnDialogResult && event.navResult is ValueWrapper && (event.navResult as ValueWrapper).value == true) {
        vm.pendingRequests.addAll(vm.selectedMedias.filter { it.isSelected }.chunked(4000))
        JalneRoVM.processNextChunk(vm)
    } else if (event === ActionEvents.cancelAction) {
        vm.pendingRequests.remove(vm.visibleItems)
        vm.viewModelScope.launch(vm.dispatcher.io) { RefreshGroupsLambda(vm).invoke(this) }
    }
}
