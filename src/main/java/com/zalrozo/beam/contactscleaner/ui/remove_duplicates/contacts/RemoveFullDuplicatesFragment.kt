/*
 * Shows groups of fully duplicated contacts, lets the user tick the ones to remove, and passes the
 * chosen contacts to an activity-scoped selection ViewModel before moving on to the verification
 * screen. Loading goes through the injected helper: it fills duplicateGroups, updates the count
 * text and rebuilds the adapter. The adapter's selection callback writes into the screen
 * ViewModel's selectedItems, which the delete action later reads. onCreate must create
 * progressDialog before any load, and binding exists only between onViewCreated and onDestroyView.
 */
package com.zalrozo.beam.contactscleaner.ui.remove_duplicates.contacts

import `in`.ContactsHelper
import ac.RemoveFullDuplicatesBinding
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalrozo.beam.contactscleaner.viewmodel.ContactsFetcherViewModel
import com.zalrozo.beam.contactscleaner.viewmodel.SelectionDataSharedViewModel
import com.zalrozo.common.ui.dialog.ProgressDialogFragment
import com.brabedor.datatransferapp.filesharing.R
import dagger.hilt.android.AndroidEntryPoint
import id.ScreenType
import dq.ContactItem
import w00.Logger
import zc.DuplicateContactsAdapter
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class RemoveFullDuplicatesFragment: Hilt_RemoveFullDuplicatesFragment(R.layout.fragment_remove_full_duplicates) {


    /**
     * Set from the helper's duplicate size on each load; its only use is as an analytics parameter
     * when delete is tapped.
     */
    private var contactsCount = 0
    @Inject
    lateinit var helper: ContactsHelper
    private val removeDuplicatesViewModel: RemoveFullDuplicatesViewModel by viewModels()
    private val selectionViewModel: SelectionDataSharedViewModel by activityViewModels()
    // Reference to the shared ViewModel
    private val contactsFetcherViewModel: ContactsFetcherViewModel by activityViewModels()
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Nullable so the destroyed view is not retained; code that runs after a suspension reaches it
     * through safe calls.
     */
    private var binding: RemoveFullDuplicatesBinding? = null
    /**
     * Read by setupRecyclerView both to pick the layout manager and to configure the adapter, so
     * flipping it matters only once the adapter is rebuilt.
     */
    private var isListLayout = true // Track whether we're using the list layout
    private lateinit var duplicateContactsAdapter: DuplicateContactsAdapter
    /**
     * Created in onCreate, so it exists before onViewCreated starts the first load.
     */
    private var progressDialog: ProgressDialogFragment? = null

    override fun onDestroyView() {
        // Cleared before super so no callback touches a view that is being torn down.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = RemoveFullDuplicatesBinding.bind(view)

        with(binding!!) {
            // Must run before the listeners below, because the select-all listener uses the
            // lateinit adapter; at this point duplicateGroups is still the empty initial list.
            setupRecyclerView()
            // Click listener for the delete button
            deleteButton.setOnClickListener {

                deleteSelectedDuplicates()
            }

            layoutBackButton.backButton.setOnClickListener {
                navigateBack()
            }

            selecteAllContactsTv.setOnClickListener {
                duplicateContactsAdapter.toggleSelectAllItems()
            }

            showContactsInListIv.setOnClickListener {
                // Only the flag and layout manager change here; the reload ends in
                // setupRecyclerView, which builds a new adapter with the updated flag.
                isListLayout = true
                rvContacts.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                lifecycleScope.launch {
                    loadDuplicateContacts(finalApply = true)
                }
            }

            showContactsInGridIv.setOnClickListener {
                isListLayout = false

                // One span yields a single column just like the list, so the visible difference
                // comes from isListLayout passed to the adapter.
                rvContacts.layoutManager = GridLayoutManager(requireContext(), 1) // Always 1 column
                lifecycleScope.launch {
                    loadDuplicateContacts(finalApply = true)
                }
            }

            // Load duplicate contacts when the view is first created
            lifecycleScope.launch {
                // The first load uses finalApply = false, while both layout toggles reload with
                // true.
                loadDuplicateContacts()
            }
            setFragmentResultListener("permissionRequestKey") { _, result ->
                val wasGranted = result.getBoolean("isGranted")
                // A missing key reads as false, so only an explicit grant navigates.
                if (wasGranted) {
                    try {
                        findNavController().navigate(R.id.action_removeFullDuplicatesFragment_to_verificationCodeFragment)
                    } catch (e: Exception) {
                        Logger.log(e)
                    }
                }
            }

            setFragmentResultListener("contacts_dialog_request_key") { _, bundle ->
                val action = bundle.getInt(ContactsDialog.CONTACTS_DIALOG_ACTION_KEY)

                // Any other dialog action leaves the user on this screen.
                if (action == ContactsDialog.ACTION_YES) {
                    navigateBack()
                }
            }
        }

    }



    /**
     * Shared by the back button, system back and the dialog confirmation; navigation failures are
     * logged instead of crashing.
     */
    private fun navigateBack() {
        try {
            findNavController().navigate(R.id.action_removeFullDuplicatesFragment_to_mainFragment)
        } catch (e: Exception) {
            Logger.log(e)
        }
    }

    /**
     * Called on every load, so each call replaces the adapter, but it shares the ViewModel's
     * selectedItems, so selections survive the rebuild. Only events with isSelected true are
     * forwarded to addSelectedContact.
     */
    private fun setupRecyclerView() {
        // Get the combined selected items from the ViewModel
        val selectedItems = removeDuplicatesViewModel.selectedItems

        // Initialize the adapter with the selected items and layout type
        duplicateContactsAdapter = DuplicateContactsAdapter(
            selectedItems = selectedItems, // Pass the selected items from the ViewModel
            context = requireContext(),
            isListLayout = isListLayout,
            onSelectAllUpdated = { _ ->
            },
            onSelectionChanged = { group, isSelected ->
                if (isSelected) {
                    removeDuplicatesViewModel.addSelectedContact(group) // Add to selected contacts
                }
            }
        )

        // Pass the current duplicate groups to the adapter
        duplicateContactsAdapter.setGroups(duplicateGroups)

        // Set up RecyclerView with appropriate layout manager
        binding!!.rvContacts.apply {
            layoutManager = if (isListLayout) {
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            } else {
                GridLayoutManager(requireContext(), 1) // Always 1 column for grid layout
            }
            adapter = duplicateContactsAdapter // Set the adapter to RecyclerView
        }
    }

    /**
     * Wrapped in runCatching, so any exception while building the selection or logging is
     * swallowed and navigation is skipped.
     */
    private fun deleteSelectedDuplicates() {
        runCatching {
            selectionViewModel.currentScreen = ScreenType.DUPLICATE_CONTACT_SCREEN
            // Set the selected contacts in the SelectionDataSharedViewModel;
            // a group that is fully selected keeps its first contact
            selectionViewModel.selectedContacts =
                removeDuplicatesViewModel.selectedItems.values.map {
                    val finalSelection = mutableListOf<ContactItem>()

                    // Example: a group of three with all three ticked passes its second and third
                    // contacts and keeps the first; a group where two of three are ticked passes
                    // exactly those two.
                    if (it.all { item -> item.isSelected }) {
                        finalSelection.addAll(it.drop(1))
                    } else {
                        finalSelection.addAll(it.filter { item -> item.isSelected })
                    }

                    finalSelection
                }
                .flatten()

            // contactsCount is the size from the latest load, not the number of contacts selected.
            removeDuplicatesViewModel.logEvent(
                "remove_full_duplicates_delete_clicked",
                mapOf(
                    "contacts_count_before_deletion" to contactsCount.toString()
                )
            )

            try {
                findNavController().navigate(R.id.action_removeFullDuplicatesFragment_to_verificationCodeFragment)
            } catch (e: Exception) {
                Logger.log(e)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progressDialog = ProgressDialogFragment()


        // Handle back button press using OnBackPressedDispatcher
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        }
        // Registering with this fragment as owner ties the callback to its lifecycle, so it stops
        // intercepting back once the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * Each pair is a group key with its duplicate contacts, as returned by
     * getSeparateDuplicateContacts.
     */
    private var duplicateGroups = listOf<Pair<String, List<ContactItem>>>()
    private var selectedIndex = -1

    /**
     * Runs in lifecycleScope. The dialog is shown first, and the adapter update, dismissal and
     * rebuild happen only when the RecyclerView already has an adapter attached.
     */
    private suspend fun loadDuplicateContacts(finalApply: Boolean = false) {

        progressDialog?.show(requireActivity().supportFragmentManager, "ProgressDialog")

        val result = helper.getDuplicatesOfExistingContacts(finalApply)
        // The Int-to-Double conversion is undone at once by toInt below, so the count shown is the
        // helper's whole value.
        val duplicateSize = helper.getDuplicatesSize.toDouble()
        val filteredDuplicates = helper.getSeparateDuplicateContacts(result)
        duplicateGroups = filteredDuplicates

        contactsCount = duplicateSize.toInt()
        binding?.contactsCountTv?.text = duplicateSize.toInt().toString().let {
            prependLeadingZeros(it)
        }

        binding?.rvContacts?.adapter?.let {
            duplicateContactsAdapter.setGroups(duplicateGroups)

            withContext(Dispatchers.Main) {
                // The dialog is dismissed unless the adapter reports isActive as false. A missing
                // adapter or one of another type gives null, and null != false, so it also
                // dismisses.
                if ((binding?.rvContacts?.adapter as? DuplicateContactsAdapter)?.isActive != false) {
                    progressDialog?.dismissAllowingStateLoss()
                }
            }
            // This rebuilds the adapter with the current isListLayout and duplicateGroups,
            // replacing the one that setGroups just updated.
            setupRecyclerView()
        }
    }
}
