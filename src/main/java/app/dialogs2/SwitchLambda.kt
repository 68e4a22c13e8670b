package app.dialogs2

/**
 * A value that the app reads when it needs it, such as the authorization key of the backend:
 * invoking it gives what its source gives at that time.
 */
open class SwitchLambda(private val source: () -> Any?) : () -> Any? {
    override fun invoke(): Any? = source()
}
