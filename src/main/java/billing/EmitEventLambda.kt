/*
 * A suspending callback that emits its one stored PurchaseEvent on the owner's errorFlow; the
 * scope argument is unused.
 */
package billing

import app.action.PurchaseEvent
import kotlinx.coroutines.CoroutineScope

class EmitEventLambda(
    private val owner: BillingClientLifecycle,
    private val event: PurchaseEvent
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.errorFlow.emit(event)
    }

}
