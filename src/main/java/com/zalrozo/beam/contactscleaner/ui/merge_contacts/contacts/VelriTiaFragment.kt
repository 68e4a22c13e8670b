/*
 * Hosts the merge-contacts screen, where a user picks contacts inside each duplicate group and
 * sends the picked groups on to the next screen. onCreate starts a start-up task on a scope owned
 * by the fragment. onViewCreated builds the binding by hand, wires the click listeners and the
 * list, and starts an observer task on the lifecycle scope. The list and merge code read shared
 * state from the fields here and from the view models: isListLayout, groupedContacts,
 * contactsCount and mergeContactViewModel.groupBuckets. The view binding exists only between
 * onViewCreated and onDestroyView.
 */
package com.zalrozo.beam.contactscleaner.ui.merge_contacts.contacts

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
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrozo.beam.contactscleaner.viewmodel.ContactsFetcherViewModel
import com.zalrozo.beam.contactscleaner.viewmodel.SelectionDataSharedViewModel
import com.zalrozo.common.ui.dialog.ProgressDialogFragment
import com.brabedor.datatransferapp.filesharing.R
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import coroutines.CoroutineLauncher
import coroutines.ViewModelDispatcher
import dagger.hilt.android.AndroidEntryPoint
import databinding.LayoutBackButtonBinding
import databinding.MergeContactsBinding
import javax.inject.Inject
import kotlinx.coroutines.cancel
import w00.Logger
import velritia.BackButtonListener
import velritia.ContactClickHandler
import velritia.ContactsDialogListener
import velritia.GridViewListener
import velritia.ListViewListener
import velritia.LogEventTask
import velritia.MergeButtonListener
import velritia.VelriTiaAdapter
import velritia.VelriTiaInitTask
import velritia.VelriTiaObserverTask
import velritia.PermissionRequestListener
import velritia.SelectAllListener
import velritia.SelectionHandler
import model.ContactItem
import repository.ContactsRepository
import scoping.CoroutineScopeFactory
import state.ScreenSource
import state.SortOrder

@AndroidEntryPoint
class VelriTiaFragment : Hilt_VelriTiaFragment(R.layout.fragment_merge_contacts) {

    // View Binding
    var binding: MergeContactsBinding? = null

    // ViewModel
    val mergeContactViewModel: MergeContactViewModel by viewModels()
    /**
     * Scoped to the activity, so other fragments in the same activity see the same instance, and
     * its values outlive navigation away from this screen.
     */
    val selectionDataSharedViewModel: SelectionDataSharedViewModel by activityViewModels()
    val contactsFetcherViewModel: ContactsFetcherViewModel by activityViewModels()
    /**
     * Hilt injects this when the fragment attaches, so it can be used from onCreate onward but not
     * in field initializers.
     */
    @Inject lateinit var contactsRepository: ContactsRepository
    // Adapter
    lateinit var velriTiaAdapter: VelriTiaAdapter

    // Data
    var groupedContacts: List<Pair<String, List<ContactItem>>> = emptyList()

    // Coroutine
    val coroutineScope = CoroutineScopeFactory.create(ViewModelDispatcher.dispatcher)

    // UI State
    var sortOrder: SortOrder = SortOrder.Default
    /**
     * True picks a LinearLayoutManager in setupRecyclerView; false picks a two-column
     * GridLayoutManager.
     */
    var isListLayout = true
    /**
     * Starts at RecyclerView.NO_POSITION, meaning no item is selected.
     */
    var selectedPosition = RecyclerView.NO_POSITION
    /**
     * Sent as the "contacts_count_before_deletion" analytics value when merging; it stays 0 unless
     * something assigns it.
     */
    var contactsCount = 0

