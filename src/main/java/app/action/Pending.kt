package app.action

/** A purchase the store holds as pending (not paid yet); it gives no subscription. */
object Pending : PurchaseResult
