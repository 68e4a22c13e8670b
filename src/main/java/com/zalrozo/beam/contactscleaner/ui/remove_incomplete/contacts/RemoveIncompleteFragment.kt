/*
 * Shows the incomplete contacts from an activity-scoped fetcher view model in a RecyclerView and
 * lets the user pick which ones to delete. Contacts arrive through a flow that fills the adapter,
 * and selection lives in one mutable list. Every change to that list is mirrored to the fetcher
 * view model, and the same view model's selection flow is collected back into the list. On delete,
 * the selection is copied into a second shared view model, an event is logged with the
 * pre-deletion count, and the app navigates to a verification screen. The binding must exist
 * before any adapter setup, because both the setup and icon code dereference it with `!!`.
 */
package com.zalrozo.beam.contactscleaner.ui.remove_incomplete.contacts

import `in`.ContactsLibrary
import ac.FragmentRemoveIncompleteBinding
import ac.LayoutBackButtonBinding
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrozo.beam.contactscleaner.viewmodel.ContactsFetcherViewModel
import com.zalrozo.beam.contactscleaner.viewmodel.SelectionDataSharedViewModel
import com.zalrozo.common.ui.dialog.ProgressDialogFragment
import com.brabedor.datatransferapp.filesharing.R
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import com.google.android.material.card.MaterialCardView
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import dagger.hilt.android.AndroidEntryPoint
import dd.RemoveIncompleteContactsAdapter
import dq.Contact
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RemoveIncompleteFragment :
    Hilt_RemoveIncompleteFragment(R.layout.fragment_remove_incomplete) {
    /**
     * Fragment-scoped, so it is recreated with the fragment, unlike the two activity-scoped models
     * below, which other fragments of the same activity share.
     */
    private val removeIncompleteViewModel: RemoveIncompleteViewModel by viewModels()
    private val selectionDataSharedViewModel:
        SelectionDataSharedViewModel by activityViewModels()
    private val contactsFetcherViewModel:
        ContactsFetcherViewModel by activityViewModels()

    @Inject
    lateinit var contactsLibrary: ContactsLibrary

    /**
     * Non-null only between onViewCreated and onDestroyView, so the `!!` uses in setupRecyclerView
     * and updateSelectAllIcon throw outside that window.
     */
    private var binding: FragmentRemoveIncompleteBinding? = null
    /**
     * Overwritten with the size of each incompleteContacts emission and sent as a string in the
     * delete event.
     */
    private var contactsCountBeforeDeletion = 0
    private lateinit var removeIncompleteContactsAdapter: RemoveIncompleteContactsAdapter
    private var progressDialog: ProgressDialogFragment? = null
    /**
     * Only the select-all text view's click flips this flag, and it decides which icon
     * updateSelectAllIcon shows.
     */
    private var allSelected = false
    private var isInitialized = false
    /**
     * Runs on the IO dispatcher and is cancelled only in onDestroy, so work started here outlives
     * the view.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Kept so that each setupRecyclerView call cancels the previous collector before starting a
     * new one.
     */
    private var incompleteContactsJob: Job? = null

    // True lays the contacts out in a list, false in a grid.
    private var isGridLayout = true

    /**
     * Empty until the first emission; it seeds each newly built adapter and is the source for
     * select-all.
     */
    private var contacts = emptyList<Contact>()
    /**
     * This same list instance is handed to every adapter, and it is cleared and refilled from the
     * shared selection flow.
     */
    private val selectedContacts = arrayListOf<Contact>()

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {

        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so it is active only while the fragment
        // is started and replaces the default back behaviour with the same navigation as the
        // on-screen back button.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(
            true
        ) {
            override fun handleOnBackPressed() {
                navigateToSelectOption()
            }
        }
        )

        progressDialog = ProgressDialogFragment()

        with(removeIncompleteViewModel) {

            // A StateFlow never completes, so this coroutine keeps running until onDestroy cancels
            // the scope.
            scope.launch {
                state.collect()
            }


        }

    }


    override fun onDestroy() {
        // The scope is cancelled here rather than in onDestroyView because it was started in
        // onCreate.
        scope.cancel()
        super.onDestroy()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        // Binds the layout's views; the id of the first missing view is reported.
        val missingId = run {
            val btnDelete = ViewBindings.findChildViewById<View>(view, R.id.btn_delete) as AppCompatButton?
                ?: return@run R.id.btn_delete
            val contactsCountTv = ViewBindings.findChildViewById<View>(view, R.id.contacts_count_tv) as TextView?
                ?: return@run R.id.contacts_count_tv
            ViewBindings.findChildViewById<View>(view, R.id.contacts_heading_tv) as TextView?
                ?: return@run R.id.contacts_heading_tv
            val dividerLineView = ViewBindings.findChildViewById<View>(view, R.id.divider_line_view)
                ?: return@run R.id.divider_line_view
            val dpAnalyze = ViewBindings.findChildViewById<View>(view, R.id.dp_analyze) as CircularProgressBar?
                ?: return@run R.id.dp_analyze
            ViewBindings.findChildViewById<View>(view, R.id.heading_tv) as TextView?
                ?: return@run R.id.heading_tv
            ViewBindings.findChildViewById<View>(view, R.id.icon) as ImageView?
                ?: return@run R.id.icon
            val backButton = ViewBindings.findChildViewById<View>(view, R.id.layout_back_button) as ImageButton?
                ?: return@run R.id.layout_back_button
            // The same ImageButton serves as both the root and the button of this binding.
            val layoutBackButton = LayoutBackButtonBinding(backButton, backButton)
            ViewBindings.findChildViewById<View>(view, R.id.materialCardView) as MaterialCardView?
                ?: return@run R.id.materialCardView
            ViewBindings.findChildViewById<View>(view, R.id.relativeLayout5) as RelativeLayout?
                ?: return@run R.id.relativeLayout5
            // If the root is not a MotionLayout, this cast throws ClassCastException instead of
            // reporting a missing id.
            view as MotionLayout
            val rvContacts = ViewBindings.findChildViewById<View>(view, R.id.rv_contacts) as RecyclerView?
                ?: return@run R.id.rv_contacts
            val selecteAllContactsTv = ViewBindings.findChildViewById<View>(view, R.id.selecte_all_contacts_tv) as TextView?
                ?: return@run R.id.selecte_all_contacts_tv
            val showContactsInGridIv = ViewBindings.findChildViewById<View>(view, R.id.show_contacts_in_grid_iv) as ImageView?
                ?: return@run R.id.show_contacts_in_grid_iv
            val showContactsInListIv = ViewBindings.findChildViewById<View>(view, R.id.show_contacts_in_list_iv) as ImageView?
                ?: return@run R.id.show_contacts_in_list_iv

            // The binding must be assigned before the setupRecyclerView call below, which reads it
            // through `binding!!`.
            binding = FragmentRemoveIncompleteBinding(
                btnDelete,
                contactsCountTv,
                dividerLineView,
                dpAnalyze,
                layoutBackButton,
                rvContacts,
                selecteAllContactsTv,
                showContactsInGridIv,
                showContactsInListIv
            )

            btnDelete.setOnClickListener {
                deleteSelected()
            }

            layoutBackButton.root.setOnClickListener {
                navigateToSelectOption()
            }

            // Flips allSelected, asks the adapter to select or clear all, then refreshes the icon
            // to match the new flag.
            selecteAllContactsTv.setOnClickListener {
                allSelected = !allSelected
                removeIncompleteContactsAdapter.selectAll(allSelected)
                updateSelectAllIcon()
            }
            // The list icon sets the flag to true, which gives a LinearLayoutManager; a new
            // adapter is built and attached.
            showContactsInListIv.setOnClickListener {
                isGridLayout = true
                setupRecyclerView()
            }
            // Setting false gives a GridLayoutManager, here with a span count of 1.
            showContactsInGridIv.setOnClickListener {
                isGridLayout = false
                setupRecyclerView()
            }

            setupRecyclerView()

            lifecycleScope.launchWhenStarted {
                // Each emission replaces the whole local selection, pushes it to the adapter, then
                // refreshes the icon; collection pauses below STARTED.
                contactsFetcherViewModel.selectedContactsIds
                    .flowWithLifecycle(
                        this@RemoveIncompleteFragment.lifecycle, Lifecycle.State.STARTED
                    ).collectLatest { selectedIds ->
                        selectedContacts.clear()
                        selectedContacts.addAll(selectedIds)
                        removeIncompleteContactsAdapter.updateSelectedContacts(selectedIds)
                        updateSelectAllIcon()
                    }
            }

            setFragmentResultListener(
                "permissionRequestKey"
            ) { _, _ ->
            }
            // Leaves before the throw, which is reached only when the run block returned the id of
            // a missing view.
            return
        }
        // The message names the missing view by its resource name, resolved from the id.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Called from both the system back callback and the on-screen back button.
     */
    private fun navigateToSelectOption() {
        // A failed navigation, such as an action not valid from the current destination, goes to
        // w00.CleanerDebugLog.a.c instead of crashing.
        try {
            findNavController().navigate(
                R.id.action_removeIncompleteFragment_to_selectOptionRemoveIncompleteFragment,
                null,
                null
            )
        } catch (e: Exception) {
            w00.CleanerDebugLog.a.c(e)
        }
    }


    /**
     * Builds a fresh adapter on each call (first setup and every layout toggle), seeds it with the
     * current contacts, restarts the contacts collector and attaches the adapter with a matching
     * layout manager. It must run while the view exists, since it uses viewLifecycleOwner and the
     * binding.
     */
    private fun setupRecyclerView() {
        removeIncompleteContactsAdapter = RemoveIncompleteContactsAdapter(
            selectedContacts,
            requireContext(),
            isGridLayout,
            onItemClick = { position, contact ->
                val isSelected = !selectedContacts.contains(contact)
                if (isSelected) {
                    selectedContacts.add(contact)
                } else {
                    selectedContacts.remove(contact)
                }

                removeIncompleteContactsAdapter.updateSelectedContacts(selectedContacts.toList())
                contactsFetcherViewModel.updateSelectedContacts(selectedContacts.toList())
            },
            onSelectALlClick = { isSelected ->
                if (isSelected) {
                    // Adds only contacts not already selected: contacts [A, B, C] with [B]
                    // selected becomes [B, A, C], with no duplicate.
                    selectedContacts.addAll(contacts.filterNot { selectedContacts.contains(it) })
                } else {
                    selectedContacts.clear()
                }

                contactsFetcherViewModel.updateSelectedContacts(selectedContacts.toList())
                removeIncompleteContactsAdapter.apply {
                    selectAll(isSelected)
                    updateSelectedContacts(selectedContacts.toList())
                }
            },
        ).also { it.setContacts(contacts) }
        // Without this cancel, older collectors would keep running after a layout toggle.
        incompleteContactsJob?.cancel()
        // Tied to the view lifecycle, and each emission replaces contacts and the count. The
        // lambda reads the adapter property, so it updates the newest adapter.
        incompleteContactsJob = viewLifecycleOwner.lifecycleScope.launch {
            contactsFetcherViewModel.incompleteContacts.collect { incompleteContacts ->
                contacts = incompleteContacts
                contactsCountBeforeDeletion = incompleteContacts.size
                removeIncompleteContactsAdapter.setContacts(incompleteContacts)
            }
        }
        binding!!.rvContacts.apply {
            // true gives a single-column list, matching the flag's comment above.
            layoutManager = if (isGridLayout) LinearLayoutManager(requireContext()) else GridLayoutManager(
                requireContext(), 1
            )
            adapter = removeIncompleteContactsAdapter
        }
    }

    private fun updateSelectAllIcon() {
        // A resource id of 0 means no drawable, so only the end-side icon is set.
        binding!!.selecteAllContactsTv.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            if (allSelected) {
                R.drawable.ic_lucide_check_circle
            } else {
                R.drawable.ic_un_selected_icon
            },
            0
        )
    }
    companion object {

        const val defaultPosition = 0



        /**
         * Being private inside the companion, this extension can still read the fragment's private
         * fields. The selection is stored in the shared view model before navigating, so the
         * verification screen can read it.
         */
        private fun RemoveIncompleteFragment.deleteSelected() {
            // runCatching discards any exception from the block, while navigation errors are
            // caught inside and passed to w00.CleanerDebugLog.a.c.
            runCatching {
                selectionDataSharedViewModel.contacts = selectedContacts.toList()
                removeIncompleteViewModel.logEvent(
                    "remove_incomplete_delete_clicked",
                    mapOf("contacts_count_before_deletion" to contactsCountBeforeDeletion.toString())
                )
                try {
                    // Navigates by action id alone, with no arguments; the selection travels
                    // through the shared view model instead.
                    val action = ActionOnlyNavDirections(R.id.action_removeIncompleteFragment_to_verificationCodeFragment)
                    findNavController().navigate(action)
                } catch (e: Exception) {
                    w00.CleanerDebugLog.a.c(e)
                }
            }
        }
    }
}
