/*
 * Runs the processing screen of duplicate removal. When any work with the tag observed below
 * reports success, it passes the contacts from the activity-scoped selection view model to its own
 * view model for deletion. It also mirrors that view model's progress flow on a circular bar with
 * a percent label. Deletion runs in a fragment-owned IO scope. The cancel button, the layout's
 * back button and system back all call one method, which cancels that scope and pops the back
 * stack; both scopes live until the fragment is destroyed.
 */
package com.zalrozo.beam.contactscleaner.ui.remove_duplicates.processing

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zalrozo.beam.contactscleaner.viewmodel.SelectionDataSharedViewModel
import com.brabedor.datatransferapp.filesharing.R
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import contactmodel.Contact
import databinding.FragmentProcessingRemoveDuplicateBinding
import databinding.LayoutBackButtonBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProcessingRemoveDuplicateFragment :
    Hilt_ProcessingRemoveDuplicateFragment(R.layout.fragment_processing_remove_duplicate) {

    private val processingViewModel by viewModels<ProcessingRemoveDuplicateViewModel>()
    private val selectionViewModel by activityViewModels<SelectionDataSharedViewModel>()

    /**
     * Set only after every required view is found, and cleared in onDestroyView, so callbacks must
     * not assume it outlives the view.
     */
    private var binding: FragmentProcessingRemoveDuplicateBinding? = null


    private var progress = DEFAULT_COUNT
    /**
     * Runs processDuplicates off the main thread; cancelProcessing cancels it, and a cancelled
     * scope cannot launch again.
     */
    private val progressScope = CoroutineScope(Dispatchers.IO)
    /**
     * Kept apart from progressScope so that navigation can still launch after progressScope is
     * cancelled.
     */
    private val navigationScope = CoroutineScope(Dispatchers.IO)


    private var duplicateItems: List<Contact> = emptyList()
    /**
     * Guards the work observer so deletion starts at most once, even when the LiveData emits
     * again.
     */
    private var isFinished = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the layout's views and fails on the first one that is missing
        var missingId = R.id.btn_cancel
        // Each missingId assignment comes before its lookup, so the final throw names the first
        // view not found; for example, if dp_analyze is absent, missingId is dp_analyze.
        val cancelButton = ViewBindings.findChildViewById<View>(view, R.id.btn_cancel) as TextView?
        if (cancelButton != null) {
            missingId = R.id.dp_analyze
            val progressBar = ViewBindings.findChildViewById<View>(view, R.id.dp_analyze) as CircularProgressBar?
            if (progressBar != null) {
                missingId = R.id.layout_back_button
                val backButtonView = ViewBindings.findChildViewById<View>(view, R.id.layout_back_button)
                if (backButtonView != null) {
                    val backButton = backButtonView as ImageButton
                    val backButtonBinding = LayoutBackButtonBinding(backButton, backButton)
                    missingId = R.id.progress_title_tv
                    val titleText = ViewBindings.findChildViewById<View>(view, R.id.progress_title_tv) as TextView?
                    if (titleText != null) {
                        missingId = R.id.progress_tv
                        val progressText = ViewBindings.findChildViewById<View>(view, R.id.progress_tv) as TextView?
                        if (progressText != null) {
                            missingId = R.id.textView
                            if (ViewBindings.findChildViewById<View>(view, R.id.textView) as TextView? != null) {
                                // The root must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                view as ConstraintLayout
                                binding = FragmentProcessingRemoveDuplicateBinding(
                                    cancelButton,
                                    progressBar,
                                    backButtonBinding,
                                    titleText,
                                    progressText
                                )
                                // Creates the view model before anything observes it
                                processingViewModel
                                with(binding!!) {
                                    btnCancel.setOnClickListener {
                                        cancelProcessing()
                                    }
                                }
                                // The observer is tied to the view lifecycle, so it stops when the
                                // view is destroyed.
                                WorkManager.getInstance(requireContext())
                                    .getWorkInfosByTagLiveData("backup_work_manager_tag")
                                    .observe(viewLifecycleOwner) { workInfos ->
                                        if (!isFinished && workInfos.any { it.state == WorkInfo.State.SUCCEEDED }) {
                                            isFinished = true
                                            // Reads the selection at the moment of success, not
                                            // when the view was created.
                                            duplicateItems = selectionViewModel.selectedContacts
                                            progressScope.launch {
                                                processingViewModel.processDuplicates(duplicateItems)
                                            }
                                        }
                                    }

                                with(binding!!) {
                                    // Truncates the bar's value to a whole percent, so 99.7 shows
                                    // as 99%.
                                    dpAnalyze.onProgressChangeListener = { value ->
                                        progressTv.text = "${value.toInt()}%"
                                    }
                                }

                                // Collects only while the view is at least started, and binding?.
                                // skips updates once the view is gone.
                                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                                    processingViewModel.progressStateFlow.collect { value ->
                                        binding?.dpAnalyze?.progress = value
                                    }
                                }
                                with(binding!!) {
                                    layoutBackButton.backButton.setOnClickListener {
                                        cancelProcessing()
                                    }
                                }
                                // Returning here skips the throw, which is reached only when a
                                // lookup returns null.
                                return
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun cancelProcessing() {
        // After the first cancel the scope is inactive, so repeated taps or back presses do
        // nothing.
        if (!progressScope.isActive) return
        lifecycleScope.launch {
            // Deletion is cancelled before the pop, which runs on Main and only if the fragment is
            // still attached.
            progressScope.cancel()
            navigationScope.launch {
                withContext(Dispatchers.Main) {
                    if (isAdded) parentFragmentManager.popBackStack()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as owner, so system back reaches cancelProcessing only
        // while the fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    cancelProcessing()
                }
            }
        )
    }

    override fun onDestroy() {
        // Neither scope is tied to a lifecycle, so both are cancelled here to stop their work.
        progressScope.cancel()
        navigationScope.cancel()
        super.onDestroy()
    }

    companion object {
        private const val DEFAULT_COUNT = 0
    }
}
