package app.feature

/**
 * The capability selection's number formatter (CapabilityViewModel.numberFormatter). Its one call,
 * formatCount, is made by CapabilityViewModel.emitCompletedState.
 */
class AppUtils {
    /** A count of items as the dashboard shows it, grouped as the locale writes numbers (1,234). */
    fun formatCount(count: Long): String = java.text.NumberFormat.getIntegerInstance().format(count)

    companion object {
        /** The receiver's keep-alive (ConnectionWatchdog): its packet builder answers it with a ping, packet 0. */
        @JvmField
        val instanceV: app.transfer3.TransferResult = object : app.transfer3.TransferResult {}
    }
}
