package navigation

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/** The subscription screens' router, which the paywall and the active subscription screen are injected with. */
interface SubscriptionRouter {
    /** The active subscription screen's details button. */
    fun activeTransfer()

    /** The active subscription screen's data details button, from [activity]. */
    fun manageStorage(activity: FragmentActivity)

    /** The paywall, once subscribed: its place in [containerId] of [fragmentManager] goes to the active subscription screen. */
    fun replaceSubscriptionFragment(fragmentManager: FragmentManager, containerId: Int)
}
