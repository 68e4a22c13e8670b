package capability

import app.format.units.Capability

/**
 * What the clone flow knows about each kind of data: whether it is measured in bytes or counted
 * in records, and which kinds both phones can exchange.
 */
class CapabilityInteractor {

    /** Whether [capability] is measured by the size of its files. */
    fun isSizeBased(capability: Capability): Boolean = Companion.isSizeBased(capability)

    /** Whether [capability] is counted in records (contacts, messages, events...). */
    fun isCountable(capability: Capability): Boolean =
        capability != Capability.UNKNOWN && !Companion.isSizeBased(capability)

    /** The kinds of data in [supported] (what the other phone offers) that this phone can take. */
    fun resolveCapabilities(supported: Collection<Capability>): List<Capability> =
        Capability.entries.filter { it in supported && it != Capability.UNKNOWN }

    /** The kinds of data this phone can take (the share receiver's time estimate asks for them). */
    fun supportedCapabilities(): Set<Capability> = Capability.entries.filter { it != Capability.UNKNOWN }.toSet()

    companion object {
        /** The kinds of data sent as files, whose amount is their size in bytes. */
        private val SIZE_BASED: Set<Capability> = setOf(
            Capability.APPS,
            Capability.AUDIOS,
            Capability.FILES,
            Capability.LINE,
            Capability.PICTURES,
            Capability.VIDEOS,
            Capability.WHATSAPP,
        )

        fun isSizeBased(capability: Capability): Boolean = capability in SIZE_BASED

        /** Whether [capability] is sent as files (its amount is their size), as CapabilitySupportChecker asks. */
        @JvmStatic
        fun isCapabilityApplicable(capability: Capability): Boolean = isSizeBased(capability)
    }
}
