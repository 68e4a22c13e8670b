/*
 * State holder for the data-usage screen. It keeps three item lists, for data usage, app usage and
 * records, each reachable under several internal aliases. The state starts sorted by use with its
 * flag set. On creation it launches DataUsageLoader with itself in the view model's scope. UI
 * events are ActionMarker objects that act on this view model in a coroutine. When an ad
 * subscribes, it counts an interstitial event and reports LOAD only if an interstitial is already
 * ready.
 */
package com.zalrozo.network.information.ui.ui.datausage

import ad.AdModule
import ad.AdType
import welvevan.AdManager
import adload.LoadState
import adrepository.AdRepository
import androidx.lifecycle.viewModelScope
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import datausageui.ActionMarker
import app.datausage.DataUsageLoader
import app.datausage.DataUsageState
import app.datausage.SortOrder
import kotlinx.coroutines.launch
import netinfoapi.NetworkInformationProvider
import app.netmonitor.AppComponents
import app.types.PreferenceStore
import statelist.ItemList
import app.navigation.UiEvent
import welvevan.adConfig

class DataUsageViewModel(
    networkInformation: AppComponents,
    adRepository: AdRepository,
    private val storage: PreferenceStore
) : BaseAdViewModel<DataUsageState, UiEvent>(0, (adRepository as AdManager).adConfig(), null, 11) {
    internal val networkInformation: NetworkInformationProvider = networkInformation
    private val adManager: AdManager = adRepository as AdManager
    internal val adRepository: AdManager get() = adManager

    internal val dataUsage = ItemList()
    /**
     * These getters read the backing fields at call time, so they work even though appUsage and
     * records are declared further down.
     */
    internal val mutableDataUsage: ItemList get() = dataUsage
    internal val mutableAppUsage: ItemList get() = appUsage
    internal val mutableRecords: ItemList get() = records
    /**
     * Same object as dataUsage, not a copy; every alias here shares one list.
     */
    internal val _dataUsage: ItemList = dataUsage

    private val appUsage = ItemList()
    internal val _appUsage: ItemList = appUsage

    private val records =  ItemList()
    internal val _records: ItemList = records

    private val initialState = DataUsageState(SortOrder.SORT_BY_USE, true)

    init {
        // Placed after all property initializers, so the loader sees every list and initialState
        // already set; it also receives the launched coroutine's scope.
        viewModelScope.launch {
            DataUsageLoader(this@DataUsageViewModel)(this)
        }
    }

    override fun createInitialState(): DataUsageState = initialState

    override fun onAdSubscribed() {
        adManager.countInterstitialEvent(AdModule.NETWORK)
        // When no interstitial is ready yet, no state is reported here.
        if (adManager.isAdReady(AdModule.NETWORK, AdType.INTERSTITIAL)) {
            reportAdState(LoadState.LOAD)
        }
    }

    internal fun dispatchEvent(event: ActionMarker) {
        viewModelScope.launch { event.takeAction(this@DataUsageViewModel) }
    }

    /**
     * Public entry that just forwards to dispatchEvent, so both paths behave the same.
     */
    fun onEvent(event: ActionMarker) = dispatchEvent(event)

    /** The screen's one-time events (navigation, close), for its collector. */
    fun getEvents() = eventFlow
}
