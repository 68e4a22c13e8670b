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
import app.backup.scan.MultiPurposeLambda
import sorting.SortComparator

class DataUsageLoader(private val viewModel: DataUsageViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val listAdapter = viewModel.mutableDataUsage
        val dispatcher = (viewModel.networkInformation as AppComponents).dispatcher
        val monitor = AppUsageLoader(viewModel.networkInformation as AppComponents, TimeInterval.WEEK, NetworkType.MOBILE_AND_WIFI)
        val coroutineDispatcher = (((dispatcher as Dispatcher) as EventLogger).coroutineDispatcher) as CoroutineDispatcher
        listAdapter.addAll(CoroutineLauncher.runOn(coroutineDispatcher, monitor))
        viewModel.mutableAppUsage.addAll(viewModel.mutableDataUsage)
        val usage = viewModel.mutableDataUsage.sortedWith(SortComparator(17))
        viewModel.mutableRecords.addAll(usage)
        viewModel.updateState(MultiPurposeLambda.CLEAR_SORT)
        return Unit
    }
}
