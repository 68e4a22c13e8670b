/*
 * Shows how far the contacts read has got, using the view model shared with the activity. Each
 * onStart relaunches two collectors. One feeds the progress flow into the bar, whose listener
 * writes the rounded percent into the text. The other moves on to the backup and restore screen
 * when scan results arrive. Back and Cancel both navigate up. The binding exists only between
 * onViewCreated and onDestroyView.
 */
package com.zalrozo.beam.contactscleaner.ui.backuprestore.analyzing

import ac.FragmentBackupAndRestoreAnalyzingContactsBinding
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zalrozo.beam.contactscleaner.ui.base.BaseFragment
import com.zalrozo.beam.contactscleaner.viewmodel.ContactsFetcherViewModel
import com.brabedor.datatransferapp.filesharing.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job

@AndroidEntryPoint
class BackupAndRestoreAnalyzingContactsFragment :
    BaseFragment(
        R.layout.fragment_backup_and_restore_analyzing_contacts
    ) {

    private var _binding: FragmentBackupAndRestoreAnalyzingContactsBinding? = null
    /**
     * Throws if read outside the view's lifetime, so late callbacks use _binding instead.
     */
    private val binding get() = _binding!!

    private val viewModel: ContactsFetcherViewModel by activityViewModels()

    private var analysisJob: Job? = null
    private var progressJob: Job? = null

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Drops the collectors from an earlier start so that returning to the screen does not
        // stack duplicate collectors.
        analysisJob?.cancel()
        progressJob?.cancel()
        // launchWhenStarted suspends the block while the fragment is below STARTED.
        analysisJob = lifecycleScope.launchWhenStarted {

            collectAnalysis(this@BackupAndRestoreAnalyzingContactsFragment)
        }
        progressJob = lifecycleScope.launchWhenStarted {
            collectProgress(this@BackupAndRestoreAnalyzingContactsFragment)
        }

    }

    override fun onViewCreated(view: View) {
        _binding = FragmentBackupAndRestoreAnalyzingContactsBinding.bind(view)
        binding.btnCancel.setOnClickListener {
            findNavController().navigateUp()
        }

        with(binding) {
            // Clamps before formatting, so 123.4 shows "100" and 42.6 rounds to "43".
            dpAnalyze.onProgressChangeListener = { progress ->
                val clampedProgress = progress.coerceIn(0f, 100f)
                progressTv.text = String.format("%.0f", clampedProgress)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle and enabled from the start, so system back navigates
        // up here instead of taking the default path.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        })
    }

    companion object {
        /** Once the contacts are read, goes on to the backup and restore menu. */
        private suspend fun collectAnalysis(fragment: BackupAndRestoreAnalyzingContactsFragment) {
            fragment.viewModel.scanResults.collect {
                fragment.findNavController().navigate(R.id.backupAndRestoreContactsFragment)
            }
        }

        /** Shows the read's progress on the screen's bar. */
        private suspend fun collectProgress(fragment: BackupAndRestoreAnalyzingContactsFragment) {
            // Safe calls drop a value that arrives after the view is gone, instead of throwing.
            fragment.viewModel.progress.collect { fragment._binding?.dpAnalyze?.progress = it }
        }
    }
}
