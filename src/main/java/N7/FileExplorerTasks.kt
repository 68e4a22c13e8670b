package N7

import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.clutterfly.presentation.file_explorer.FileExplorerViewModel
import Hf.FilesDirectoryRepositoryImpl
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/** Handles one of the screen's events: opens a folder, goes up, or makes a folder in the current one. */
class DispatchEventHandler(
    private val event: FileExplorerEvent,
    private val viewModel: FileExplorerViewModel,
    private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val current = File(viewModel.currentState.currentPath)
        when (event) {
            is FileExplorerEvent.OpenFolder -> viewModel.setDirectoryPath(event.path)
            FileExplorerEvent.NavigateUp -> {
                val root = strings.StringResource.rootDirectory()
                val parent = current.parentFile
                if (current != root && parent != null) viewModel.setDirectoryPath(parent.absolutePath)
            }
            is FileExplorerEvent.CreateFolder -> {
                val made = withContext(Dispatchers.IO) { File(current, event.name.trim()).mkdir() }
                if (made) {
                    loadFiles(viewModel)
                } else {
                    viewModel.setState { it.copy(dialog = event.name.trim()) }
                }
            }
        }
    }
}

/** Reads the current folder's files, folders first, each group by name. */
class FileExplorerLoader(
    private val viewModel: FileExplorerViewModel,
    private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadFiles(viewModel)
}

private suspend fun loadFiles(viewModel: FileExplorerViewModel) {
    viewModel.setState { it.copy(isLoading = true) }
    val directory = File(viewModel.currentState.currentPath)
    val files = withContext(Dispatchers.IO) {
        directory.listFiles().orEmpty().sortedWith(compareBy<File>({ !it.isDirectory }, { it.name.lowercase() }))
    }
    viewModel.setState { it.copy(displayContent = files, isLoading = false) }
}

/** Reads the current folder again when the screen comes back. */
class FileExplorerRefresher(
    private val viewModel: FileExplorerViewModel,
    private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadFiles(viewModel)
}

/** Follows the folder the repository has open, handing each to [stateUpdater]. */
class FileExplorerStateUpdater(
    private val viewModel: FileExplorerViewModel,
    private val stateUpdater: StateUpdater,
    private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (viewModel.filesDirectoryRepo as FilesDirectoryRepositoryImpl).currentPath.collect(stateUpdater)
    }
}

/** Shows the folder at each path it is given: its path, its name (the root's own name) and its files. */
class StateUpdater(private val viewModel: FileExplorerViewModel, private val kind: Int) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val directory = File(value)
        val isRoot = directory == strings.StringResource.rootDirectory()
        viewModel.setState {
            it.copy(
                currentPath = directory.absolutePath,
                currentDirectoryName = if (isRoot) viewModel.stringResource.getString(R.string.file_explorer_root_name) else directory.name,
            )
        }
        loadFiles(viewModel)
    }
}
