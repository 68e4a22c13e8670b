/*
 * Embeds the subscription screen in the account tab. Once the view exists, it binds the layout and
 * places a SubscriptionFragment into the root container as a child fragment. It passes the
 * container id and turns off the skip and back buttons.
 */
package com.zalrozo.beam.dashboard.ui.account

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import app.content.ComponentHolder
import com.zalrozo.beam.subscription.ui.screen.main.SubscriptionFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import subscription.SubscriptionScreenProvider

@AndroidEntryPoint
class AccountFragment : Hilt_AccountFragment(0) {

    private lateinit var binding : ComponentHolder

    @Inject
    lateinit var subscriptionScreenProvider: SubscriptionScreenProvider

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        binding = ComponentHolder.bind(view)

        addFragmentIfNotAdded(
            containerView = binding.rootContainer
        )
    }

    private fun addFragmentIfNotAdded(containerView : FragmentContainerView) {
        // The lookup uses the class's qualified name as the tag, so no second copy is added when
        // the view is recreated and the child fragment manager has already restored the first.
        if (childFragmentManager.findFragmentByTag(SubscriptionFragment::class.qualifiedName) == null) {
            // The subscription screen is embedded without its skip and back buttons.
            val bundle = Bundle().apply {
                putInt("parent_container", containerView.id)
                putBoolean("show_skip_button", false)
                putBoolean("show_back_button", false)
            }
            val fragment: Fragment = SubscriptionFragment()
            fragment.arguments = bundle
            childFragmentManager.commit {
                // The same tag as in the lookup is given here, so the next check finds this
                // fragment.
                replace(containerView.id, fragment, SubscriptionFragment::class.qualifiedName)
            }
        }
    }

}
