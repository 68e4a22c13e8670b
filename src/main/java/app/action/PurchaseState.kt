package app.action

/** The state of a subscription purchase as Play reports it. */
enum class PurchaseState {
    PURCHASED,
    PENDING,
    UNKNOWN,
}
