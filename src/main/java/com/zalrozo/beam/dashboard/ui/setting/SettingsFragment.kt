/*
 * Shows the settings screen by finding a ComposeView inside the fragment's view and rendering
 * SettingsScreen with the item list held by SettingsViewModel. Hilt injects the navigator, popup
 * provider and app config fields, but only the view model feeds the screen here.
 */
package com.zalrozo.beam.dashboard.ui.setting

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import com.brabedor.datatransferapp.filesharing.R
import app.core.model.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.share2.ScreenNavigator
import popup.PopupScreenProvider

@AndroidEntryPoint(Fragment::class)
class SettingsFragment: Hilt_SettingsFragment(0) {

    @Inject
    lateinit var navigator: ScreenNavigator

    @Inject
    lateinit var preferences: PopupScreenProvider

    @Inject
    lateinit var settingsRepository:AppConfig

    val viewModel: SettingsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is tied to this fragment's lifecycle, and each result it receives is
        // ignored.
        childFragmentManager.setFragmentResultListener("rate_us_dialog_action_key", this) { _, _ -> }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the layout lacks setting_compose_view, this throws a NullPointerException naming the
        // missing resource.
        val settingComposeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.setting_compose_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.setting_compose_view)
            )
        settingComposeView.setContent {
            // uiState is the view model's Compose state list, so the screen recomposes when its
            // items change.
            SettingsScreen(
                uiState = viewModel.uiState
            )
        }
    }
}
