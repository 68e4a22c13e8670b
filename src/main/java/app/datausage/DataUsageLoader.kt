/*
 * Loads one week of mobile and Wi-Fi app usage, then fills three view-model lists and clears the
 * loading flag.
 */
package app.datausage

import com.zalrozo.network.information.ui.ui.datausage.DataUsageViewModel
import dispatch.Dispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import launcher.CoroutineLauncher
import logging.EventLogger
import app.netmonitor.AppComponents
import app.netmonitor.AppUsageLoader
import netstats.NetworkType
import netstats.TimeInterval
import sorting.SortComparator

class DataUsageLoader(private val viewModel: DataUsageViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val listAdapter = viewModel.mutableDataUsage
        val dispatcher = (viewModel.networkInformation as AppComponents).dispatcher
        val monitor = AppUsageLoader(viewModel.networkInformation as AppComponents, TimeInterval.WEEK, NetworkType.MOBILE_AND_WIFI)
        val coroutineDispatcher: CoroutineDispatcher = (dispatcher as Dispatcher).io
        // The load runs on the IO dispatcher, and its results are appended to whatever
        // mutableDataUsage already holds.
        listAdapter.addAll(CoroutineLauncher.runOn(coroutineDispatcher) { monitor.load() })
        // mutableAppUsage takes the entries in their current order. mutableRecords gets a copy
        // sorted with comparator 17, and mutableDataUsage itself stays unsorted.
        viewModel.mutableAppUsage.addAll(viewModel.mutableDataUsage)
        val usage = viewModel.mutableDataUsage.sortedWith(SortComparator(17))
        viewModel.mutableRecords.addAll(usage)
        // loading turns false only after all three lists are filled.
        viewModel.updateState { copy(loading = false) }
        return Unit
    }
}
