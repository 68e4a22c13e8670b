/*
 * When invoked, passes item and a FilterItemsLoop built from pendingKeys to one suspending call.
 */
package app.compose.lambda

class PendingActionCoroutine(
    val item: m2.a0_2,
    val pendingKeys: ScrollPosition
) {
    suspend operator fun invoke(scope: sy.i0_2) {
        y.d_2.o(item, FilterItemsLoop(pendingKeys))
    }
}
