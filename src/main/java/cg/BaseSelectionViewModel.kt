package cg

import Td.MediaType
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.beam.selection.Content
import app.datetime.ByteSizeFormatter
import app.share.ContentListBuilder
import app.share.ContentRepository
import b9.ShowCaseChecker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import permission.PermissionManager
import strings.StringResource

/**
 * A files selection screen over the transfer session: on start each of [mediaTypes] that the
 * session does not hold yet is read from the device ([dataExtractor]) into it, nothing chosen;
 * [toggle] chooses or unchooses an item, [selectedCount] counts the chosen ones, and the screen's
 * button ([confirmationButtonText]) goes on to the confirmation.
 */
abstract class BaseSelectionViewModel(
    val savedStateHandle: SavedStateHandle,
    val permissionManager: PermissionManager,
    val strings: StringResource,
    val eventLogger: d1.EventLogger,
    val dataExtractor: ContentRepository,
    val transferSessionRepository: app.selection2.ContentRepository,
    val dispatcher: d1.EventLogger,
    val showCaseChecker: ShowCaseChecker,
    val bytesFormatter: ByteSizeFormatter,
    val confirmationButtonText: String,
    val mediaTypes: List<MediaType>,
) : ViewModel() {

    val selectedCount = MutableStateFlow(0)

    init {
        viewModelScope.launch(dispatcher.context) {
            for (type in mediaTypes) {
                if (transferSessionRepository.getTempContent(type).isEmpty()) {
                    val items = ContentListBuilder(type, dataExtractor, emptyList()).build()
                    transferSessionRepository.putTempContent(type, items.map { Content(it, false) })
                }
            }
            countSelected()
        }
    }

    fun toggle(type: MediaType, index: Int) {
        val items = transferSessionRepository.getTempContent(type).toMutableList()
        items[index] = items[index].copy(selected = !items[index].selected)
        transferSessionRepository.putTempContent(type, items)
        countSelected()
    }

    private fun countSelected() {
        selectedCount.value = mediaTypes.sumOf { type -> transferSessionRepository.getTempContent(type).count { it.selected } }
    }
}
