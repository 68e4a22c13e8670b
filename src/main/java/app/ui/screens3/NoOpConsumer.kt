/*
 * Consumer of Capability values that discards each one it receives.
 */
package app.ui.screens3

import app.format.units.Capability

object NoOpConsumer : (Capability) -> Unit {
    override fun invoke(p1: Capability) {}
}
