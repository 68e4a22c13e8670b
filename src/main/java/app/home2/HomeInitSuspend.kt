/*
 * Runs the home screen's startup. It first stores the given media items on the IO dispatcher. If
 * the home content is not yet shown, it may launch a route chosen from viewModel.preferences, then
 * updates the UI state. It then connects a flow that combines observed media groups with
 * data-store settings and feeds the result into the view model. Finally it starts the other home
 * jobs and returns a job that runs HomeLoadSuspend in the caller's scope.
 */
package app.home2

import androidx.lifecycle.viewModelScope
import app.flowmap.MappedFlow
import app.media.data.MediaDao2
import app.media.di.InsertMediaTask
import app.navigation6.MediaGroupDestination
import app.navigation6.MediaListScreenDestination
import app.flow2.FlowTransform
import app.media7.ListFilterLambda
import media.model.StorageMediaModel
import com.zalrozo.beam.clutterfly.presentation.home.HomeVM
import com.zalrozo.beam.clutterfly.presentation.util.MediaType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeInitSuspend(private val viewModel: HomeVM, private val items: List<StorageMediaModel>) : suspend (CoroutineScope) -> Job {

    override suspend operator fun invoke(scope: CoroutineScope): Job {
        val container = viewModel.clutterFlyCore
        // withContext suspends until the insert returns, so the insert finishes before any state
        // check or flow setup below.
        withContext(Dispatchers.IO) { InsertMediaTask(items, container).insertMedia() }

        // Reads the companion's permission type; the value is not used here
        HomeVM.mediaPermission
        val currentUiState = viewModel.currentState as HomeUiState
        if (!currentUiState.showHomeUiContent) {
            // Only WHATSAPP and SIMILAR produce a route. Any other value leaves route null, and
            // nothing is launched.
            val route = when (viewModel.preferences) {
                PermissionSettingsEvent.WHATSAPP -> MediaListScreenDestination.createRoute(MediaType.Whatsapp(0))
                PermissionSettingsEvent.SIMILAR -> MediaGroupDestination.buildRoute(MediaType.SimilarImages(0))
                else -> null
            }
            if (route != null) {
                viewModel.launchAction(CollectFilesContinuation(route, 0))
            }
            // This runs whether or not a route was found.
            viewModel.updateState { HomeUiState.`copy$default`(this, 0, false, false, false, false, true, false, 95) }
        }
        val repository = viewModel.storageRepo
        val groups = (repository.mediaDao as MediaDao2).observe()
        val mappedGroups = MappedFlow(groups, repository, 6)
        val settings = FlowTransform(repository.prefManager.dataStore.data, 15)
        // An emission from either source is combined with the other source's latest value through
        // ListFilterLambda. The upstream work runs on IO.
        val mediaSets = combine(mappedGroups, settings, ListFilterLambda()).flowOn(Dispatchers.IO)
        // This collection is launched in viewModelScope, not in the passed scope, so cancelling
        // the returned job does not stop it.
        MappedFlow(mediaSets, viewModel, 1)
            .onEach(OnMediaStateSuspend(viewModel))
            .launchIn(viewModel.viewModelScope)
        viewModel.viewModelScope.launch { LaunchHomeJobsLambda(this, viewModel).run() }
        // Only this launch uses the caller's scope and is returned.
        return scope.launch { HomeLoadSuspend(viewModel)() }
    }
}
