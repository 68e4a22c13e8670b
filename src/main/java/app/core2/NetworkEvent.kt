package app.core2

/** An event of the network monitor. */
interface NetworkEvent
