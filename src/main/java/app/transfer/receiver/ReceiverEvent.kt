package app.transfer.receiver

/** An event of the clone's receiving screen, such as a capability that the transfer brings. */
interface ReceiverEvent
