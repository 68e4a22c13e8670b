/*
 * Shows the processing screen, starts the selected contacts action once, and follows WorkManager
 * jobs by tag. onViewCreated sets the Compose content and launches startProcessing. For
 * BACKUP_AND_RESTORE it then watches the restore and delete tags; for every other feature it
 * watches the backup tag. Each WorkInfo list is passed to a handler lambda together with
 * ProcessingViewModel.
 */
package com.zalrozo.beam.contactscleaner.ui.processing

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.work.WorkManager
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.lifecycleScope
import com.zalrozo.beam.contactscleaner.util.CCFeatures
import com.brabedor.datatransferapp.filesharing.R
import app.contacts.ContactsActionRepositoryImpl
import app.contacts.DuplicateContactState
import app.contacts.IncompleteContactState
import app.contacts.ManualContactState
import app.contacts.MergeContactState
import app.contacts.RawContactsAction
import app.contacts.ResetState
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import processing.ProcessingFragmentArgs
import processing.ProcessingRunningLambda
import processing.ProcessingWorkInfoLambda
import processingevents.ProcessingEvent
import categories.CategoryRepositoryImpl
import app.share.ui.CoroutineScopes
import app.dashboard.binding.ConstraintOnlyBinding
import y.ViewLookup
import z8.CoroutineLaunch

@AndroidEntryPoint
class ProcessingFragment : Hilt_ProcessingFragment() {
    /**
     * The flag lives in the fragment rather than the view, so it survives view recreation and is
     * reset only if the fragment itself is recreated.
     */
    private var processingStarted = false
    val viewModel: ProcessingViewModel by viewModels()
    /**
     * Each scope gets its own SupervisorJob, so a failing child leaves the other children and the
     * other scope running.
     */
    private val scope = CoroutineScopes.a(Dispatchers.IO.plus(SupervisorJob()))
    val restoreScope = CoroutineScopes.a(Dispatchers.IO.plus(SupervisorJob()))
    val featureArgs: ProcessingFragmentArgs by navArgs()

    // Runs only once: inspects the pending contacts action, then starts the processing job
    fun startProcessing() {
        if (!processingStarted) {
            processingStarted = true
            val repository = viewModel.contactsActionRepository as ContactsActionRepositoryImpl
            // Any state type not listed here throws NoWhenBranchMatchedException before the event
            // is sent, and by then processingStarted is already true.
            when (repository.state) {
                is DuplicateContactState, is IncompleteContactState, is ManualContactState, is RawContactsAction -> repository.selectedContacts.size
                is MergeContactState -> {
                    for (list in repository.selectedGroups) {
                        list.size
                    }
                }
                // ResetState is matched as a single object by equality, not by type.
                ResetState -> {}
                else -> throw NoWhenBranchMatchedException()
            }
            // The event is sent through scope rather than the caller's coroutine, so it is not
            // tied to the view lifecycle that launched startProcessing.
            CoroutineLaunch.C(scope, null, null, { viewModel.onSourceEvent(CategoryRepositoryImpl.processingAction) }, 3)
        }
    }

    override fun navigateBack() {
        // A back press becomes a ProcessingEvent, which leaves the decision to
        // ProcessingViewModel.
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
        val composeView = ViewLookup.findChildViewById(R.id.analyzing_compose_view, view) as ComposeView?
        if (composeView == null) {
            val resourceName = view.resources.getResourceName(R.id.analyzing_compose_view)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        ConstraintOnlyBinding(view as ConstraintLayout, composeView, 0)
        composeView.setContent { ProcessingScreen(this) }
        CoroutineLaunch.C(CoroutineLaunch.q(viewLifecycleOwner), null, null, { startProcessing() }, 3)
        // The restore flow watches two tags and returns early; every other feature watches only
        // the backup tag.
        if (featureArgs.feature == CCFeatures.BACKUP_AND_RESTORE) {
            val model = viewModel
            val context = requireContext()
            val restoreWorkInfos = WorkManager.getInstance(context).getWorkInfosByTagLiveData("restore_work_manager_tag")
            val restoreFlow = restoreWorkInfos.asFlow()
            // Both flows are launched in the view lifecycle's lifecycleScope, so collection stops
            // when the view is destroyed and a new view starts fresh collectors.
            restoreFlow.onEach { ProcessingWorkInfoLambda(it, model) }.launchIn(viewLifecycleOwner.lifecycleScope)
            val deleteWorkInfos = WorkManager.getInstance(context).getWorkInfosByTagLiveData("delete_work_manager_tag")
            val deleteFlow = deleteWorkInfos.asFlow()
            // Delete work goes to ProcessingRunningLambda, the same handler used for backup work,
            // while restore work goes to ProcessingWorkInfoLambda.
            deleteFlow.onEach { ProcessingRunningLambda(it, model) }.launchIn(viewLifecycleOwner.lifecycleScope)
            return
        }
        // Observing with viewLifecycleOwner delivers updates only while the view is started and
        // removes the observer when the view is destroyed.
        WorkManager
            .getInstance(requireContext())
            .getWorkInfosByTagLiveData("backup_work_manager_tag")
            .observe(viewLifecycleOwner) { ProcessingRunningLambda(it, viewModel) }
    }
}
