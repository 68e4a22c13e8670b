package app.backup3

import kotlinx.coroutines.CoroutineScope

/**
 * A wrapper that runs a migration task and adds the time it took to the task's progress time.
 */
class TimedSyncLambda(
    private val task: BaseMigrationJob,
    private val argument1: Any?,
    private val argument2: Any?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The delay runs before the start time is taken, so it is not counted.
        task.progress.delay()
        val startTime = System.currentTimeMillis()

        // Execute the core sync logic
        task.execute(argument1, argument2)

        // Track performance metrics
        val duration = System.currentTimeMillis() - startTime
        // If execute throws, no time is added and progress is not reset.
        task.progressTime.totalTime += duration
        task.progress.reset()
    }
}
