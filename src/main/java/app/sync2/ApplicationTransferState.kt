package app.sync2

/** A state of an application's transfer. */
interface ApplicationTransferState
