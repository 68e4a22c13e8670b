package app.transferring

/** What the receiver's transferring screen asks its view model to do. */
sealed interface ReceiverEvent

/** Start receiving (after the files permission check). */
data object ReceiverStartEvent : ReceiverEvent

/** Retry after a failed or disconnected transfer. */
data object ReceiverRetryEvent : ReceiverEvent

/** Show the rewarded ad before going on. */
data object ReceiverRewardEvent : ReceiverEvent

/** Stop the transfer. */
data object ReceiverStopEvent : ReceiverEvent
