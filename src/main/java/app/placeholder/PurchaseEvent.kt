package app.placeholder

/**
 * What the paywall is doing for the user, and so which message a purchase or restore result gets:
 * nothing (SILENCE), a purchase, a restore, a restore that found the subscription, or a request
 * that needs the user signed in to the store.
 */
enum class PurchaseEvent {
    SILENCE,
    PURCHASE,
    RESTORE,
    RESTORE_SUCCESS,
    USER_NOT_SIGNED_IN,
}
