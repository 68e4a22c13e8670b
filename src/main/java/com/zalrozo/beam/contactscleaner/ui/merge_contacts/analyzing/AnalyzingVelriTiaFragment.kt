/*
 * Shows a progress screen while contacts are read and then moves on to the merge list. The view
 * model is shared through the activity. Each time the fragment starts, it launches two collectors
 * on that view model. One mirrors the progress flow into the bar, whose listener writes the
 * percent text. The other navigates to the merge list on every scanResults emission. Cancel, the
 * back button and system back all navigate up.
 */
package com.zalrozo.beam.contactscleaner.ui.merge_contacts.analyzing

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Job
import com.zalrozo.beam.contactscleaner.viewmodel.ContactsFetcherViewModel
import com.brabedor.datatransferapp.filesharing.R
import databinding.FragmentAnalyzingMergeContactsBinding

class AnalyzingVelriTiaFragment() :
  Hilt_AnalyzingVelriTiaFragment(R.layout.fragment_analyzing_merge_contacts) {

  /**
   * Scoped to the activity, so it outlives this fragment and is shared with other fragments of
   * that activity.
   */
  private val viewModel: ContactsFetcherViewModel by activityViewModels()
  private var _binding: FragmentAnalyzingMergeContactsBinding? = null
  /**
   * Valid only between onViewCreated and onDestroyView; reading it outside that window throws.
   */
  private val binding get() = _binding!!

  private var progressJob: Job? = null
  private var doneJob: Job? = null

  init {
    kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO)
  }

  companion object {
    const val NO_CODE = 0
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    _binding = FragmentAnalyzingMergeContactsBinding.bind(view)

    binding.btnCancel.setOnClickListener { findNavController().navigateUp() }
    binding.layoutBackButton.root.setOnClickListener { findNavController().navigateUp() }
    with(binding) {
      // toInt truncates, so a progress of 42.7 shows "42%".
      dpAnalyze.onProgressChangeListener = { progress ->
        progressTv.text = "${progress.toInt()}%"
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    requireActivity().onBackPressedDispatcher.addCallback(
      this@AnalyzingVelriTiaFragment,
      object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          findNavController().navigateUp()
        }
      }
    )
  }

  override fun onStart() {
    super.onStart()
    // Cancelling first keeps a stop-and-restart from leaving duplicate collectors running.
    progressJob?.cancel()
    doneJob?.cancel()
    progressJob = lifecycleScope.launchWhenStarted {
      viewModel.collectProgress()
    }
    doneJob = lifecycleScope.launchWhenStarted {
      viewModel.collectDone()
    }
  }

  /** Shows the read's progress on the screen's bar. */
  private suspend fun ContactsFetcherViewModel.collectProgress() =
    progress.collect { _binding?.dpAnalyze?.progress = it }

  /** Once the contacts are read, goes on to the merge list. */
  private suspend fun ContactsFetcherViewModel.collectDone() =
    scanResults.collect { findNavController().navigate(R.id.velriTiaFragment) }

  override fun onDestroyView() {
    // Collectors reach the view through _binding?, so updates arriving after this are skipped.
    _binding = null
    super.onDestroyView()
  }
}
