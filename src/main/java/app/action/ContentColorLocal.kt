package app.action

/** The PurchaseResult before any purchase answer has arrived (the repository's starting value). */
object ContentColorLocal : PurchaseResult
