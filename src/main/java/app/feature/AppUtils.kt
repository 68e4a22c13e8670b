package app.feature

/**
 * The capability selection's number formatter (CapabilityViewModel.numberFormatter). Its one call,
 * formatCount, is made by CapabilityViewModel.emitCompletedState, which waits in
 * CapabilityViewModelPending; it comes with it.
 */
class AppUtils {
    companion object {
        /** The receiver's keep-alive (ConnectionWatchdog): its packet builder answers it with a ping, packet 0. */
        @JvmField
        val instanceV: app.transfer3.TransferResult = object : app.transfer3.TransferResult {}
    }
}
