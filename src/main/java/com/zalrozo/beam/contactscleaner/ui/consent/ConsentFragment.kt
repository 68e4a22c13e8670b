/*
 * Shows the contacts consent screen. The fragment checks that its layout holds main_compose_view,
 * then renders ConsentScreenContent inside it. The screen gets the fragment-scoped
 * ConsentViewModel, which supplies the title, description, icon and loading flag.
 */
package com.zalrozo.beam.contactscleaner.ui.consent

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.brabedor.datatransferapp.filesharing.R
import c9.AdEventListener
import dagger.hilt.android.AndroidEntryPoint
import app.dashboard.binding.ConstraintComposeBinding
import app.screens.ConsentScreenContent
import y.ViewLookup
import javax.inject.Inject

@AndroidEntryPoint
class ConsentFragment : Hilt_ConsentFragment(0) {

    @Inject
    lateinit var fullScreenAdDisplayer: AdEventListener

    val viewModel by viewModels<ConsentViewModel>()


    companion object {
        const val INITIAL_PAGE = 0
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layout = view as ConstraintLayout
        // Throws with the resource name when the layout lacks the compose view, so a wrong layout
        // fails at view creation.
        val composeView = ViewLookup.findChildViewById(R.id.main_compose_view, view) as ComposeView?
        if (composeView == null) {
            val resourceName = view.resources.getResourceName(R.id.main_compose_view)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        ConstraintComposeBinding(layout, composeView, 2)
        composeView.setContent {
            // The composable gets the view model itself and reads its state from there.
            ConsentScreenContent(viewModel)
        }

        setFragmentResultListener("permissionRequestKey") { _, _ ->
        }

        viewLifecycleOwner.lifecycleScope.launch {
        }
    }


}
