package app.transfer4

import app.format.units.Capability
import java.util.concurrent.atomic.AtomicLong

/** A remote transfer's kind of data as TransferCoordinator counts it: its items, and how many have come. */
class PacketSender(val capability: Capability, val totalCount: Long) {
    val processedCount = AtomicLong()
}
