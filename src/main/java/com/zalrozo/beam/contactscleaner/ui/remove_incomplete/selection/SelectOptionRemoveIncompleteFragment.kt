/*
 * Hosts the Compose screen for choosing how to remove incomplete contacts. Picking an option
 * stores the matching action in ContactsActionRepository and calls confirmSelection on the
 * ViewModel. The trailing callback confirms without changing the action. Every event from the
 * ViewModel, and every back press, navigates to the analyzing destination with the
 * incomplete-contacts feature.
 */
package com.zalrozo.beam.contactscleaner.ui.remove_incomplete.selection

import app.contacts.ContactsActionRepository
import adevents.AdEventListener
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.zalrozo.beam.contactscleaner.util.CCFeatures
import com.brabedor.datatransferapp.filesharing.R
import dagger.hilt.android.AndroidEntryPoint
import app.contacts.cleanup.ActionMainFragmentToAnalyzingFragment
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SelectOptionRemoveIncompleteFragment : Hilt_SelectOptionRemoveIncompleteFragment(0) {
    internal val viewModel : RemoveIncompleteViewModel by viewModels()
    @Inject
    lateinit var contactsActionRepository: ContactsActionRepository
    @Inject
    lateinit var eventLogger: AdEventListener
    /**
     * Returns the same injected instance as eventLogger.
     */
    val fullScreenAdDisplayer get() = eventLogger
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back is redirected to the feature destination instead of popping the back stack.
                navigateToFeature()
            }
        }
        // Registering with this fragment as owner ties the callback to the fragment lifecycle. It
        // is active only while the fragment is started and is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // findChildViewById returns null when the id is absent, and the resulting exception names
        // the missing resource.
        val composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.compose_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.compose_view)
            )
        composeView.setContent {
            MaterialTheme {
                IncompleteContactListScreen(
                    viewModel = viewModel, onOption = { contactsActionRepository.updateSelectedAction(incompleteActionOf(it)); viewModel.confirmSelection() }
                ){
                    viewModel.confirmSelection()
                }
            }
        }
        // Collection is bound to the view lifecycle and stops when the view is destroyed. The
        // event value is ignored, so any event navigates.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collect events from the ViewModel
            viewModel.events.collect {
                navigateToFeature()
            }
        }
    }
    private fun navigateToFeature() {
        // Both back presses and ViewModel events pass the same feature argument.
        findNavController().navigate(
            ActionMainFragmentToAnalyzingFragment(
                CCFeatures.INCOMPLETE_CONTACT_SCREEN
            )
        )
    }
}
