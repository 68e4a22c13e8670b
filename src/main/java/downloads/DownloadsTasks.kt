package downloads

import com.zalrozo.beam.clutterfly.presentation.downloads.DownloadsVewModel
import com.zalrozo.storage.engine.api.old.model.DateModel
import com.zalrozo.storage.engine.api.old.model.FileModel
import com.zalrozo.storage.engine.api.old.model.ListItem
import java.io.File
import java.net.URLConnection
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tabs.TabCounts

private fun DownloadsVewModel.state() = getState() as DownloadsState

private fun isMedia(file: FileModel): Boolean {
    val type = URLConnection.guessContentTypeFromName(file.name).orEmpty()
    return type.startsWith("image/") || type.startsWith("video/")
}

/** Reads the files of the downloads folder, newest first, each under its day. */
private suspend fun loadFiles(viewModel: DownloadsVewModel) {
    val directory = File(viewModel.state().downloadsPath)
    val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    val files = withContext(Dispatchers.IO) {
        directory.walkTopDown().filter { it.isFile }.sortedByDescending { it.lastModified() }
            .map { FileModel(it.absolutePath, it.name, it.length(), dayFormat.format(Date(it.lastModified()))) }
            .toList()
    }
    viewModel.setState { (it as DownloadsState).copy(files = files) }
}

/** Shows tab [page]'s files, with each day's header and every tab's count. */
private fun showFiles(viewModel: DownloadsVewModel, page: Int) {
    val files = viewModel.state().files
    val shown = files.filter { page == 2 || isMedia(it) == (page == 0) }
    val rows = ArrayList<ListItem>()
    shown.groupBy { it.dateKey }.forEach { (dateKey, dayFiles) ->
        rows.add(DateModel(dateKey))
        rows.addAll(dayFiles)
    }
    val media = files.count { isMedia(it) }
    viewModel.setState {
        (it as DownloadsState).copy(
            tab = page, subscreenList = rows, isEmpty = rows.isEmpty(), isLoading = false,
            tabCounts = TabCounts(media, files.size - media, files.size),
        )
    }
}

/** Lists the downloads folder when the screen opens. */
class DownloadsInitTask(private val viewModel: DownloadsVewModel, private val continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadFiles(viewModel)
        showFiles(viewModel, viewModel.state().tab)
    }
}

/** Lists the downloads folder again when the screen comes back, after the first time. */
class ResumeTask(private val viewModel: DownloadsVewModel, private val continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.firstLoad) {
            viewModel.firstLoad = false
            return
        }
        loadFiles(viewModel)
        showFiles(viewModel, viewModel.state().tab)
    }
}

class ShowPageTask(private val page: Int, private val viewModel: DownloadsVewModel, private val continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = showFiles(viewModel, page)
}

class HandleEventTask(
    private val event: DownloadsEvent,
    private val viewModel: DownloadsVewModel,
    private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (event) {
            is DownloadsEvent.ShowPage -> showFiles(viewModel, event.page)
            is DownloadsEvent.ItemChecked -> viewModel.updateItemSelection(event.index, event.isChecked)
            is DownloadsEvent.SelectAll -> DownloadsVewModel.setSelectionMode(viewModel, event.isSelected)
            DownloadsEvent.CancelSelection -> DownloadsVewModel.clearSelection(viewModel, true)
            DownloadsEvent.DeleteSelected -> {
                val paths = ArrayList(viewModel.checkedFiles.map { it.path })
                withContext(Dispatchers.IO) { DownloadsVewModel.deleteFiles(paths) }
                loadFiles(viewModel)
                DownloadsVewModel.clearSelection(viewModel, false)
            }
        }
    }
}

/** Hands each file whose selection changed to the view model's selection. */
class SelectionCallback(private val viewModel: DownloadsVewModel, private val kind: Int) : (FileModel) -> Unit {
    override fun invoke(file: FileModel) = viewModel.toggleSelection(file)
}

/** Selects every row of the tab, or none, as the view model's selection mode says. */
class SelectionModeTask(
    private val viewModel: DownloadsVewModel,
    private val listener: (FileModel) -> Unit,
    private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val selected = viewModel.selectionMode
        viewModel.mutex.lock()
        try {
            val rows = viewModel.state().subscreenList.map {
                when (it) {
                    is FileModel -> it.copy(clickable = selected).also(listener)
                    is DateModel -> it.copy(date = selected)
                }
            }
            viewModel.setState {
                (it as DownloadsState).copy(
                    subscreenList = rows, isSelectionMode = selected, isAllSelected = selected,
                    fileCount = viewModel.checkedFiles.size,
                )
            }
        } finally {
            viewModel.mutex.unlock(null)
        }
    }
}
