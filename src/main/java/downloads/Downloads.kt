package downloads

import api.FileDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.io.File

/** Downloads [url] to filesDir/[folder]/[fileName] and emits the file, or null when it fails. */
fun FileDownloader.download(url: String, fileName: String, folder: String): Flow<File?> = flow {
    emit(runCatching { fetch(url, fileName, folder) {} }.getOrNull())
}.flowOn(Dispatchers.IO)
