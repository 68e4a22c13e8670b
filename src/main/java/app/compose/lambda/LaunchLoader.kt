package app.compose.lambda

import pointer.BoxScope

class LaunchLoader(
    val scope: BoxScope,
    val repository: ScrollPosition
) : suspend (sy.i0_2) -> Any? {
    // Starts both pointer loops without dispatching and hands back the second job
    override suspend fun invoke(b: sy.i0_2): Any? {
        val start = sy.l0_2.UNDISPATCHED
        // Because start is undispatched, the pending-action loop runs until its first suspension
        // before the loader starts.
        z8.CoroutineLaunch.C(b, null, start, PendingActionCoroutine(scope, repository), 1)
        return z8.CoroutineLaunch.C(b, null, start, LoadDataCoroutine(scope, repository), 1)
    }
}
