/*
 * Shows the progress of a contact merge. Once every work item tagged "backup_work_manager_tag" has
 * finished, the screen starts the view model's velriTia on an IO scope, at most once. It then
 * mirrors the view model's progress flow into a circular bar, whose change listener writes the
 * percentage text. The cancel button, the back button and system back all go through cancelMerge,
 * which stops the progress job and pops the back stack.
 */
package com.zalrozo.beam.contactscleaner.ui.merge_contacts.processing

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.work.WorkManager
import com.zalrozo.beam.contactscleaner.viewmodel.SelectionDataSharedViewModel
import com.brabedor.datatransferapp.filesharing.R
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import contacts.Contact
import databinding.BackButtonBinding
import databinding.FragmentPorcessingMergeContactsBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProcessingVelriTiaFragment : Hilt_ProcessingVelriTiaFragment(R.layout.fragment_porcessing_merge_contacts) {

    /**
     * Non-null only between onViewCreated and onDestroyView, and the !! uses below rely on that
     * window.
     */
    private var binding: FragmentPorcessingMergeContactsBinding? = null

    private val processingViewModel: ProcessingMergeViewModel by viewModels()
    private val sharedViewModel by activityViewModels<SelectionDataSharedViewModel>()

    /**
     * Holds the last progress truncated to a whole number, so 42.9f is stored as 42.
     */
    private var progressCounter = DEFAULT_FLAG
    /**
     * This scope runs on IO. It only writes progressCounter and never touches views.
     */
    private val progressScope = CoroutineScope(Dispatchers.IO)
    /**
     * Runs the merge call and, in cancelMerge, the job that switches back to Main to pop the back
     * stack.
     */
    private val dataScope = CoroutineScope(Dispatchers.IO)
    /**
     * Guards startCollection so that the merge starts at most once per fragment instance, even if
     * the WorkManager observer fires again or the view is recreated.
     */
    private var collectionStarted: Boolean = false
    private var selectedGroups: List<List<Contact>> = emptyList()

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bind the views, failing like a generated view binding when one is missing
        val btnCancel = ViewBindings.findChildViewById<TextView>(view, R.id.btn_cancel)
            ?: throw missingViewException(view, R.id.btn_cancel)
        val dpAnalyze = ViewBindings.findChildViewById<CircularProgressBar>(view, R.id.dp_analyze)
            ?: throw missingViewException(view, R.id.dp_analyze)
        val layoutBackButton = ViewBindings.findChildViewById<View>(view, R.id.layout_back_button)
            ?: throw missingViewException(view, R.id.layout_back_button)
        // The back-button layout is itself an ImageButton, so it is passed as both the root and
        // the button. Any other view type throws ClassCastException here.
        val backButton = layoutBackButton as ImageButton
        val backButtonBinding = BackButtonBinding(backButton, backButton)
        val progressTitleTv = ViewBindings.findChildViewById<TextView>(view, R.id.progress_title_tv)
            ?: throw missingViewException(view, R.id.progress_title_tv)
        val progressTv = ViewBindings.findChildViewById<TextView>(view, R.id.progress_tv)
            ?: throw missingViewException(view, R.id.progress_tv)
        // This view is only checked for presence, and the binding does not keep it.
        ViewBindings.findChildViewById<TextView>(view, R.id.textView)
            ?: throw missingViewException(view, R.id.textView)
        val rootLayout = view as ConstraintLayout
        binding = FragmentPorcessingMergeContactsBinding(btnCancel, dpAnalyze, backButtonBinding, progressTitleTv, progressTv)

        // Creates the view model together with the view
        val viewModel = processingViewModel

        // UI
        binding!!.btnCancel.setOnClickListener { cancelMerge() }
        binding!!.layoutBackButton.layoutBackButton.setOnClickListener { cancelMerge() }

        // Workmanager observer
        WorkManager.getInstance(requireContext())
            .getWorkInfosByTagLiveData("backup_work_manager_tag")
            .observe(viewLifecycleOwner) { workInfos ->
                if (workInfos.all { it.state.isFinished }) {
                    // all returns true for an empty list, so this also starts the merge when no
                    // work carries the tag. Later updates hit the collectionStarted guard.
                    startCollection()
                }
            }

        val progressBinding = binding!!
        // When the bar's progress changes, the text shows the truncated value, so 57.8 appears as
        // "57%".
        progressBinding.dpAnalyze.onProgressChangeListener = { progress ->
            progressBinding.progressTv.text = "${progress.toInt()}%"
        }

        // Collection is suspended while the view is below STARTED. On resume, the StateFlow
        // delivers only its latest value.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            processingViewModel.progressFlow.collect { progress ->
                binding!!.dpAnalyze.progress = progress
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Handle back pressed from system
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                cancelMerge()
            }
        }
        // Tied to the fragment's lifecycle, the callback is active only while the fragment is
        // started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onDestroyView() {
        // Drops the view references, because the fragment can outlive its view.
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        progressScope.cancel()
        super.onDestroy()
    }

    private fun startCollection() {
        // If first time coming to this fragment start the collection
        if (!collectionStarted) {
            collectionStarted = true
            // Read once here, so later changes to the shared selection do not affect a run that
            // has already started.
            this.selectedGroups = sharedViewModel.selectedContactGroups

            // velriTia suspends until the merger's flow completes, so this job lasts for the whole
            // merge.
            dataScope.launch { processingViewModel.velriTia(selectedGroups) }
            progressScope.launch {
                processingViewModel.progressFlow.collect { progress -> progressCounter = progress.toInt() }
            }
        }
    }

    private fun cancelMerge() {
        // After progressScope is cancelled, any later launch in it is cancelled at once, and the
        // cancel in onDestroy then has nothing left to stop.
        lifecycleScope.launch {
            // Stop the progress job before leaving this screen
            progressScope.cancel()
            dataScope.launch {
                // Fragment transactions must run on the main thread, hence the switch away from
                // the IO scope.
                withContext(Dispatchers.Main) { parentFragmentManager.popBackStack() }
            }
        }
    }

    /**
     * Builds the error raised when a required child view is absent, naming the view by its
     * resource name.
     */
    private fun missingViewException(view: View, id: Int) =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
