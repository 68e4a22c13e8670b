package app.media.ui

import analytics.MediaListAnalyticsEvent
import androidx.lifecycle.viewModelScope
import com.zalrozo.beam.clutterfly.presentation.media_list.MediaListVM
import com.zalrozo.beam.clutterfly.presentation.util.MediaType
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import details.ImageDetailsEffect
import dialog.DialogResult
import kotlinx.coroutines.launch
import navigation.MediaListEffects

internal suspend fun actionHandlerCoroutine(
    action: MediaListEvent,
    vm: MediaListVM
) {
    val mediaListViewModel = vm
    when (action) {
        is OnItemLongClick -> {
            // A long click only selects an item when selection mode is off. Once it is on,
            // selecting goes through OnItemSelected.
            if (!mediaListViewModel.uiState.isSelectionModeEnabled) {
                vm.setItemSelected(
                    action.index,
                    action.currentValue
                )
            }
        }

        is OnItemSelected -> vm.setItemSelected(action.index, action.currentValue)

        is OnSortByDateClick -> {
            mediaListViewModel.logEvent(MediaListAnalyticsEvent.SORT_BY_DATE_CLICKED)
            // The contents are replaced in place, so the same mediaItems instance keeps being
            // observed.
            vm.mediaItems.run {
                clear()
                addAll(mediaListViewModel.sortedMedia.byDate)
            }
            // Jump to the first item after reordering, because the old scroll position now points
            // at a different item.
            action.state.scrollToItem(
                0
            )
        }

        is OnSortBySize -> {
            mediaListViewModel.logEvent(MediaListAnalyticsEvent.SORT_BY_SIZE_CLICKED)
            vm.mediaItems.run {
                clear()
                addAll(mediaListViewModel.sortedMedia.bySize)
            }
            action.state.scrollToItem(
                0
            )
        }

        is ItemSelectedFromPreview -> {
            //get the media item index from mediaItems to select the item
            val indexToSelect =
                mediaListViewModel.mediaItems.indexOfFirst { (it is MediaEntity && it.id == action.mediaEntity.id) }
            // indexOfFirst gives -1 when no MediaEntity with that id is in mediaItems, and that
            // value is passed on unchanged.
            vm.setItemSelected(indexToSelect, action.isSelected)
        }

        is ViewItem -> {
            mediaListViewModel.selectedMedia = action.mediaEntityModel
            vm.launchAction(MediaListEffects.viewItemEffect)
        }

        is ShowImageDetails -> vm.launchAction(ImageDetailsEffect(action, 1))

        is DialogResultEvent -> {
            // loadState records which dialog was shown, so the result is read according to that
            // dialog.
            when (mediaListViewModel.loadState) {
                DialogType.DELETE_DIALOG -> {
                    val result = action.result
                    // Only a wrapped true goes on to delete. Any other result does nothing.
                    if ((result is DialogResult.ValueWrapper<*>) && (result.value as Boolean)) {
                        mediaListViewModel.loadingFlag = action.flag
                        // deletion_count reads mediaList before it is reassigned below.
                        when (mediaListViewModel.mediaType) {
                            is MediaType.AllMedia -> mediaListViewModel.eventLogger.trackEvent(
                                "all_media_delete_clicked",
                                mapOf("deletion_count" to mediaListViewModel.mediaList.size)
                            )

                            is MediaType.Whatsapp -> mediaListViewModel.eventLogger.trackEvent(
                                "whatsapp_media_delete_clicked",
                                mapOf("deletion_count" to mediaListViewModel.mediaList.size)
                            )

                            is MediaType.ScreenShots -> mediaListViewModel.eventLogger.trackEvent(
                                "screenshots_delete_clicked",
                                mapOf("deletion_count" to mediaListViewModel.mediaList.size)
                            )

                            is MediaType.Notes -> mediaListViewModel.eventLogger.trackEvent(
                                "notes_delete_clicked",
                                mapOf("deletion_count" to mediaListViewModel.mediaList.size)
                            )

                            is MediaType.BlurImages -> mediaListViewModel.eventLogger.trackEvent(
                                "blur_images_delete_clicked",
                                mapOf("deletion_count" to mediaListViewModel.mediaList.size)
                            )

                            else -> {}
                        }
                        // Only MediaEntity items that are marked selected go to deletion.
                        val list = mediaListViewModel.mediaItemsRef.filterIsInstance<MediaEntity>()
                        val mediaList = list.filter { it.isSelected }
                        mediaListViewModel.mediaList = (mediaList)
                        // Deletion setup runs in its own coroutine, so this handler does not wait
                        // for it.
                        mediaListViewModel.viewModelScope.launch {
                            setEntitiesCoroutine(
                                vm,
                                mediaList
                            )
                        }
                    }
                }

                DialogType.ANALYZING_IN_PROGRESS_DIALOG -> vm.launchAction(
                    MediaListEffects.analyzingDialogEffect
                )

                else -> Unit
            }
        }

        ActionEvents.retryAction -> vm.logEvent(MediaListAnalyticsEvent.RETRY_CLICKED)

        // Toggling select-all runs on the io dispatcher.
        ActionEvents.openAction -> mediaListViewModel.viewModelScope.launch(
            mediaListViewModel.dispatchers.io
        ) {
            selectAllToggler(
                mediaListViewModel
            )
        }

        ActionEvents.dismissAction -> {
            // The delete dialog needs at least one selected item and no deletion already running.
            // loadState is set first so DialogResultEvent can tell which dialog answered.
            if (mediaListViewModel.uiState.selectionCount > 0 && !mediaListViewModel.uiState.isDeleting) {
                mediaListViewModel.loadState = DialogType.DELETE_DIALOG
                mediaListViewModel.launchAction(ShowDialogEffect(mediaListViewModel, 5))
            }
        }

        ActionEvents.confirmAction -> {
            // Analyzing takes precedence over selection mode.
            if (mediaListViewModel.uiState.isAnalyzing) {
                mediaListViewModel.logEvent(MediaListAnalyticsEvent.CONFIRM_WHILE_ANALYZING)
            } else if (mediaListViewModel.uiState.isSelectionModeEnabled) {
                mediaListViewModel.logEvent(MediaListAnalyticsEvent.SELECT_ALL_CLICKED)
                mediaListViewModel.viewModelScope.launch(
                    mediaListViewModel.dispatchers.io
                ) {
                    selectAllToggler(
                        mediaListViewModel
                    )
                }
            } else {
                mediaListViewModel.launchAction(MediaListEffects.confirmEffect)
            }
        }

        ActionEvents.cancelAction -> mediaListViewModel.startDeletion()

        is NoArgEvent -> {
            mediaListViewModel.logEvent(MediaListAnalyticsEvent.NO_ARG_EVENT)
            vm.launchAction(MediaListEffects.noArgEffect)
        }

        is DismissEvent -> {
            // The easy-selection dialog shows at most once. The flag defaults to true and is
            // cleared before the dialog is shown.
            if (mediaListViewModel.storage.loadOrDefault(
                    key = "easy_selection_dialog",
                    defaultValue = true,
                    value = Boolean::class.java
                )
            ) {
                mediaListViewModel.storage.save(value = false, key = "easy_selection_dialog")
                mediaListViewModel.loadState = DialogType.EASY_SELECTION_DIALOG
                vm.launchAction(ShowDialogEffect(mediaListViewModel, 4))
            }
        }
    }
}
