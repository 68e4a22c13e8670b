package app.transfer6

/** Keeps what a sender has transferred in the migration database, so a transfer can be resumed. */
interface PersistenceInteractor
