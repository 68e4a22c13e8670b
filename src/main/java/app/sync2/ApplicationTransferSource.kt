package app.sync2

/** Receives the applications of a transfer: their details, then their package files. */
interface ApplicationTransferSource
