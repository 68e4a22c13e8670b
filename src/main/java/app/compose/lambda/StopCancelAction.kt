/*
 * Calls onStop on the owner for kind 0 and onCancel for any other kind.
 */
package app.compose.lambda

class StopCancelAction(
    val owner: ScrollPosition,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> owner.onStop()
            else -> owner.onCancel()
        }
    }
}
