package z2

import android.os.AsyncTask

object TaskRunner {
    /** Runs [task] on the thread pool, so that tasks don't wait on each other. */
    @JvmStatic fun execute(request: utils.ApiRequest) = request.execute()

    @Suppress("DEPRECATION")
    @JvmStatic
    fun execute(task: AsyncTask<Void, Void, Void>) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }
}
