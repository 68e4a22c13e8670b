package purchases

import app.action.ErrorCode
import app.action.PurchaseEvent

/** The billing client could not be set up (for example, no Play account signed in). */
data class BillingSetupFailed(val code: ErrorCode, val debugMessage: String) : PurchaseEvent
