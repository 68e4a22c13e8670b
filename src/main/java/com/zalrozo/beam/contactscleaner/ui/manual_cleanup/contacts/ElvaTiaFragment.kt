/*
 * Lists contacts for the cleanup mode picked on an earlier screen, lets the user select some of
 * them, and passes the selection on to a verification screen. onCreate reads the selected action
 * from the activity-scoped SelectionDataSharedViewModel and asks ElvaTiaViewModel to load the
 * matching contacts. The fragment collects the resulting deleteState twice: once to keep its own
 * contacts list current, and once per adapter instance to refresh the RecyclerView.
 * selectedContacts is one mutable list shared by reference between the fragment and the adapter.
 * It is changed by the adapter's callbacks and by select-all, then copied into the shared view
 * model when delete is clicked.
 */
package com.zalrozo.beam.contactscleaner.ui.manual_cleanup.contacts

import adapter.ManualCleanupContactsAdapter

import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.zalrozo.beam.contactscleaner.viewmodel.ContactsFetcherViewModel
import com.zalrozo.beam.contactscleaner.viewmodel.SelectionDataSharedViewModel
import com.zalrozo.common.ui.dialog.ProgressDialogFragment
import com.brabedor.datatransferapp.filesharing.R
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import dagger.hilt.android.AndroidEntryPoint

import databinding.FragmentManualCleanupBinding


import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import model.Contact

import repository.ContactsRepository

import util.DeleteState
import util.SelectedAction
import util.SourceScreen

