/*
 * Backs the sender's content selection screen and follows the screen's lifecycle. It holds the
 * screen state in a single state value, which every change replaces through updateState. It also
 * holds a replaying event channel and a running count of checked items. Creation starts an
 * initialisation job and logs the screen. handleEvent routes each selection event either to a
 * direct state change or to a job launched in the view-model scope; the share-intent job runs only
 * when the storage permission for the device's Android version is granted. Each onStart rebuilds
 * the checked count and the current tab's media list from the selection cache.
 */
package com.zalrozo.beam.share.presentation.sender.selection

import android.content.Intent
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.account.ContentType
import app.action.ItemIndexPlaceholder
import app.beam.selection.ContentSelectionState
import app.beam.selection.EmitNoPermissionJob
import app.beam.selection.EmitOtherEventJob
import app.beam.selection.HandleShareIntentJob
import app.beam.selection.InitSelectionJob
import app.beam.selection.ItemIndex
import app.beam.selection.ItemToggle
import app.beam.selection.ItemToggleUpdater
import app.beam.selection.SelectAllMediaAction
import app.beam.selection.SelectionEvent
import app.beam.selection.ToggleAll
import app.beam.selection.ToggleClear
import app.beam.selection.ToggleInvert
import app.beam.selection.ToggleNone
import app.beam.selection.ToggleSelectAll
import app.common.EventLogger
import app.common.ViewModelScopes
import app.dispatch.DispatcherProvider
import app.flow.Flow2
import app.json.SupportHolder
import app.launcher.CoroutineLauncher
import app.logging.ScreenEventLogger
import app.navigation.UiEvent
import app.selection2.SelectionCache
import app.share.ContentRepository
import app.share.ContentSource
import app.threading.ColorResources
import app.ui.shared.ScreenComposables
import com.zalrozo.permission.api.model.PermissionType
import permission.PermissionGate
import permission.core.PermissionProvider

class ContentSelectionScreenViewModel(
    savedStateHandle: SavedStateHandle,
    permissionManager: PermissionGate,
    val stringResource: SupportHolder,
    eventLogger: EventLogger,
    contentProviderRepo: ContentRepository,
    val transferSessionRepository: app.selection2.ContentRepository,
    dispatcher: DispatcherProvider
) : ViewModel(), DefaultLifecycleObserver {

    val permissionManager: PermissionProvider = permissionManager
    val eventLogger: ScreenEventLogger = eventLogger
    val contentProviderRepo: ContentSource = contentProviderRepo
    val dispatcher: DispatcherProvider = dispatcher

    /**
     * Read once at construction; null when the saved state has no intent under the navigation
     * deep-link key.
     */
    val deepLinkIntent =
        savedStateHandle.get<Intent>("android-support-nav:controller:deepLinkIntent")

    /**
     * With replay = 1 a new collector receives the most recent event again; the ToggleAll branch
     * clears that cached event.
     */
    val eventChannel =
        ScreenComposables.createEventChannel<UiEvent>(replay = 1)

    val eventFlow = Flow2(eventChannel)

    val uiState = ColorResources.stateOf(
        ContentSelectionState(0, ContentType.PICTURE, false, 0, emptyList(), emptyList())
    )

    /**
     * Total of selected items across all content types; ItemIndex moves it by one, and onStart
     * replaces it with a fresh count.
     */
    var checkedCount = 0

    /**
     * items is not filled in this class; ItemToggle and ItemIndex need an entry at the index they
     * use, or the lookup throws IndexOutOfBoundsException.
     */
    val items = ArrayList<ContentType>()

    init {
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), block = { InitSelectionJob(this@ContentSelectionScreenViewModel).run() })

        eventLogger.logScreen("ContentSelection")
    }

    fun getState(): ContentSelectionState {
        return uiState.value
    }

    /**
     * Applies function to the value held now and stores the result; the read and the write are two
     * separate steps, not one atomic update.
     */
    fun updateState(function: (ContentSelectionState) -> ContentSelectionState) {
        uiState.value = function(getState())
    }

    fun handleEvent(event: SelectionEvent) {
        when (event) {
            is ItemToggle -> {
                val index = event.index
                val currentType = items[index]
                updateState(ItemIndexPlaceholder(this, currentType, index, 4))
            }

            is ItemIndex -> {
                val index = event.index
                val checked = event.item.selected
                // The count follows the item's state before the flip: an unselected item with
                // checkedCount 3 raises it to 4 and becomes selected in the cache below.
                if (!checked) checkedCount++ else checkedCount--
                val currentType = items[getState().selectedTabIndex]
                val cache = transferSessionRepository as SelectionCache
                val updated =
                    cache.getTempContent(currentType).toMutableList().apply {
                        this[index] = this[index].copy(selected = !this[index].selected)
                    }
                cache.putTempContent(currentType, updated)
                updateState(ItemToggleUpdater(this, currentType, 1))
            }

            is ToggleNone -> {
                if ((permissionManager as PermissionGate).hasPermission(requiredPermission)) {
                    CoroutineLauncher.launch(
                        ViewModelScopes.scopeOf(this),
                        block = { HandleShareIntentJob(this@ContentSelectionScreenViewModel, items).run(this) }
                    )
                } else {
                    // Without the permission the event is handled again as ToggleInvert, so that
                    // branch's job runs instead of the share-intent job.
                    handleEvent(ToggleInvert.INSTANCE)
                }
            }

            is ToggleClear -> {
                CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), block = { EmitNoPermissionJob(this@ContentSelectionScreenViewModel).run() })
            }

            is ToggleInvert -> {
                CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), block = { EmitOtherEventJob(this@ContentSelectionScreenViewModel).run() })
            }

            is ToggleAll -> {
                // Clears the event kept for replay, so a collector that subscribes later does not
                // receive it again.
                eventChannel.resetReplayCache()
            }

            is ToggleSelectAll -> {
                val select = event.select
                CoroutineLauncher.launch(
                    ViewModelScopes.scopeOf(this),
                    dispatcher.coroutineDispatcher,
                    block = { SelectAllMediaAction(this@ContentSelectionScreenViewModel, select).run() }
                )
            }
        }
    }

    companion object {
        /**
         * Evaluated once, when the companion is first used: from Android 11 (API 30, R) on it is
         * MANAGE_STORAGE, below that READ_STORAGE.
         */
        val requiredPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PermissionType.MANAGE_STORAGE
        } else {
            PermissionType.READ_STORAGE
        }

        // True when the screen was opened by the content-shared intent action
        @JvmStatic
        fun isContentShareIntent(model: ContentSelectionScreenViewModel): Boolean {
            val action = model.deepLinkIntent?.action
            // A missing intent or action gives null, which never equals the string, so the result
            // is false.
            return action == "com.zalrozo.share.android.action.CONTENT_SHARED"
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // Counts the selected entries for each content type, e.g. PICTURE with 2 selected and
        // VIDEO with 1 gives {PICTURE: 2, VIDEO: 1}, which sums to 3; an empty cache gives 0.
        val map =
            (transferSessionRepository as SelectionCache).tempContentCache
                .mapValues { (_, list) -> list.count { it.selected } }
        checkedCount = map.values.sum()
        // Both the total and the media list for the currently selected content type are reloaded
        // from the repository on every start.
        updateState { it.copy(totalCount = checkedCount, mediaList = transferSessionRepository.getTempContent(it.selectedContentType)) }
    }

}
