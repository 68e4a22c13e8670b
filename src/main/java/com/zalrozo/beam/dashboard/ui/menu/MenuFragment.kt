/*
 * Shows the dashboard menu as a Compose screen inside a fragment. onCreate registers a listener on
 * the child fragment manager for the "rate_us_dialog_action_key" result. Its callback ignores both
 * the key and the bundle. onViewCreated binds the inflated fragment_menu layout and puts
 * MenuScreen, driven by the fragment's MenuViewModel, into the compose view.
 */
package com.zalrozo.beam.dashboard.ui.menu

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.zalrozo.beam.dashboard.R
import com.zalrozo.beam.dashboard.databinding.FragmentMenuBinding
import configuration.ApplicationConfiguration
import dagger.hilt.android.AndroidEntryPoint
import dependencies.ActivityDependencyProvider
import javax.inject.Inject
import resources.StringResource
import settings.AppSettings

@AndroidEntryPoint
class MenuFragment : Fragment(R.layout.fragment_menu) {
    @Inject
    lateinit var applicationConfiguration: ApplicationConfiguration

    @Inject
    lateinit var appSettings: AppSettings

    @Inject
    lateinit var stringResource: StringResource

    @Inject
    lateinit var activityDependencyProvider: ActivityDependencyProvider

    /**
     * The view model is created lazily on first access and scoped to this fragment, so it outlives
     * view recreation.
     */
    private val viewModel by viewModels<MenuViewModel>()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        FragmentMenuBinding.bind(view).apply {
            // The content is set again on each view creation, while it reuses the same view model
            // instance.
            menuCompose.setContent {
                MenuScreen(viewModel)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this as the lifecycle owner removes the listener when the fragment is destroyed.
        // Results sent under this key by child fragments are received and discarded.
        childFragmentManager.setFragmentResultListener(
            "rate_us_dialog_action_key",
            this,
        ) { _, _ -> }
    }
}
