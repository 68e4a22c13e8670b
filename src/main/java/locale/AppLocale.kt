package locale

import cj.ReceiverSignal

/** Supplies the receiver's event flow with the signal that the sender rejected the connection. */
object AppLocale : () -> Any? {
    override fun invoke(): Any? = ReceiverSignal.CONNECTION_REJECTED
}
