/*
 * Turns each media-list UI event into view-model changes, analytics calls and UI effects. The view
 * model's dialogType is the shared state here. The dismiss and easy-selection branches set it
 * before they open a dialog, and OnDialogResult reads it later to know which dialog answered. When
 * a delete is confirmed, the selected MediaEntity items are copied into mediaList and passed to
 * setEntitiesCoroutine in a separate coroutine. The sort events replace mediaItems in place and
 * then scroll the grid back to the top.
 */
package app.media.ui

import androidx.lifecycle.viewModelScope
import com.zalrozo.beam.clutterfly.presentation.media_list.MediaListVM
import com.zalrozo.beam.clutterfly.presentation.util.MediaType
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import kotlinx.coroutines.launch
import navresult.ValueWrapper
import app.navigation.UiEvent
import analytics.MediaListAnalyticsEvent

internal suspend fun actionHandlerCoroutine(
    action: MediaListEvent,
    vm: MediaListVM
) {
    val mediaListViewModel = vm
    when (action) {
        is OnItemLongClick -> {
            // A long press can only start selection mode. Once selection mode is on, long presses
            // are ignored and selection changes come only through OnItemSelected.
            if (!mediaListViewModel.currentState.isSelectionModeEnabled) {
                vm.setItemSelected(
                    action.index,
                    action.currentValue
                )
            }
        }

        is OnItemSelected -> vm.setItemSelected(action.index, action.currentValue)

        is OnDialogResult -> {
            // EASY_SELECTION_DIALOG and any other dialog type fall through to the else branch and
            // do nothing.
            when (mediaListViewModel.dialogType) {
                DialogType.DELETE_DIALOG -> {
                    val result = action.navResult
                    // Deletion goes ahead only when the result is a ValueWrapper holding true. Any
                    // other result leaves all state unchanged.
                    if ((result is ValueWrapper) && (result.value as Boolean)) {
                        mediaListViewModel.loadingFlag = action.isInPreview
                        // Only these five media types log an event, each under its own name. Any
                        // other type deletes without logging.
                        when (mediaListViewModel.mediaType) {
                            is MediaType.AllMedia -> mediaListViewModel.eventLogger.logEvent(
                                "all_media_delete_clicked",
                                mapOf("deletion_count" to mediaListViewModel.mediaList.size)
                            )

                            is MediaType.Whatsapp -> mediaListViewModel.eventLogger.logEvent(
                                "whatsapp_media_delete_clicked",
                                mapOf("deletion_count" to mediaListViewModel.mediaList.size)
                            )

                            is MediaType.ScreenShots -> mediaListViewModel.eventLogger.logEvent(
                                "screenshots_delete_clicked",
                                mapOf("deletion_count" to mediaListViewModel.mediaList.size)
                            )

                            is MediaType.Notes -> mediaListViewModel.eventLogger.logEvent(
                                "notes_delete_clicked",
                                mapOf("deletion_count" to mediaListViewModel.mediaList.size)
                            )

                            is MediaType.BlurImages -> mediaListViewModel.eventLogger.logEvent(
                                "blur_images_delete_clicked",
                                mapOf("deletion_count" to mediaListViewModel.mediaList.size)
                            )

                            else -> {}
                        }
                        // mediaItems can hold more than entities, so only MediaEntity rows are
                        // considered, and of those only the ones marked selected.
                        val list = mediaListViewModel.mediaItems.filterIsInstance<MediaEntity>()
                        val mediaList = list.filter { it.isSelected }
                        // Stored on the view model because updateEmptyStateCoroutine later uploads
                        // this same list.
                        mediaListViewModel.mediaList = (mediaList)
                        // launch returns at once, so this handler finishes without waiting for the
                        // deletion steps.
                        mediaListViewModel.viewModelScope.launch {
                            setEntitiesCoroutine(
                                vm,
                                mediaList
                            )
                        }
                    }
                }

                // Any result from the analyzing dialog emits the same effect, whatever value it
                // carries.
                DialogType.ANALYZING_IN_PROGRESS_DIALOG -> vm.launchAction(
                    MediaListEffects.analyzingDialogEffect
                )

                else -> Unit
            }
        }

        ActionEvents.dismissAction -> {
            // The delete dialog opens only when at least one item is selected and no deletion is
            // running. For example, with selectionCount 0 nothing happens.
            if (mediaListViewModel.currentState.selectionCount > 0 && !mediaListViewModel.currentState.isDeleting) {
                // This must be set before launching, so that the later OnDialogResult takes the
                // delete branch.
                mediaListViewModel.dialogType = DialogType.DELETE_DIALOG
                mediaListViewModel.launchAction { MediaListDialogAction(mediaListViewModel, 5)() as UiEvent }
            }
        }

        ActionEvents.cancelAction -> mediaListViewModel.startDeletion()

        // The select-all toggle runs on the IO dispatcher, not on the caller's context.
        ActionEvents.openAction -> mediaListViewModel.viewModelScope.launch(
            mediaListViewModel.dispatcher.io,
            block = selectAllToggler(
                mediaListViewModel
            )
        )

        is OnSortByDateClick -> {
            mediaListViewModel.logEvent(MediaListAnalyticsEvent.SORT_BY_DATE_CLICKED)
            // clear plus addAll keeps the same list object and swaps in the precomputed date
            // ordering.
            vm.mediaItems.run {
                clear()
                addAll(mediaListViewModel.mediaSections.byDate)
            }
            // scrollToItem suspends, which is one reason this handler is a suspend function. After
            // a re-sort the grid returns to the first item.
            action.state.scrollToItem(
                0
            )
        }

        is OnSortBySize -> {
            mediaListViewModel.logEvent(MediaListAnalyticsEvent.SORT_BY_SIZE_CLICKED)
            // Same in-place swap as the date sort, using the size ordering.
            vm.mediaItems.run {
                clear()
                addAll(mediaListViewModel.mediaSections.bySize)
            }
            action.state.scrollToItem(
                0
            )
        }

        is OnItemSelectedFromPreview -> {
            //get the media item index from mediaItems to select the item
            val indexToSelect =
                mediaListViewModel.mediaItems.indexOfFirst { (it is MediaEntity && it.id == action.mediaEntityModel.id) }
            // If no entity with a matching id is found, indexOfFirst gives -1 and that -1 is
            // passed on unchanged.
            vm.setItemSelected(indexToSelect, action.currentValue)
        }

        is ViewItem -> {
            // selectedMedia is set before the effect is launched, so it is already in place when
            // the effect runs.
            mediaListViewModel.selectedMedia = action.mediaEntityModel
            vm.launchAction(MediaListEffects.viewItemEffect)
        }

        is ShowImageDetails -> vm.launchAction(ImageDetailsEffect(action, 1))

        ActionEvents.retryAction -> vm.logEvent(MediaListAnalyticsEvent.RETRY_CLICKED)

        ActionEvents.confirmAction -> {
            // The checks run in priority order: analyzing first, then selection mode, which
            // triggers select-all on IO, and otherwise the confirm effect.
            if (mediaListViewModel.currentState.isImageAnalyzingInProgress) {
                mediaListViewModel.logEvent(MediaListAnalyticsEvent.CONFIRM_WHILE_ANALYZING)
            } else if (mediaListViewModel.currentState.isSelectionModeEnabled) {
                mediaListViewModel.logEvent(MediaListAnalyticsEvent.SELECT_ALL_CLICKED)
                mediaListViewModel.viewModelScope.launch(
                    mediaListViewModel.dispatcher.io,
                    block = selectAllToggler(
                        mediaListViewModel
                    )
                )
            } else {
                mediaListViewModel.launchAction(MediaListEffects.confirmEffect)
            }
        }

        is NoArgEvent -> {
            mediaListViewModel.logEvent(MediaListAnalyticsEvent.NO_ARG_EVENT)
            vm.launchAction(MediaListEffects.noArgEffect)
        }

        is DismissEvent -> {
            // The stored flag defaults to true and is saved as false the first time through. So
            // the easy-selection dialog opens only while the stored value is still true.
            if (mediaListViewModel.storage.loadOrDefault(
                    classType = Boolean::class.java,
                    key = "easy_selection_dialog",
                    defaultValue = true
                ) == true
            ) {
                mediaListViewModel.storage.save(data = false, key = "easy_selection_dialog")
                mediaListViewModel.dialogType = DialogType.EASY_SELECTION_DIALOG
                vm.launchAction { ShowDialogEffect(mediaListViewModel, 4)() as UiEvent }
            }
        }
    }
}
