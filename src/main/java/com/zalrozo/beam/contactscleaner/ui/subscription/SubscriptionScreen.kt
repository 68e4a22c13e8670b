/*
 * A fragment that, once its view exists, hands its own container and child fragment manager to the
 * injected subscription provider, which places the subscription UI inside it. The navigation
 * arguments supply the flags passed on in the parameters.
 */
package com.zalrozo.beam.contactscleaner.ui.subscription

import android.os.Bundle
import android.view.View
import com.brabedor.datatransferapp.filesharing.R
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.navArgs
import binding.ContainerBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import navargs.SubscriptionScreenArgs
import subscriptionparams.SubscriptionScreenParams
import subscriptionprovider.SubscriptionScreenProvider

@AndroidEntryPoint
class SubscriptionScreen : Hilt_SubscriptionScreen(R.layout.subscription_screen) {

    @Inject
    lateinit var subscriptionScreenProvider: SubscriptionScreenProvider

    private lateinit var binding: ContainerBinding

    /**
     * This is read lazily from the fragment's arguments, and it is only accessed from
     * onViewCreated, after those arguments are attached.
     */
    private val args by navArgs<SubscriptionScreenArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root view itself is the container the subscription UI is placed in
        val rootView = view as FragmentContainerView
        binding = ContainerBinding(rootView, rootView, 0)

        // Passing childFragmentManager means whatever the provider adds belongs to this fragment
        // and follows its lifecycle.
        subscriptionScreenProvider.show(
            childFragmentManager,
            binding.rootContainer,
            SubscriptionScreenParams(
                args.isActiveCleaner,
                args.source,
                args.shouldShowDebugSettings,
                false,
            ),
        )
    }
}
