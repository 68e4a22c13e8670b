package navigation

import androidx.fragment.app.FragmentActivity

/** The subscription screens' router, which the paywall and the active subscription screen are injected with. */
interface SubscriptionRouter {
    /** The active subscription screen's details button. */
    fun activeTransfer()

    /** The active subscription screen's data details button, from [activity]. */
    fun manageStorage(activity: FragmentActivity)
}
