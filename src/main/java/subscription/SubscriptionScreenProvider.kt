package subscription

import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import com.zalrozo.beam.subscription.ui.screen.main.SubscriptionFragment
import subscriptionparams.SubscriptionScreenParams
import javax.inject.Inject

/**
 * The subscription screen's provider. The Account tab is injected with it and embeds the screen
 * itself; the contacts cleaner's subscription screen has it [show] the screen in its container.
 */
class SubscriptionScreenProvider @Inject constructor() {

    /** Places the subscription screen in [container] of [fragmentManager], as the Account tab does. */
    fun show(fragmentManager: FragmentManager, container: FragmentContainerView, params: SubscriptionScreenParams) {
        val fragment = SubscriptionFragment()
        fragment.arguments = Bundle().apply { putInt("parent_container", container.id) }
        fragmentManager.commit { replace(container.id, fragment, SubscriptionFragment::class.qualifiedName) }
    }
}
