/*
 * A shared no-op callback; invoking it only returns Unit.
 */
package app.mapping

object EmptyAction2 : Function0<Unit> {
    override fun invoke() = Unit
}
