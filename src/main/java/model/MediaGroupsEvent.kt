package model

import com.zalrozo.storage.engine.api.old.model.MediaEntity
import navresult.ResultState

/**
 * What the media group screen tells its view model (JalneRoVM.onEvent, run by HandleEventLambda);
 * the dialogs' and the system's answers come as NavResultCallback sends them.
 */
interface MediaGroupsEvent

/** A long press on the item at [index], [selected] its state before the press. */
data class ItemLongPressed(val index: Int, val selected: Boolean) : MediaGroupsEvent

/** A tap on the item at [index], [selected] its state before the tap. */
data class ItemToggled(val index: Int, val selected: Boolean) : MediaGroupsEvent

/** A tap on [media] where the screen shows it outside the list (the viewer). */
data class MediaToggled(val media: MediaEntity, val selected: Boolean) : MediaGroupsEvent

/** The answer [result] of the dialog the view model showed; [checked] its check box. */
data class DialogResult(val result: ResultState, val checked: Boolean) : MediaGroupsEvent

data object MenuOptionClicked : MediaGroupsEvent

data object CheckEasySelection : MediaGroupsEvent

data object IgnoredEvent : MediaGroupsEvent

data object NoActionEvent : MediaGroupsEvent

/** The screen's controls that carry nothing. */
enum class SimpleEvent : MediaGroupsEvent {
    ToggleGridSize,
    ToggleSelectAll,
    DeleteClicked,
    BackPressed,
    ConfirmDelete,
}
