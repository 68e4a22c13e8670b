/*
 * Follows a contacts restore and a contacts delete run as WorkManager jobs, found by tag, and
 * reports when they finish. Both observers write the job's "work_progress" into the bar, whose
 * listener shows the clamped percent. A successful restore sets the bar to 100 and shows a success
 * popup. Delete progress passes code 42, so reaching 100 switches the title to the completed text.
 * Back, Cancel and both popup buttons send NavigateBack to the view model. A coroutine navigates
 * up once the view model emits Completed.
 */
package com.zalrozo.beam.contactscleaner.ui.backuprestore.processing

import ac.FragmentRestoreContactsProcessingBinding
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.WorkManager
import contacts.ContactsEvent
import contacts.ContactsResultEvent
import androidx.navigation.fragment.findNavController
import com.zalrozo.common.ui.dialog.CustomPopupFragment
import com.brabedor.datatransferapp.filesharing.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RestoreContactsProcessingFragment :
    Hilt_RestoreContactsProcessingFragment(
        R.layout.fragment_restore_contacts_processing
    ) {

    private var _binding: FragmentRestoreContactsProcessingBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment, unlike the activity-shared view model of the analyzing screen.
     */
    private val viewModel: RestoreContactsProcessingViewModel by viewModels()
    /**
     * Kept so a second success does not open another popup while one is visible.
     */
    private var popupFragment: CustomPopupFragment? = null

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onNavigateBack() {
        // Back goes through the view model, and navigation happens only when its Completed event
        // is collected.
        viewModel.handleResultEvent(ContactsResultEvent.NavigateBack)
    }

    override fun onViewCreated(view: View) {
        _binding = FragmentRestoreContactsProcessingBinding.bind(view)

        binding.btnCancel.setOnClickListener {
            viewModel.handleResultEvent(ContactsResultEvent.NavigateBack)

        }
        // Observe restore work
        val workManagerRestore =
            WorkManager.getInstance(requireContext()).getWorkInfosByTagLiveData("restore_work_manager_tag")
        // Only the first WorkInfo with the tag is used; an empty list is ignored.
        workManagerRestore.observe(viewLifecycleOwner) { workInfos ->
            val workInfo = workInfos.firstOrNull() ?: return@observe
            // Code 0 means restore progress never changes the title.
            updateProgress(this, workInfo.progress, 0)
            if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                showCompletionPopup(this)
            }
        }

        // Observe delete work
        val workManagerDelete =
            WorkManager.getInstance(requireContext()).getWorkInfosByTagLiveData("delete_work_manager_tag")
        workManagerDelete.observe(viewLifecycleOwner) { workInfos ->
            val workInfo = workInfos.firstOrNull() ?: return@observe
            updateProgress(this, workInfo.progress, 42)
        }

        with(binding) {
            dpAnalyze.onProgressChangeListener = { progress ->
                val clampedProgress = progress.coerceIn(0f, 100f)
                progressTv.text = String.format("%.0f", clampedProgress)
            }
        }

        // Runs in the view's scope, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            collectRestoreState(this@RestoreContactsProcessingFragment)
        }
    }


    companion object {

        private fun updateProgress(
            fragment: RestoreContactsProcessingFragment,
            data: Data,
            code: Int
        ) {
            // Update progress bar
            val progressValue = data.getInt("work_progress", 0)
            fragment.binding.dpAnalyze.progress = progressValue.toFloat()
            // Delete at 100 with code 42 sets the title to completed, while restore at 100 with
            // code 0 leaves it unchanged.
            if (progressValue >= 100 && code == 42) {
                fragment.binding.progressTitleTv.text =
                    fragment.getString(R.string.common_completed)
            }
        }

        private fun showCompletionPopup(fragment: RestoreContactsProcessingFragment) {

            // Skips the popup while one is already showing.
            if (fragment.popupFragment != null && fragment.popupFragment!!.isVisible) return

            val onPositiveButtonActionWhenCompleteDelete = {
                fragment.viewModel.handleResultEvent(ContactsResultEvent.NavigateBack)
            }

            val onPositiveButtonActionWhenCompleteRestore = {
                fragment.viewModel.handleResultEvent(ContactsResultEvent.NavigateBack)
            }

            // With no earlier popup this picks the restore action; both actions send the same
            // NavigateBack event.
            val onPositiveButtonAction: () -> Unit =
                fragment.popupFragment?.let {
                    onPositiveButtonActionWhenCompleteDelete
                } ?: onPositiveButtonActionWhenCompleteRestore

            // The cross button behaves the same as Continue.
            val onDismissAction = onPositiveButtonAction

            val message = fragment.resources.getString(R.string.restore_completed)

            // Forces the bar, and through its listener the text, to 100 before the popup appears.
            fragment.binding.dpAnalyze.progress = 100f

            fragment.popupFragment =
                CustomPopupFragment(
                    R.drawable.ic_check_with_circle,
                    R.string.lb_success,
                    dialogDescription = message,
                    buttonTextResId = R.string.common_continue,
                    style = CustomPopupFragment.ButtonStyle.BLUE,
                    onActionBtnClick = onPositiveButtonAction,
                    onCrossBtnClick = onDismissAction
                )
            fragment.popupFragment!!.show(
                fragment.parentFragmentManager, "custom_popup"
            )

        }

        /** Once the view model's work is done (back, cancel or the popup's Continue), leaves the screen. */
        private suspend fun collectRestoreState(fragment: RestoreContactsProcessingFragment) {
            // Ignores every event other than Completed.
            fragment.viewModel.getEvents().collect { event ->
                if (event is ContactsEvent.Completed) fragment.findNavController().navigateUp()
            }
        }
    }
}
