/*
 * Hosts the merge-contacts selection screen and turns a user choice into navigation to the
 * analyzing screen. The selection callback stores the chosen merge action in
 * contactsActionRepository and then asks the ViewModel for the next step. The other callback asks
 * for the next step without storing anything. The ViewModel answers through its events flow, and
 * collecting that flow leads to openFeatureScreen.
 */
package com.zalrozo.beam.contactscleaner.ui.merge_contacts.selection

import adevents.AdEventListener
import android.os.Bundle
import android.view.View
import androidx.activity.a0_2
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.zalrozo.beam.contactscleaner.util.CCFeatures
import com.brabedor.datatransferapp.filesharing.R
import app.contacts.ContactsActionRepository
import dagger.hilt.android.AndroidEntryPoint
import app.velritia.SelectionOptionToAnalyzingAction
import app.dashboard.binding.ConstraintComposeBinding
import y.ViewLookup
import z8.CoroutineLaunch

@AndroidEntryPoint
class SelectionOptionVelriTiaFragment : Hilt_SelectionOptionVelriTiaFragment(0) {
    lateinit var contactsActionRepository: ContactsActionRepository
    @JvmField var adEventListener: AdEventListener? = null
    /**
     * The cast runs on every read. It throws if adEventListener is null or is not an AdManager.
     */
    val fullScreenAdDisplayer get() = adEventListener as welvevan.AdManager
    val viewModel: VelriTiaViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This callback is tied to the fragment's lifecycle in the same way as the callback on the
        // sync accounts screen.
        requireActivity().onBackPressedDispatcher.addCallback(this, a0_2(9, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        val layout = root as ConstraintLayout
        val composeView = ViewLookup.findChildViewById(R.id.compose_view, root) as ComposeView?
        if (composeView == null) {
            val resourceName = root.resources.getResourceName(R.id.compose_view)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        ConstraintComposeBinding(layout, composeView, 6)
        // The repository is updated before requestAction, so the chosen merge action is already
        // stored by the time any navigation follows.
        composeView.setContent { MergeSelectionScreen(viewModel, { contactsActionRepository.updateSelectedAction(mergeActionOf(it)); viewModel.requestAction() }) { viewModel.requestAction() } }
        // Every event the ViewModel emits triggers openFeatureScreen, whatever the event's value.
        CoroutineLaunch.C(CoroutineLaunch.q(viewLifecycleOwner), null, null, { viewModel.events.collect { openFeatureScreen() } }, 3)
    }
    fun openFeatureScreen() {
        val feature = CCFeatures.MERGE_CONTACT_SCREEN
        // Passes MERGE_CONTACT_SCREEN as the navigation argument, so the destination receives the
        // feature this flow belongs to.
        findNavController().navigate(SelectionOptionToAnalyzingAction(feature))
    }
}
