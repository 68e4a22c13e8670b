/*
 * Abstract base for history screens that keeps share history as a map in a state flow, wrapped by
 * Flow3 for observers, plus an editing flag. Construction launches HistoryLoadLambda in the view
 * model's scope to fill that state. clearHistory empties the records through
 * transferredFileHistory before resetting the state to an empty map.
 */
package com.zalrozo.beam.share.presentation.common.history

import app.ads.AdRepository
import app.common.InstallRequestBuilder
import app.common.ViewModelScopes
import app.content.BaseContentMapper
import app.content.ContentMapper
import app.coroutines.CoroutineLauncher
import app.flow.Flow3
import app.history.HistoryLoadLambda
import app.navigation.UiEvent
import app.permissions.PermissionManager
import app.state.StateFlowFactory
import app.threading.ColorResources
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import com.zalrozo.permission.api.model.PermissionType
import permission.PermissionGate

/**
 * The ad repository is cast to welvevan.AdManager, so any other implementation fails with
 * ClassCastException at construction.
 */
abstract class CommonHistoryViewModel<UI_STATE>(
    val transferredFileHistory: InstallRequestBuilder,
    contentMapper: ContentMapper,
    permissionManager: PermissionGate,
    adRepository: AdRepository
) : BaseAdViewModel<UI_STATE, UiEvent>(interstitialWelveVan = (adRepository as welvevan.AdManager).adEvents()) {

    companion object {
        val requiredPermission = PermissionType.INSTALL_APP
    }

    val contentMapper: BaseContentMapper = contentMapper
    val permissionManager: PermissionManager = permissionManager

    val historyState = StateFlowFactory.create(emptyMap<Any, Any>())
    val historyStateHolder = Flow3(historyState)

    val isEditing = ColorResources.mutableStateOf(false)

    init {
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), null, null, HistoryLoadLambda(this, null), 3)
    }

    /** Clears the share history (HistoryClearAction): its records in the database, then its state. */
    suspend fun clearHistory() {
        transferredFileHistory.clear()
        // The reset runs only after clear returns, so if clear throws, the state keeps the old
        // entries.
        historyState.value = emptyMap()
    }
    
}
