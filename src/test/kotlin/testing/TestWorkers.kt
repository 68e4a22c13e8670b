package testing

import android.content.Context
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import kotlinx.coroutines.Dispatchers
import java.util.UUID
import java.util.concurrent.Executor

/** Parameters for running a worker's doWork directly, on the calling thread, with its [input] data. */
fun directWorkerParameters(input: Data = Data.EMPTY): WorkerParameters {
    val direct = Executor { it.run() }
    val noFactory = object : WorkerFactory() {
        override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) = null
    }
    val noFuture = { SettableFuture.create<Void>().apply { set(null) } }
    return WorkerParameters(
        UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, direct,
        Dispatchers.Unconfined, WorkManagerTaskExecutor(direct), noFactory,
        ProgressUpdater { _, _, _ -> noFuture() }, ForegroundUpdater { _, _, _ -> noFuture() },
    )
}
