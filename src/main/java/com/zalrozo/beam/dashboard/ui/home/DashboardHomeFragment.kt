/*
 * Hosts the dashboard home screen. It binds the fragment layout, puts the DashboardContent
 * composable into its ComposeView, and collects the view model's events while the view exists.
 */
package com.zalrozo.beam.dashboard.ui.home

import adevents.AdEventListener
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import app.state2.DashboardContent
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.EventLogger
import views.FragmentDashboardHomeBinding

@AndroidEntryPoint
class DashboardHomeFragment : Hilt_DashboardHomeFragment(0) {

    @Inject lateinit var adLoader: AdEventListener
    @Inject lateinit var settingsProvider: EventLogger

    val viewModel: DashboardViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentDashboardHomeBinding.bind(view)

        binding.composeView.setContent {
            DashboardContent(
                this@DashboardHomeFragment
            )
        }

        // The view's lifecycle scope ends collection when the view is destroyed, and each event is
        // received and ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { }
        }
    }

    override fun onDestroyView() = super.onDestroyView()

    private companion object {
        const val DEFAULT_FLAG = 0
    }
}
