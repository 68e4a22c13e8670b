/*
 * Single-argument callback that turns navigation and activity results into view model events, with
 * kind deciding how the argument is read. Kinds 0 to 2 cast it to a ResultState and go through
 * onResult. Kind 3 casts it to an ActivityResult, and any other kind casts it to a MediaEntity, so
 * an argument of the wrong type fails at the cast.
 */
package app.jalnero

import androidx.activity.result.ActivityResult
import com.zalrozo.beam.clutterfly.presentation.media_groups.JalneRoVM
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import model.DialogResult
import model.MediaToggled
import model.NoActionEvent
import model.SimpleEvent
import navresult.ResultState
import navresult.ValueWrapper

class NavResultCallback(private val viewModel: JalneRoVM,
                        private val kind: Int) : (Any?) -> Unit {

    /**
     * Here kind 0 sends NoActionEvent and kind 1 wraps the result in a DialogResult. Any other
     * kind sends ConfirmDelete only for a ValueWrapper holding true.
     */
    fun onResult(result: ResultState) {
        when (kind) {
            0 -> {
                // The idle action (handleAction(Idle) of another generation of the view model):
                // this view model's event for it is NoActionEvent, which changes nothing.
                viewModel.onEvent(NoActionEvent)
            }
            1 -> {
                // Because checked is false here, a confirmed delete through this path stores false
                // in deleteDialogChecked.
                val dialogResult = DialogResult(result, false)
                viewModel.onEvent(dialogResult)
            }
            else -> {
                if (result is ValueWrapper && result.value as Boolean) {
                    viewModel.onEvent(SimpleEvent.ConfirmDelete)
                }
            }
        }
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                onResult(p1 as ResultState)
            }
            1 -> {
                onResult(p1 as ResultState)
            }
            2 -> {
                onResult(p1 as ResultState)
            }
            3 -> {
                val activityResult = p1 as ActivityResult
                // -1 is Activity.RESULT_OK, so only an OK result confirms the delete.
                if (activityResult.resultCode == -1) {
                    viewModel.onEvent(SimpleEvent.ConfirmDelete)
                }
            }
            else -> {
                val mediaEntity = p1 as MediaEntity
                // The event carries the entity's current isSelected flag, which HandleEventLambda
                // passes to updateSelection at the entity's index in selectedMedias.
                val selected = mediaEntity.isSelected
                val toggled = MediaToggled(mediaEntity, selected)
                viewModel.onEvent(toggled)
            }
        }
    }

}
