/*
 * A zero-argument function that returns the ServiceResult it was built with on every call.
 */
package app.transfer3

internal class EventSupplierLambda(private val event: ServiceResult, private val id: Int) :
    Function0<Any?> {
    override fun invoke() = event
}
