package app.galrivex

/**
 * The network choice's data pack purchase states (PurchaseStateHandler names them as
 * UiStateUpdater2's, which is not in the build): loading while the billing flow runs.
 */
object PurchaseStates {
    val PENDING_PURCHASES: GalriVexState.() -> GalriVexState = { copy(isLoading = false) }
    val PURCHASE_SUCCESS: GalriVexState.() -> GalriVexState = { copy(isLoading = false) }
    val CHOICE_FIRST: GalriVexState.() -> GalriVexState = { copy(isLoading = true) }
    val PURCHASE_FAILED: GalriVexState.() -> GalriVexState = { copy(isLoading = false) }
}
