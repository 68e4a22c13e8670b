package app.connection

/**
 * An event of the sender's transferring screen that names a capability ([CapabilityHolder]).
 */
interface CapabilityProvider
