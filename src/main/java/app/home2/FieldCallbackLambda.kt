/*
 * Wraps a one-argument callback as a no-argument function that passes the owner's current value.
 */
package app.home2

class FieldCallbackLambda(
    private val callback: Function1<Any, Unit>,
    private val owner: ActionMarker,
    val variant: Int
) : Function0<Unit> {

    override fun invoke() {
        callback(owner.value)
    }
}
