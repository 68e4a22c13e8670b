/*
 * Shows the contacts analyzing screen as Compose content inside a layout that must contain
 * analyzing_compose_view, and swallows back presses while the screen is active. Its
 * ContactsFetcherViewModel comes from the hosting activity, so it is the same instance other
 * fragments of that activity obtain. After the content is set, an AnalyzingLifecycleLauncher is
 * invoked in the view's lifecycle scope, so that work is cancelled when the view is destroyed.
 */
package com.zalrozo.beam.contactscleaner.ui.analyzing

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import analyzing.AnalyzingFragmentArgs
import analyzing.AnalyzingLifecycleLauncher
import analyzing.AnalyzingScreen
import app.dashboard.binding.ConstraintLayoutBinding
import com.zalrozo.beam.contactscleaner.viewmodel.ContactsFetcherViewModel
import com.brabedor.datatransferapp.filesharing.R
import app.contacts.ContactsActionRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AnalyzingFragment : Hilt_AnalyzingFragment(0) {

    val navArgs: AnalyzingFragmentArgs by navArgs()

    @Inject
    lateinit var viewModelFactory: ContactsActionRepository

    val viewModel: ContactsFetcherViewModel by activityViewModels<ContactsFetcherViewModel>()

    /**
     * Compose snapshot state starting at 0; writing to it recomposes any composable that reads it.
     */
    val progress = mutableIntStateOf(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as lifecycle owner, the callback intercepts back presses
        // only while the fragment is started and is removed once it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Consumes back presses on this screen
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fails fast with the resource name if the inflated layout lacks the compose view.
        val composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.analyzing_compose_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.analyzing_compose_view)
            )
        ConstraintLayoutBinding(view as ConstraintLayout, composeView, 0)

        composeView.setContent { AnalyzingScreen(this) }

        viewLifecycleOwner.lifecycleScope.launch { AnalyzingLifecycleLauncher(this@AnalyzingFragment)() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
