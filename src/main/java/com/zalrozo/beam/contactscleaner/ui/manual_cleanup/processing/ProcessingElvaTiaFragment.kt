/*
 * Shows a contact-cleanup progress screen that animates a circular bar from 0 to 100 in simulated
 * steps and swaps the title and message strings at fixed thresholds. onViewCreated builds the view
 * binding by hand, attaches the back, cancel and WorkManager listeners, and starts the simulated
 * progress flow tied to the view lifecycle. startAnalysis deletes the activity-scoped shared
 * selection once on an IO scope. startCollectors cancels that scope and, on a main-thread scope,
 * navigates to the merge screen only when contacts are selected. The binding is held from
 * onViewCreated until onDestroyView clears it.
 */
package com.zalrozo.beam.contactscleaner.ui.manual_cleanup.processing

import ac.FragmentProcessingElvaTiaBinding
import ac.LayoutBackButtonBinding
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.zalrozo.beam.contactscleaner.viewmodel.SelectionDataSharedViewModel
import com.brabedor.datatransferapp.filesharing.R
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.work.WorkManager
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import oc.BackClickListener
import oc.CancelClickListener
import oc.ProgressChangeListener
import oc.ProgressObserver
import oc.WorkInfoHandler

@AndroidEntryPoint
class ProcessingElvaTiaFragment :
    Hilt_ProcessingElvaTiaFragment(R.layout.fragment_processing_manual_cleanup) {
    /**
     * Set in onViewCreated and cleared in onDestroyView; the progress collector reads it with !!,
     * so it must be non-null while the view exists.
     */
    var binding: FragmentProcessingElvaTiaBinding? = null
    private val cleanupViewModel: ProcessingElvaTiaViewModel by viewModels()
    private val sharedViewModel: SelectionDataSharedViewModel by activityViewModels()
    /**
     * These scopes are not tied to the fragment lifecycle: analysisScope runs the deletion off the
     * main thread and is cancelled by startCollectors, while navigationScope runs navigation on
     * the main thread.
     */
    private val analysisScope = CoroutineScope(Dispatchers.IO)
    private val navigationScope = CoroutineScope(Dispatchers.Main)

    /**
     * Guards startAnalysis so repeated calls delete the selection only once; nothing in this class
     * resets it.
     */
    private var analysisStarted = false
    private var contactCount = 0
    companion object {
        /**
         * Used both as the start of the simulated progress range and as the index of the selected
         * option read in awaitNavigation.
         */
        const val INITIAL_STATE = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Holds the ID of the view being looked up; if any lookup returns null, control falls
        // through to the exception below with this ID in its message.
        var missingId = R.id.btn_cancel
        val btnCancel: TextView? = ViewBindings.findChildViewById(view, R.id.btn_cancel)
        if (btnCancel != null) {
            missingId = R.id.dp_analyze
            val dpAnalyze: CircularProgressBar? = ViewBindings.findChildViewById(view, R.id.dp_analyze)
            if (dpAnalyze != null) {
                missingId = R.id.layout_back_button
                val layoutBackButton: View? = ViewBindings.findChildViewById(view, R.id.layout_back_button)
                if (layoutBackButton != null) {
                    // The back-button layout's root is itself the ImageButton, so the same view is
                    // passed as both root and button.
                    val btnArrowBack = layoutBackButton as ImageButton
                    val backButtonBinding = LayoutBackButtonBinding(btnArrowBack, btnArrowBack)
                    missingId = R.id.progress_title_tv
                    val progressTitle: TextView? = ViewBindings.findChildViewById(view, R.id.progress_title_tv)
                    if (progressTitle != null) {
                        missingId = R.id.progress_tv
                        val progressText: TextView? = ViewBindings.findChildViewById(view, R.id.progress_tv)
                        if (progressText != null) {
                            missingId = R.id.textView
                            // This view is only checked for presence and is not kept in the
                            // binding.
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.textView) != null) {
                                view as ConstraintLayout
                                binding = FragmentProcessingElvaTiaBinding(
                                    btnCancel,
                                    dpAnalyze,
                                    backButtonBinding,
                                    progressTitle,
                                    progressText
                                )
                                // Creates the view model
                                cleanupViewModel

                                // Registered with this fragment as the lifecycle owner, so the
                                // callback is removed when the fragment is destroyed.
                                requireActivity().onBackPressedDispatcher
                                    .addCallback(this, ProgressObserver(this))

                                binding!!.btnCancel.setOnClickListener(CancelClickListener(this))
                                binding!!.layoutBackButton.btnArrowBack.setOnClickListener(BackClickListener(this))
                                // Observes work with this tag only while the view lifecycle is
                                // active; WorkInfoHandler receives each updated list.
                                WorkManager.getInstance(requireContext())
                                    .getWorkInfosByTagLiveData("backup_work_manager_tag")
                                    .observe(viewLifecycleOwner, WorkInfoHandler(this))

                                val progressBinding = binding!!
                                progressBinding.dpAnalyze.onProgressChangeListener =
                                    ProgressChangeListener(progressBinding)
                                // Simulate progress
                                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                                    // Emits 0 through 100 with a random 20 to 50 ms pause after
                                    // each value, so 101 values take about 2 to 5 seconds;
                                    // launchWhenStarted suspends collection while the view is
                                    // below STARTED.
                                    flow {
                                        (INITIAL_STATE..100).forEach {
                                            emit(it)
                                            delay((20..50).random().toLong())
                                        }
                                    }.collect { value ->
                                        val progressValue = value.toFloat()
                                        val currentBinding = binding!!
                                        // Every emitted value is at most 100, so each step
                                        // animates the bar to the new value over 10 ms.
                                        if (progressValue <= 100) {
                                            currentBinding.dpAnalyze.setProgressWithAnimation(
                                                progressValue,
                                                10L
                                            )
                                            // The text changes by quarter: 0 to 24 shows the first
                                            // pair, 25 to 49 the second, and 50 or more the final
                                            // pair; for example, 30 selects the second branch.
                                            if (value <= 24) {
                                                currentBinding.tvProgress.text = getString(R.string.your_most_contacts_ready)
                                                currentBinding.tvProgressTitle.text =
                                                    getString(R.string.clearing_your_potential_duplicate_contacts)

                                            } else if (value <= 49) {
                                                currentBinding.tvProgress.text = getString(R.string.our_platform_of_contacts)
                                                currentBinding.tvProgressTitle.text =
                                                    getString(R.string.potential_duplicate_contacts)
                                            } else if (value <= 74) {
                                                currentBinding.tvProgress.text = getString(R.string.almost_done)
                                                currentBinding.tvProgressTitle.text = getString(R.string.getting_your_info)

                                            } else {
                                                currentBinding.tvProgress.text = getString(R.string.almost_done)
                                                currentBinding.tvProgressTitle.text = getString(R.string.getting_your_info)

                                            }
                                        }
                                    }
                                }
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; getResourceName turns the tracked ID into
        // its resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onDestroyView() {
        // Cleared before the superclass call so the fragment keeps no reference to the destroyed
        // view hierarchy.
        binding = null
        super.onDestroyView()
    }

    // Separate analysis collector
    fun startAnalysis() {
        if (!analysisStarted) {
            analysisStarted = true
            // Records the selection size in the activity-scoped shared view model before the
            // deletion is launched.
            contactCount = sharedViewModel.selectedContacts.size
            sharedViewModel.selectedContactCount = contactCount
            analysisScope.launch { runAnalysis() }
        }
    }

    /**
     * Suspends until the view model has deleted the shared selection; because it runs in
     * analysisScope, cancelling that scope also cancels this call.
     */
    private suspend fun runAnalysis() {
        cleanupViewModel.deleteContacts(sharedViewModel.selectedContacts)
    }

    fun startCollectors() {
        lifecycleScope.launch {
            // Cancelling analysisScope stops any deletion still in progress before the navigation
            // wait is started.
            analysisScope.cancel()
            navigationScope.launch { awaitNavigation() }
        }
    }

    /**
     * Returns without navigating when the selection is empty. With contacts selected, the
     * one-element flow yields Unit to firstOrNull. With none, the empty flow yields null, and the
     * elvis operator returns.
     */
    private suspend fun awaitNavigation() {
        // Wait until selected contacts are available
        merge(
            if (sharedViewModel.selectedContacts.isNotEmpty()) flow {
                emit(Unit)
            } else emptyFlow()
        )
            .distinctUntilChanged()
            .firstOrNull() ?: return

        // Uses the first selected option as the merge step when it is a CurrentDuplicatesType; a
        // value of any other type falls back to DUPLICATE_NUMBERS.
        val step = (sharedViewModel.selectedOption[INITIAL_STATE] as? CurrentDuplicatesType)
            ?: CurrentDuplicatesType.DUPLICATE_NUMBERS

        // Passes the chosen step to the merge screen as its navigation argument.
        findNavController().navigate(
            ProcessingElvaTiaFragmentDirections
                .actionProcessingElvaTiaFragmentToMergeFragment(step)
        )
    }

}
