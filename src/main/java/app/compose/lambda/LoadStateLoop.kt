/*
 * Hands a LaunchLoader built from the box scope and scroll position to sy.j0_2.d.
 */
package app.compose.lambda

import pointer.BoxScope

class LoadStateLoop(
    val repository: BoxScope,
    val viewModel: ScrollPosition
) : suspend (sy.i0_2) -> Unit {
    override suspend fun invoke(scope: sy.i0_2) {
        sy.j0_2.d(LaunchLoader(repository, viewModel))
    }
}
