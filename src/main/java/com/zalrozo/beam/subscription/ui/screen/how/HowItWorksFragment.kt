/*
 * Shows the how-it-works screen. Once the view exists, it binds the layout and registers a back
 * callback tied to the view's lifecycle. It then fills the container with the remaining storage
 * and the monthly and yearly prices. These values are read once from uiState.value and are not
 * collected, so the screen shows whatever the state held at that moment.
 */
package com.zalrozo.beam.subscription.ui.screen.how

import app.mainfragment.ActionLambda
import android.os.Bundle
import android.view.View
import androidx.activity.a0_2
import androidx.fragment.app.viewModels
import com.brabedor.datatransferapp.filesharing.databinding.FragmentHowItWorksBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HowItWorksFragment : Hilt_HowItWorksFragment(0) {

    /**
     * Scoped to this fragment, so it survives configuration changes.
     */
    private val viewModel by viewModels<HowItWorksViewModel>()

    private val backCallback = a0_2(11, this)

    private lateinit var binding: FragmentHowItWorksBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentHowItWorksBinding.bind(view)

        // Because the callback is registered with viewLifecycleOwner, it is removed when the view
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        binding.screenTitle.showBackNavigation { ActionLambda(this@HowItWorksFragment, 21)() }

        binding.howItWorksViewContainer.setDataAmount(viewModel.uiState.value.totalPurchasedStorage)

        val prices = viewModel.uiState.value
        binding.howItWorksViewContainer.setPlanPrices(monthlyPrice = prices.monthlyPrice, annualPrice = prices.yearlyPrice)
    }
}
