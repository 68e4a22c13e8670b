/*
 * Shows the received applications and installs them one by one. At init, a Room query on the
 * Application table is read once and mapped into an ItemList, which is the same instance the state
 * holds, so the rows change in place. install either opens the permission screen or collects the
 * installer's statuses into the matching row. adEvents exposes only the rewarded ad's LOAD states,
 * and observeNavigation turns the close and navigate events into calls on a Compose Destinations
 * navigator.
 */
package com.zalrozo.beam.clone.presentation.pending.install_application

import androidx.room.RoomSQLiteQuery
import welvevan.AdManager
import androidx.lifecycle.viewModelScope
import app.ad.repository.AdRepository
import app.analytics.core.EventLogger
import app.applications.AppDao
import app.install.AppInstaller
import app.items.ItemList
import app.mapper.ApplicationEntityMapper
import app.navigation.UiEvent
import app.permission.PermissionManager
import applications.ui.ApplicationUiState
import android.content.Context
import app.flow.FlowUtils
import app.sender.actions.SenderActionFactory
import app.transfer.entity.ApplicationEntity
import app.transfer2.AppRecordQuery
import install.AppInstall
import install.InstallStatus
import install.InstallableApp
import kotlinx.coroutines.flow.first
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import com.zalrozo.permission.api.model.PermissionType
import kotlinx.coroutines.launch
import adstate.LoadState
import app.navigation.CloseEvent
import app.navigation.Navigate
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * adRepository is cast to AdManager three times. Both the interstitial and the rewarded event
 * streams go to the base class.
 */
class InstallApplicationVM(
    private val applicationDao: AppDao,
    private val applicationEntityMapper: ApplicationEntityMapper,
    private val appInstaller: AppInstaller,
    private val permissionManager: PermissionManager,
    adRepository: AdRepository,
    eventLogger: EventLogger
) : BaseAdViewModel<ApplicationUiState, UiEvent>(
    interstitialWelveVan = (adRepository as AdManager).adEvents(),
    welveVan = (adRepository as AdManager).rewardedAdEvents()
) {
    private val adManager = adRepository as AdManager
    /**
     * This list is shared with the state, so the init loader and install write into the rows the
     * screen already holds.
     */
    private val itemList = ItemList()
    private val initialState =
        ApplicationUiState(isLoading = false, applications = itemList)
    override fun createInitialState() = initialState
    init {
        eventLogger.logEvent(name = "InstallApplication")
        viewModelScope.launch {
            // The received applications (the migration database's rows) as the screen's rows, none installed yet.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM Application", 0)
            // first() takes only the current rows. Later changes to the Application table do not
            // reach this list.
            val applications = FlowUtils.asFlow(applicationDao.database, arrayOf("Application"), AppRecordQuery(applicationDao, query, 0)).first()
            // Every row starts as NOT_INSTALLED. An element that is not an ApplicationEntity would
            // throw here and end the loading coroutine.
            itemList.addAll((applications as List<*>).map { AppInstall(InstallableApp(applicationEntityMapper.map(it as ApplicationEntity)), InstallStatus.NOT_INSTALLED) })
        }
    }

    /**
     * A row's Install: without the permission to install apps the permission screen opens (ACTION_6);
     * else the application is installed and its row follows the install's statuses.
     */
    fun install(context: Context, item: AppInstall) {
        // Without the install permission, nothing is installed. The permission screen opens
        // instead.
        if (!permissionManager.hasPermission(INSTALL_PERMISSION)) {
            launchAction { SenderActionFactory.ACTION_6() as UiEvent }
            return
        }
        viewModelScope.launch {
            appInstaller.install(context, item.app.model).collect { status ->
                val index = itemList.indexOfFirst { (it as AppInstall).app === item.app }
                // The row is replaced with a new AppInstall rather than changed, so each status is
                // a new element in the list.
                if (index >= 0) itemList[index] = AppInstall(item.app, status)
            }
        }
    }

    /** The rewarded ad's loads, which the screen shows as a full-screen ad (CollectFullScreenAd). */
    val adEvents: Flow<Unit> get() = adEventFlow.filter { it == LoadState.LOAD }.map { }

    /** Follows this view model's events on [navigator] (as NavigationEventCollector does on a NavController). */
    suspend fun observeNavigation(navigator: DestinationsNavigator) {
        // Collection runs until the caller's coroutine is cancelled. Events other than close and
        // navigate are ignored, and a destination that is not a Direction throws
        // ClassCastException.
        eventFlow.collect { event ->
            when (event) {
                is CloseEvent -> navigator.navigateUp()
                is Navigate -> navigator.navigate(event.destination as Direction)
                else -> {}
            }
        }
    }

    var retryCount = 0

    companion object {
        val INSTALL_PERMISSION = PermissionType.INSTALL_APP
    }

    override fun onAdFailed() {
        // The spinner stops before the ad state is reset, so a failed ad leaves no loading screen
        // behind.
        updateState { copy(isLoading = false) }
        resetAdState()
    }

    override fun onAdLoading() {
        updateState { copy(isLoading = true) }
    }

}
