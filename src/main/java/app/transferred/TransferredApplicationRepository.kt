package app.transferred

/** The applications a clone transfer brought; the pending tasks view model is given it, nothing reads it yet. */
interface TransferredApplicationRepository
