package app.media.ui

// actionHandlerCoroutine's branches moved unchanged (ActionHandlerCoroutine.kt): they name what
// stands nowhere yet (MediaListAnalyticsEvent, MediaListEffects, ImageDetailsEffect, logEvent,
// sortedMedia, OnSortByDateClick's state, ViewItem's and ShowImageDetails' use, dispatchers,
// ShowDialogEffect's kind 4 with the storage's loadOrDefault/save, NoArgEvent, DismissEvent). Not
// in the build (not-in-build.txt). (Branches of its `when (action)`; they go back there.)
private suspend fun actionHandlerCoroutinePending(action: MediaListEvent, vm: MediaListVM) {
    val mediaListViewModel = vm
    when (action) {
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

                DialogType.ANALYZING_IN_PROGRESS_DIALOG -> vm.launchAction(
                    MediaListEffects.analyzingDialogEffect
                )

        ActionEvents.retryAction -> vm.logEvent(MediaListAnalyticsEvent.RETRY_CLICKED)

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
