/*
 * Passes LoadStateLoop and then CollectStateLoop to z8.CoroutineLaunch.C on the same scope with
 * the UNDISPATCHED start value, and both share one box scope.
 */
package app.compose.lambda

import pointer.BoxScope
import app.dispatch.TextFieldEditorState

class ObserveLoop(
    val repository: BoxScope,
    val owner: ScrollPosition,
    val store: TextFieldEditorState
) : suspend (sy.i0_2) -> Unit {
    override suspend fun invoke(scope: sy.i0_2) {
        val start = sy.l0_2.UNDISPATCHED
        z8.CoroutineLaunch.C(scope, null, start, LoadStateLoop(repository, owner), 1)
        z8.CoroutineLaunch.C(scope, null, start, CollectStateLoop(repository, store), 1)
    }
}
