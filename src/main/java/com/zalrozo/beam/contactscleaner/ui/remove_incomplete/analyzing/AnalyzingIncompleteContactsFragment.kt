/*
 * Shows the progress of an incomplete-contacts scan held in an activity-scoped view model and
 * moves to the results screen when the scan finishes. Each onStart launches two coroutines, which
 * onStop cancels: one collects the view model's scan results and the other its progress. Any
 * emitted result triggers navigation to the results screen. The progress widget's listener writes
 * a rounded percentage label and, on reaching exactly 100, navigates after half a second.
 */
package com.zalrozo.beam.contactscleaner.ui.remove_incomplete.analyzing

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zalrozo.beam.contactscleaner.viewmodel.ContactsFetcherViewModel
import com.brabedor.datatransferapp.filesharing.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentAnalyzingIncompleteContactsBinding
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AnalyzingIncompleteContactsFragment :
    Fragment(R.layout.fragment_analyzing_incomplete_contacts) {

    /**
     * Scoped to the host activity, so the scan state outlives this fragment and is shared with
     * other fragments of that activity.
     */
    private val viewModel: ContactsFetcherViewModel by activityViewModels()

    private var _binding: FragmentAnalyzingIncompleteContactsBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private var progressJob: Job? = null
    private var resultsJob: Job? = null

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Suspends while the lifecycle is below STARTED; the job is kept so onStop can cancel it,
        // and each onStart launches a fresh one.
        progressJob = lifecycleScope.launchWhenStarted {
            collectProgress()
        }

        resultsJob = lifecycleScope.launchWhenStarted {
            collectResults()
        }
    }

    override fun onStop() {
        progressJob?.cancel()
        resultsJob?.cancel()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FragmentAnalyzingIncompleteContactsBinding.bind(view)
        binding.btnCancel.setOnClickListener(CancelClickListener())
        binding.layoutBackButton.root.setOnClickListener(BackClickListener())

        // The listener keeps this exact binding instance, so it still points at this view's
        // widgets after _binding is cleared.
        val currentBinding = binding
        currentBinding.dpAnalyze.onProgressChangeListener = ProgressChangeListener(currentBinding)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        }
        // Tied to this fragment's lifecycle, so the callback is only active while the fragment is
        // at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * Every emission navigates, whatever its value.
     */
    private suspend fun collectResults() = viewModel.scanResults.collect {
        findNavController().navigate(AnalyzingIncompleteContactsFragmentDirections.actionAnalyzingFragmentToIncompleteResultsFragment())
    }

    private suspend fun collectProgress() =
        viewModel.progress.collect { }

    inner class CancelClickListener : View.OnClickListener {
        override fun onClick(p0: View?) {
            viewModel.cancelFetchContacts()
        }
    }

    inner class BackClickListener : View.OnClickListener {
        override fun onClick(p0: View?) {
            findNavController().navigateUp()
        }
    }

    inner class ProgressChangeListener(
        private val progressBinding: FragmentAnalyzingIncompleteContactsBinding
    ) : (Float) -> Unit {
        override fun invoke(current: Float) {
            // For example, 42.6 becomes "43%".
            val progressString = "${current.roundToInt()}%"
            progressBinding.progressTv.text = progressString
            // Compared exactly, so 99.6 shows "100%" without navigating.
            if (current == 100F) {
                // Runs in the fragment's lifecycle scope, so the delayed navigation is dropped if
                // the fragment is destroyed first.
                lifecycleScope.launch {
                    delay(500L)
                    findNavController().navigate(
                        AnalyzingIncompleteContactsFragmentDirections.actionAnalyzingFragmentToIncompleteResultsFragment()
                    )
                }
            }
        }
    }
}
