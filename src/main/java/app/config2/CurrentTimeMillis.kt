/*
 * Wraps System.currentTimeMillis as a function object, so time can be passed around as a () ->
 * Long.
 */
package app.config2

internal object CurrentTimeMillis : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
