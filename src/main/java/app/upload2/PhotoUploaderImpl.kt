package app.upload2

import kotlinx.coroutines.flow.MutableSharedFlow

/** The download's progress interactor: each step is (what is downloaded, bytes so far); UploadFlowLambda gives it a fresh stream for each download. */
class PhotoUploaderImpl : PhotoUploader {
    var progress: MutableSharedFlow<Pair<Any?, Long>> = MutableSharedFlow(replay = 1)
}

/** A download's progress, as the download flow emits it beside the result. */
data class DownloadPhaseStatus(val progress: Long, val params: Any?)
