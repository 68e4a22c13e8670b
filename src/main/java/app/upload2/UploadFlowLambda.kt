/*
 * Runs a download on the io dispatcher and merges its result with updates from the progress
 * interactor. Each progress pair becomes a DownloadPhaseStatus.
 */
package app.upload2

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import app.storage.DownloadRequest

class UploadFlowLambda(
        private val dependencies: UploadDependencies,
        private val request: DownloadRequest
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // The cast throws ClassCastException unless the interactor is a PhotoUploaderImpl, whose
        // progress field is replaced here before the download starts.
        val progressInteractor = dependencies.progressInteractor as PhotoUploaderImpl
        // A fresh progress stream for every download, replaying the latest value
        progressInteractor.progress = MutableSharedFlow(replay = 1)

        val progressFlow = progressInteractor.progress.asSharedFlow().map { (params, progress) ->
                DownloadPhaseStatus(progress, params)
            }

        // Download errors, including a failed request, are printed and end only this branch.
        val downloadOnBgThread = flow<Any?> { DownloadFileLambda(dependencies, request)(this) }
            .catch { it.printStackTrace() }
            .flowOn(dependencies.dispatchers.io)

        // Progress updates and the download result are emitted side by side
        collector.emitAll(merge(progressFlow, downloadOnBgThread))
    }
}
