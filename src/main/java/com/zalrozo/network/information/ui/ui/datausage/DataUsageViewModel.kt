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

internal class DataUsageViewModel(
    networkInformation: AppComponents,
    adRepository: AdRepository,
    private val storage: PreferenceStore
) : BaseAdViewModel<DataUsageState, UiEvent>(0, (adRepository as AdManager).adConfig(), null, 11) {
    private val networkInformation: NetworkInformationProvider = networkInformation
    private val adManager: AdManager = adRepository as AdManager

    private val dataUsage = ItemList()
    /**
     * This is the same ItemList instance, not a copy, so changes to the private list are visible
     * through it.
     */
    internal val _dataUsage: ItemList = dataUsage

    private val appUsage = ItemList()
    internal val _appUsage: ItemList = appUsage

    private val records =  ItemList()
    internal val _records: ItemList = records

    /**
     * Starts sorted by SORT_BY_USE, with the second flag true.
     */
    private val uiState = DataUsageState(SortOrder.SORT_BY_USE, true)

    init {
        // Launched in viewModelScope at construction, so the work is cancelled if the view model
        // is cleared first.
        viewModelScope.launch {
            DataUsageLoader(dataProvider = this@DataUsageViewModel)
        }
    }

    override fun createInitialState(): DataUsageState = uiState

    override fun onAdReset() {
        // An interstitial event is counted on every reset. LOAD is reported only if an
        // interstitial is ready, and otherwise no state is reported.
        adManager.countInterstitialEvent(AdModule.NETWORK)
        if (adManager.isAdReady(AdModule.NETWORK, AdType.INTERSTITIAL)) {
            reportAdState(LoadState.LOAD)
        }
    }

    internal fun dispatchEvent(event: ActionMarker) {
        // Each action runs in its own coroutine and receives this view model.
        viewModelScope.launch { event.takeAction(this@DataUsageViewModel) }
    }
}
