package app.locale

/**
 * A value that the app reads when it needs it, such as the locale tag sent to the backend with each
 * request or a key held in the app's secrets: invoking it gives what its source gives at that time.
 */
open class AppLocale(private val source: () -> Any?) : () -> Any? {
    override fun invoke(): Any? = source()
}
