package app.action

/** The outcome of an in-app product query: Products, InAppFailed or ToggleAction. */
interface InAppResult : PurchaseEvent
