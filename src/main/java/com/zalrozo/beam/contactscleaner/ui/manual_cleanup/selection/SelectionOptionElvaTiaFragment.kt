/*
 * Hosts the manual cleanup option screen by rendering CleanupFragmentScreen over ElvaTiaViewModel
 * inside a ConstraintLayout. The back press is not handled here; it goes to the view model's
 * leaveScreen. The view model's events then make the fragment navigate up, and a chosen option is
 * handed to openManualCleanup.
 */
package com.zalrozo.beam.contactscleaner.ui.manual_cleanup.selection

import adevents.AdEventListener
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.contacts.ContactsActionRepository
import com.brabedor.datatransferapp.filesharing.R
import dagger.hilt.android.AndroidEntryPoint
import app.dashboard.binding.ConstraintComposeBinding
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class SelectionOptionElvaTiaFragment : Hilt_SelectionOptionElvaTiaFragment(0) {
    @Inject lateinit var elvaTiaViewModelHolder: ContactsActionRepository
    @Inject lateinit var actionRepository: AdEventListener
    /**
     * Getter with no backing field; every access returns the injected listener.
     */
    val fullScreenAdDisplayer get() = actionRepository
    /**
     * Scoped to this fragment, so the ad state and options are dropped when it is destroyed.
     */
    val elvaTiaViewModel: ElvaTiaViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bound to the fragment's lifecycle; leaving goes through the view model so an
        // interstitial can be shown first.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            elvaTiaViewModel.leaveScreen()
        }
    }
    override fun onDestroyView() {
        // Nothing to release, because the binding is a local in onViewCreated.
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Same checks as the home screen: the root must be a ConstraintLayout and a missing
        // compose view throws with its resource name.
        val rootLayout = view as ConstraintLayout
        val composeView =
            ViewBindings.findChildViewById<ComposeView>(view, R.id.compose_view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.compose_view),
                )
        val binding = ConstraintComposeBinding(rootLayout, composeView)

        with(binding) {
            composeView.setContent {
                CleanupFragmentScreen(elvaTiaViewModel) { openManualCleanup(it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Any event pops this screen; collection stops when the view is destroyed.
            elvaTiaViewModel.events.collect { findNavController().navigateUp() }
        }
    }
}
