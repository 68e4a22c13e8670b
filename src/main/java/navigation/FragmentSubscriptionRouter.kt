package navigation

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.provider.ActivityHolder
import app.provider.OpenSubscriptionSettingsAction
import com.zalrozo.beam.subscription.ui.screen.active.ActiveSubscriptionFragment

/** The subscription screens' router as [fragment], the screen it is injected into, uses it. */
class FragmentSubscriptionRouter(private val fragment: Fragment) : SubscriptionRouter {

    /** Manage subscription: the store's subscriptions page, for the active subscription screen's plan. */
    override fun activeTransfer() {
        val screen = fragment as ActiveSubscriptionFragment
        OpenSubscriptionSettingsAction(ActivityHolder(screen.requireActivity()), screen.viewModel).openSettings()
    }

    /** Manage storage: the storage module, by its deep link. */
    override fun manageStorage(activity: FragmentActivity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("bradevan://module/storage")))
    }

    override fun replaceSubscriptionFragment(fragmentManager: FragmentManager, containerId: Int) {
        fragmentManager.beginTransaction().replace(containerId, ActiveSubscriptionFragment()).commit()
    }
}
