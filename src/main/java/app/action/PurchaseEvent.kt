package app.action

/** An event of the in-app (data pack) billing. */
interface PurchaseEvent
