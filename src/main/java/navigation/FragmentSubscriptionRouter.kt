package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.provider.ActiveSubscriptionAction
import app.provider.ActivityHolder
import app.provider.OpenSubscriptionSettingsAction
import com.zalrozo.beam.subscription.ui.screen.active.ActiveSubscriptionFragment

/** The subscription screens' router as [fragment], the screen it is injected into, uses it. */
class FragmentSubscriptionRouter(private val fragment: Fragment) : SubscriptionRouter {

    /**
     * Manage subscription: the store's subscriptions page. The code's own click goes through
     * ActiveSubscriptionAction mode 0 (publishes the plan's id) and the cancellation dialog, which
     * stays out with app.dispatch2.CallbackDispatcher (README); with no id published the page is the
     * store's general one.
     */
    override fun activeTransfer() {
        val screen = fragment as ActiveSubscriptionFragment
        OpenSubscriptionSettingsAction(ActivityHolder(screen.requireActivity()), screen.viewModel).openSettings()
    }

    /** The data details button: How it works (ActiveSubscriptionAction's other mode). */
    override fun manageStorage(activity: FragmentActivity) = ActiveSubscriptionAction(fragment as ActiveSubscriptionFragment, 1)()

    override fun replaceSubscriptionFragment(fragmentManager: FragmentManager, containerId: Int) {
        fragmentManager.beginTransaction().replace(containerId, ActiveSubscriptionFragment()).commit()
    }
}