    // Dialogs
    var progressDialog: ProgressDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Handle back presses
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // The callback is tied to this fragment's lifecycle and is always enabled, so
                // while the fragment is active every system back press goes to the
                // selection-option screen instead of the default pop.
                override fun handleOnBackPressed() {
                    navigateToSelectionOption()
                }
            })

        // Initialize ViewModel
        mergeContactViewModel

        // Setup Progress Dialog
        progressDialog = ProgressDialogFragment()
        // Runs on coroutineScope, not lifecycleScope, so the task lives until onDestroy cancels
        // that scope rather than ending with the view.
        CoroutineLauncher.launch(coroutineScope, block = VelriTiaInitTask(this, null))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment instance can outlive its view, so clearing this stops destroyed views from
        // being retained; code using binding!! after this point throws.
        binding = null
    }

    override fun onDestroy() {
        // The scope is cancelled before super.onDestroy, and once cancelled it cannot start new
        // work, so nothing may launch on it after this.
        coroutineScope.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Initialize bindings; yields the id of the first missing view
        val missingId = run {
            // Each lookup returns its own id from run as soon as a view is missing; on success the
            // block returns from onViewCreated at the end, so the code after run executes only
            // when a view is absent.
            val btnMerge = ViewBindings.findChildViewById<View>(view, R.id.btn_merge) as AppCompatButton?
                ?: return@run R.id.btn_merge
            val contactsCountTv = ViewBindings.findChildViewById<View>(view, R.id.contacts_count_tv) as TextView?
                ?: return@run R.id.contacts_count_tv
            // Some views are checked only for presence and are not kept in the binding.
            ViewBindings.findChildViewById<View>(view, R.id.contacts_heading_tv) as TextView?
                ?: return@run R.id.contacts_heading_tv
            val dividerLineView = ViewBindings.findChildViewById<View>(view, R.id.divider_line_view) as View?
                ?: return@run R.id.divider_line_view
            val dpAnalyze = ViewBindings.findChildViewById<View>(view, R.id.dp_analyze) as CircularProgressBar?
                ?: return@run R.id.dp_analyze
            ViewBindings.findChildViewById<View>(view, R.id.heading_tv) as TextView?
                ?: return@run R.id.heading_tv
            ViewBindings.findChildViewById<View>(view, R.id.icon) as ImageView?
                ?: return@run R.id.icon
            val backButtonView = ViewBindings.findChildViewById<View>(view, R.id.layout_back_button) as View?
                ?: return@run R.id.layout_back_button
            // An unchecked cast: a view with this id that is not an ImageButton throws
            // ClassCastException instead of being reported as missing.
            val backButton = backButtonView as ImageButton
            val layoutBackButton = LayoutBackButtonBinding(backButton, backButton)
            ViewBindings.findChildViewById<View>(view, R.id.materialCardView) as MaterialCardView?
                ?: return@run R.id.materialCardView
            ViewBindings.findChildViewById<View>(view, R.id.relativeLayout5) as RelativeLayout?
                ?: return@run R.id.relativeLayout5
            // Requires the root to be a MotionLayout and throws ClassCastException otherwise; the
            // result is not used further.
            view as MotionLayout
            val rvContacts = ViewBindings.findChildViewById<View>(view, R.id.rv_contacts) as RecyclerView?
                ?: return@run R.id.rv_contacts
            val selecteAllContactsTv = ViewBindings.findChildViewById<View>(view, R.id.selecte_all_contacts_tv) as TextView?
                ?: return@run R.id.selecte_all_contacts_tv
            val showContactsInGridIv = ViewBindings.findChildViewById<View>(view, R.id.show_contacts_in_grid_iv) as ImageView?
                ?: return@run R.id.show_contacts_in_grid_iv
            val showContactsInListIv = ViewBindings.findChildViewById<View>(view, R.id.show_contacts_in_list_iv) as ImageView?
                ?: return@run R.id.show_contacts_in_list_iv

            val newBinding = MergeContactsBinding(
                btnMerge,
                contactsCountTv,
                dividerLineView,
                dpAnalyze,
                layoutBackButton,
                rvContacts,
                selecteAllContactsTv,
                showContactsInGridIv,
                showContactsInListIv
            )
            // Must be set before setupRecyclerView, which dereferences binding with !!.
            binding = newBinding

            // Set click listeners
            newBinding.btnMerge.setOnClickListener(MergeButtonListener(this@VelriTiaFragment))
            newBinding.layoutBackButton.btBack.setOnClickListener(BackButtonListener(this@VelriTiaFragment))
            newBinding.selecteAllContactsTv.setOnClickListener(SelectAllListener(newBinding, this@VelriTiaFragment))
            newBinding.showContactsInListIv.setOnClickListener(ListViewListener(newBinding, this@VelriTiaFragment))
            newBinding.showContactsInGridIv.setOnClickListener(GridViewListener(newBinding, this@VelriTiaFragment))

            // Setup RecyclerView
            setupRecyclerView()

            // Observe ViewModel
            CoroutineLauncher.launch(lifecycleScope, block = VelriTiaObserverTask(this@VelriTiaFragment, null))

            // The keys must match the ones the sending screens pass to setFragmentResult;
            // listeners run only while this fragment is at least started.
            setFragmentResultListener("permissionRequestKey", PermissionRequestListener(this@VelriTiaFragment))

            // Handle dialog results
            setFragmentResultListener("contacts_dialog_request_key", ContactsDialogListener(this@VelriTiaFragment))
            return
        }
        val resourceName = view.resources.getResourceName(missingId)
        // For example, a missing btn_merge gives a message ending in "<package>:id/btn_merge".
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun navigateToSelectionOption() {
        try {
            // The action is valid only from this fragment's destination; calling it from anywhere
            // else throws, and the catch logs that and leaves the screen unchanged.
            findNavController().navigate(
                R.id.action_velriTiaFragment_to_selectionOptionVelriTiaFragment,
                null,
                null
            )
        } catch (exception: Exception) {
            Logger.log(exception)
        }
    }

    fun setupRecyclerView() {
        // isListLayout is read once here, so the adapter matches the layout mode current at this
        // call; changing the mode needs this method to run again.
        velriTiaAdapter = VelriTiaAdapter(
            groupBuckets = mergeContactViewModel.groupBuckets,
            context = requireContext(),
            isListLayout = isListLayout,
            onContactClick = ContactClickHandler(this),
            updateSelectionUI = SelectionHandler(this)
        )

        // groupedContacts starts empty, so the first call shows no groups unless something has
        // assigned the list before the view is created.
        velriTiaAdapter.submitGroups(groupedContacts)

        binding!!.rvContacts.apply {
            // The layout manager and the adapter's layout flag come from the same isListLayout
            // value, so they always agree.
            layoutManager = if (isListLayout) LinearLayoutManager(requireContext()) else GridLayoutManager(requireContext(), 2)
            adapter = velriTiaAdapter
        }
    }

    companion object {
        @JvmStatic
        fun mergeSelectedContacts(fragment: VelriTiaFragment) {
            // runCatching swallows any failure in the block, so a click never crashes; navigation
            // errors are also logged inside by their own try.
            runCatching {
                fragment.selectionDataSharedViewModel.source = ScreenSource.MERGE_CONTACT_SCREEN
                // Each bucket is cut down to its selected contacts, and buckets with none selected
                // are dropped: buckets {A selected, B} and {C, D} give [[A]].
                fragment.selectionDataSharedViewModel.selectedGroups =
                    fragment.mergeContactViewModel.groupBuckets.values.mapNotNull { contacts ->
                        contacts.filter { it.isSelected }.takeIf { it.isNotEmpty() }
                    }
                val viewModel = fragment.mergeContactViewModel
                // The count is sent as a string, so 42 contacts becomes "42".
                val parameters = mapOf("contacts_count_before_deletion" to fragment.contactsCount.toString())
                // Logs the analytics event on the view model's scope
                CoroutineLauncher.launch(
                    viewModel.viewModelScope,
                    block = LogEventTask(viewModel, "merge_contacts_merge_clicked", parameters, null)
                )

                try {
                    // Navigates only after source and selectedGroups are set, so the next screen
                    // can read them from the activity-scoped view model.
                    fragment.findNavController().navigate(
                        ActionOnlyNavDirections(R.id.action_velriTiaFragment_to_verificationCodeFragment)
                    )
                } catch (exception: Exception) {
                    Logger.log(exception)
                }
            }
        }
    }
}
