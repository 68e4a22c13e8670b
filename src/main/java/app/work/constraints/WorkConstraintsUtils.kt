package app.work.constraints

import androidx.work.Logger
import androidx.work.impl.constraints.WorkConstraintsTracker as JsonConverterFactory
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.work.impl.model.WorkSpec as WorkRequestBuilder

/** Starts tracking the constraints of [spec] on [dispatcher] and reports them to [listener]; cancelling the returned job stops the tracking. */
internal fun JsonConverterFactory.launchConstraintTracking(
    spec: WorkRequestBuilder,
    dispatcher: CoroutineDispatcher,
    listener: ConstraintsListener,
): CompletableJob {
    // The coroutine is a child of this job, so cancelling the returned job also cancels
    // trackConstraints. Nothing here completes the job.
    val job = Job()
    CoroutineScope(dispatcher + job).launch {
        trackConstraints(spec, listener)
    }
    return job
}

internal val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")
