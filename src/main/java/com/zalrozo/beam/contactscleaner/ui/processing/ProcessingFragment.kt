package com.zalrozo.beam.contactscleaner.ui.processing

import actions.ActionObserverLambda
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.work.WorkManager
import app.threading.h_2
import com.zalrozo.beam.contactscleaner.util.CCFeatures
import com.brabedor.datatransferapp.filesharing.R
import app.animation.ComposeScreenLambda
import app.contacts.ContactsActionRepositoryImpl
import app.contacts.DuplicateContactState
import app.contacts.IncompleteContactState
import app.contacts.ManualContactState
import app.contacts.MergeContactState
import app.contacts.RawContactsAction
import app.contacts.ResetState
import dagger.hilt.android.AndroidEntryPoint
import iz.n_2
import kotlin.NoWhenBranchMatchedException
import observers.ObserverAdapter
import processing.AwaitModelSuspend
import processing.DeleteWorkInfoHandler
import processing.ProcessingFragmentArgs
import processing.ProcessingRunningLambda
import processing.RestoreWorkInfoHandler
import processingevents.ProcessingEvent
import app.ui.compose3.p_2
import app.share.ui.j0_2
import app.share.ui.y0_2
import app.dashboard.binding.ConstraintOnlyBinding
import y.d_2
import z8.a_2

@AndroidEntryPoint
class ProcessingFragment : Hilt_ProcessingFragment() {
    /**
     * Per instance, so a recreated fragment starts with false and can start processing again.
     */
    private var processingStarted = false
    val viewModel: ProcessingViewModel by viewModels()
    private val scope = j0_2.a(y0_2.IO.plus(n_2.w()))
    val restoreScope = j0_2.a(y0_2.IO.plus(n_2.w()))
    val featureArgs: ProcessingFragmentArgs by navArgs()

    // Runs only once: inspects the pending contacts action, then starts the processing job
    fun startProcessing() {
        // Guards against repeated calls launching a second processing job.
        if (!processingStarted) {
            processingStarted = true
            val repository = viewModel.contactsActionRepository as ContactsActionRepositoryImpl
            // Every known action type must be matched; any other type throws
            // NoWhenBranchMatchedException, so a new action type needs its own branch.
            when (repository.action) {
                is DuplicateContactState, is IncompleteContactState, ManualContactState, is RawContactsAction -> repository.selectedContacts.size
                is MergeContactState -> {
                    for (list in repository.contactGroups) {
                        list.size
                    }
                }
                // Nothing to inspect for a reset.
                ResetState -> {}
                else -> throw NoWhenBranchMatchedException()
            }
            // Runs in the fragment's own scope, not one tied to the view lifecycle.
            a_2.C(scope, null, null, ProcessingRunningLambda(this, null), 3)
        }
    }

    override fun onBackRequested() {
        // The back press goes to the view model as an event instead of navigating directly.
        viewModel.onSourceEvent(ProcessingEvent.BackPressed)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val composeView = d_2.C(R.id.analyzing_compose_view, view) as ComposeView?
        if (composeView == null) {
            val resourceName = view.resources.getResourceName(R.id.analyzing_compose_view)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        ConstraintOnlyBinding(view as ConstraintLayout, composeView, 0)
        composeView.setContent(p_2(1505473784, ComposeScreenLambda(this, 22), true))
        // Scoped through viewLifecycleOwner, so this wait is tied to the current view.
        a_2.C(a_2.q(viewLifecycleOwner), null, null, AwaitModelSuspend(this, null), 3)
        // Backup and restore watches both the restore work and the delete work, then returns early
        // so backup work is not observed as well.
        if (featureArgs.feature == CCFeatures.BACKUP_AND_RESTORE) {
            val model = viewModel
            val context = requireContext()
            // These tags must match the ones used when the work was enqueued, or no WorkInfo is
            // ever delivered.
            val restoreWorkInfos = WorkManager.getInstance(context).getWorkInfosByTagLiveData("restore_work_manager_tag")
            val restoreFlow = h_2.p(restoreWorkInfos)
            wd.a_2.H1(wd.a_2.J1(RestoreWorkInfoHandler(model, null), restoreFlow), u6.f_2.h1(model))
            val deleteWorkInfos = WorkManager.getInstance(context).getWorkInfosByTagLiveData("delete_work_manager_tag")
            val deleteFlow = h_2.p(deleteWorkInfos)
            wd.a_2.H1(wd.a_2.J1(DeleteWorkInfoHandler(model, null), deleteFlow), u6.f_2.h1(model))
            return
        }
        // For every other feature, only backup work is observed; it is bound to
        // viewLifecycleOwner, so the observer is removed when the view is destroyed.
        WorkManager
            .getInstance(requireContext())
            .getWorkInfosByTagLiveData("backup_work_manager_tag")
            .observe(viewLifecycleOwner, ObserverAdapter(ActionObserverLambda(this, 5), 1))
    }
}
