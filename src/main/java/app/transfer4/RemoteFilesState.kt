/*
 * Pairs a capability and total with an atomic current count starting at zero.
 */
package app.transfer4

import app.format.units.Capability
import java.util.concurrent.atomic.AtomicLong

internal data class RemoteFilesState(
    val capability: Capability,
    val total: Long,
    val current: AtomicLong = AtomicLong(0)
)
