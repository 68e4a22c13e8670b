package app.action

/** A data pack's purchase has been launched (the network choice's ActivityResult). */
object PurchaseInProgress : PurchaseEvent