@AndroidEntryPoint
class ElvaTiaFragment :
    Hilt_ElvaTiaFragment(R.layout.fragment_manual_cleanup) {

    /**
     * Fragment-scoped, so each visit to this screen starts from a fresh Idle state; the two
     * activity-scoped models below are shared with other screens.
     */
    private val elvaTiaViewModel: ElvaTiaViewModel by viewModels()
    private val selectionDataSharedViewModel: SelectionDataSharedViewModel by activityViewModels()
    private val contactsFetcherViewModel: ContactsFetcherViewModel by activityViewModels()
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    @Inject
    lateinit var contactsRepository: ContactsRepository
    private var binding: FragmentManualCleanupBinding? = null
    /**
     * Flipped by the select-all tap and recomputed by the adapter's second callback after each
     * item change.
     */
    private var isAllSelected = false
    private lateinit var elvaTiaContactsAdapter: ManualCleanupContactsAdapter
    private var progressDialog: ProgressDialogFragment? = null
    /**
     * Read only inside setupRecyclerView, so changing it takes effect only after the adapter is
     * rebuilt.
     */
    private var isLinearLayout = true
    /**
     * Kept so that rebuilding the adapter cancels the previous collector instead of stacking a
     * second one.
     */
    private var adapterUpdatesJob: Job? = null

    /**
     * Empty until the first Loaded state arrives; select-all and the logged count both read it.
     */
    private var contacts = listOf<Contact>()
    /**
     * This same instance is handed to every adapter, so selections survive a switch between list
     * and grid.
     */
    val selectedContacts = ArrayList<Contact>()

    private var selectedAction: SelectedAction = SelectedAction.None

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        }
        // Registered with the fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)

        // Reading the property forces the lazy viewModels delegate to create the view model here.
        elvaTiaViewModel
        progressDialog = ProgressDialogFragment()
        selectedAction = selectionDataSharedViewModel.selectedAction
        // Only the three MannualCleanup subtypes start a load; any other action leaves deleteState
        // at Idle and the list empty.
        when (selectedAction) {
            is SelectedAction.MannualCleanup -> {
                when (selectedAction) {
                    is SelectedAction.MannualCleanup.DuplicateFullName -> {
                        elvaTiaViewModel.duplicateFullNameAction()
                    }
                    is SelectedAction.MannualCleanup.DuplicateNumber -> {
                        elvaTiaViewModel.duplicateNumberAction()
                    }
                    is SelectedAction.MannualCleanup.SyncContacts -> {
                        // The explicit cast is needed because selectedAction is a mutable
                        // property, which Kotlin will not smart-cast.
                        elvaTiaViewModel.startListener(
                            (selectedAction as SelectedAction.MannualCleanup.SyncContacts).accountName
                        )
                    }
                    else->{}
                }
            }
            else->{}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentManualCleanupBinding.bind(view)

        setupRecyclerView()

        binding!!.btnDelete.setOnClickListener {
            onDeleteClicked()
        }

        binding!!.layoutBackButton.root.setOnClickListener {
            findNavController().navigateUp()
        }

        // Example: with 5 loaded contacts and select-all on, a tap turns it off and empties the
        // selection; the next tap selects all 5 again.
        binding!!.selecteAllContactsTv.setOnClickListener {
            isAllSelected = !isAllSelected
            updateSelectAllIcon()

            selectedContacts.clear()

            if (isAllSelected) {
                selectedContacts.addAll(contacts)
            }

            // Rebinding the same list forces a redraw, so each row's check mark follows the new
            // contents of selectedContacts.
            elvaTiaContactsAdapter.setContacts(contacts)
        }

        binding!!.showContactsInListIv.setOnClickListener {
            isLinearLayout = true
            setupRecyclerView()
        }

        binding!!.showContactsInGridIv.setOnClickListener {
            isLinearLayout = false
            setupRecyclerView()
        }

        // Keeps the fragment's contacts list in step with the loaded state
        lifecycleScope.launchWhenStarted {
            // launchWhenStarted pauses collection while the fragment is below STARTED; because
            // StateFlow replays its latest value, contacts catches up on resume.
            elvaTiaViewModel.deleteState.collect { state ->
                if (state is DeleteState.Loaded) {
                    contacts = state.contacts
                }
            }
        }

        // When a result arrives under this key, the delete flow runs again.
        setFragmentResultListener("permissionRequestKey") { _, _ ->
            onDeleteClicked()
        }
    }

    private fun onDeleteClicked() {
        selectionDataSharedViewModel.sourceScreen = SourceScreen.MANUAL_CONTACT_SCREEN
        // toList stores a copy, so later taps on this screen do not change what the next screen
        // receives.
        selectionDataSharedViewModel.selectedContacts = selectedContacts.toList()

        // The count sent is the size of the loaded list, not the number of selected contacts.
        elvaTiaViewModel.logEvent(
            "remove_full_duplicates_delete_clicked",
            mapOf("contacts_count_before_deletion" to contacts.size.toString())
        )

        // A navigation failure is caught and passed to w00.CleanerDebugLog.a.c instead of propagating.
        try {
            findNavController().navigate(R.id.action_elvaTiaFragment_to_verificationCodeFragment, null, null)
        } catch (e: Exception) {
            w00.CleanerDebugLog.a.c(e)
        }
    }

    private fun setupRecyclerView() {
        val context = requireContext()
        // The first callback toggles membership. The second decides the select-all state by
        // comparing sizes: with 3 loaded and 3 selected it is on, and after deselecting one, 2 ≠ 3
        // turns it off.
        elvaTiaContactsAdapter = ManualCleanupContactsAdapter(
            selectedContacts,
            context,
            isLinearLayout,
            { contact ->
                if (contact !in selectedContacts) {
                    selectedContacts.add(contact)
                } else {
                    selectedContacts.remove(contact)
                }
            },
            { _ ->
                isAllSelected = selectedContacts.size == contacts.size
                updateSelectAllIcon()
            }
        )

        // Seeding with the current list lets a rebuilt adapter show data at once, before its
        // collector emits.
        elvaTiaContactsAdapter.setContacts(contacts)

        // Refreshes the adapter whenever new contacts are loaded
        adapterUpdatesJob?.cancel()
        // Bound to the view lifecycle, so collection stops when the view is destroyed.
        adapterUpdatesJob = viewLifecycleOwner.lifecycleScope.launch {
            elvaTiaViewModel.deleteState.collect { state ->
                if (state is DeleteState.Loaded) {
                    elvaTiaContactsAdapter.setContacts(state.contacts)
                }
            }
        }

        binding!!.rvContacts.apply {
            layoutManager = if (isLinearLayout) {
                LinearLayoutManager(context)
            } else {
                // A span count of 1 gives one item per row; the adapter also receives
                // isLinearLayout to choose its item style.
                GridLayoutManager(context, 1)
            }
            adapter = elvaTiaContactsAdapter
        }
    }

    private fun updateSelectAllIcon() {
        // The icon is placed in the end (right) drawable slot of the select-all text.
        val selectAllDrawable = if (isAllSelected) R.drawable.ic_lucide_check_circle else R.drawable.ic_un_selected_icon
        binding!!.selecteAllContactsTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, selectAllDrawable, 0)
    }

}
