package app.transfer3

/**
 * A request that the capability packet handler answers with a packet.
 */
interface CapabilityRequest
