/*
 * Emits a single CloseEvent on the view model's event channel, suspending while the emit call
 * runs.
 */
package app.beam.selection

import app.navigation.CloseEvent
import com.zalrozo.beam.share.presentation.sender.selection.ContentSelectionScreenViewModel

class EmitOtherEventJob(
    private val viewModel: ContentSelectionScreenViewModel,
    ){
     suspend fun run(){
        viewModel.eventChannel.emit(CloseEvent)
    }
}
