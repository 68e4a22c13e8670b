/*
 * A single shared callback whose invocation has no effect.
 */
package app.mapping

object EmptyAction3 : Function0<Unit> {
    override fun invoke() {}
}
