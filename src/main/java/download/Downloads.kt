package download

import api.FileDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

/** Downloads [url] to filesDir/[folder]/[fileName], emitting the percent written. */
fun FileDownloader.downloadFile(fileName: String, url: String, folder: String): Flow<Int> = callbackFlow {
    fetch(url, fileName, folder) { trySend(it) }
    close()
    awaitClose()
}.flowOn(Dispatchers.IO)
