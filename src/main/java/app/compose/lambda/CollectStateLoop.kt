/*
 * Runs gesture detection for the box scope through Transitions.detectGestures, handing it a
 * Growing of kind 1 built from the editor state.
 */
package app.compose.lambda

import motion.Transitions
import pointer.BoxScope
import app.dispatch.TextFieldEditorState

class CollectStateLoop(
    val repository: BoxScope,
    val store: TextFieldEditorState
) : suspend (sy.i0_2) -> Unit {
    override suspend fun invoke(scope: sy.i0_2) {
        Transitions.detectGestures(repository, null, Growing(store, 1), 7)
    }
}
