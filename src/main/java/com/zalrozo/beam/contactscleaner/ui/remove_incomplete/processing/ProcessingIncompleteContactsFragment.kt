/*
 * Shows the progress screen for removing incomplete contacts and connects its views to handlers
 * from the callbacks package. onViewCreated looks up the required child views in a fixed order and
 * builds the binding from them. It then hooks up the cancel button, observes WorkManager work
 * tagged "backup_work_manager_tag", collects progress and sets the progress bar's change listener
 * and the back button. System back goes through navigateBack, which starts updateContacts on an IO
 * scope and cancels collectScope.
 */
package com.zalrozo.beam.contactscleaner.ui.remove_incomplete.processing

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.work.WorkManager
import com.zalrozo.beam.contactscleaner.viewmodel.SelectionDataSharedViewModel
import com.brabedor.datatransferapp.filesharing.R
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import databinding.LayoutBackButtonBinding
import databinding.ProcessingIncompleteContactsBinding
import callbacks.BackClickListener
import callbacks.CancelClickListener
import callbacks.ProgressChangeListener
import callbacks.WorkInfoHandler
import callbacks.observeProgress
import callbacks.updateContacts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ProcessingIncompleteContactsFragment :
    Hilt_ProcessingIncompleteContactsFragment(R.layout.fragment_processing_incomplete_contacts) {

    /**
     * Scoped to this fragment, so a new instance is made when the fragment is recreated from
     * scratch; sharedViewModel below is scoped to the activity and outlives it.
     */
    internal val viewModel: ProcessingIncompleteContactsViewModel by viewModels()
    internal val sharedViewModel: SelectionDataSharedViewModel by activityViewModels()

    /**
     * Non-null only between the end of onViewCreated and onDestroyView; the handlers receive this
     * fragment or the binding itself.
     */
    internal var binding: ProcessingIncompleteContactsBinding? = null
    private var isSetupDone = false
    private var stateCounter = 0
    /**
     * Plain scopes not tied to any lifecycle, so work in them keeps running after the view or
     * fragment is gone unless cancelled explicitly.
     */
    private val collectScope = CoroutineScope(Dispatchers.IO)
    private val updateScope = CoroutineScope(Dispatchers.IO)

    /**
     * Dropping the binding lets the old view tree be collected while the fragment instance stays
     * on the back stack.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each lookup below first sets missingId to the id it checks, so if that view is absent
        // the exception at the end names it; e.g. a missing progress_tv leaves missingId at
        // R.id.progress_tv.
        var missingId = R.id.btn_cancel
        val btnCancel = ViewBindings.findChildViewById<TextView>(view, R.id.btn_cancel)
        if (btnCancel != null) {
            missingId = R.id.dp_analyze
            val dpAnalyze = ViewBindings.findChildViewById<CircularProgressBar>(view, R.id.dp_analyze)
            if (dpAnalyze != null) {
                missingId = R.id.layout_back_button
                val backButtonView = ViewBindings.findChildViewById<View>(view, R.id.layout_back_button)
                if (backButtonView != null) {
                    val backButton = backButtonView as ImageButton
                    // The same ImageButton is passed as both arguments, so the binding's root and
                    // its backButton are one view.
                    val layoutBackButton = LayoutBackButtonBinding(backButton, backButton)
                    missingId = R.id.progress_title_tv
                    val progressTitleTv = ViewBindings.findChildViewById<TextView>(view, R.id.progress_title_tv)
                    if (progressTitleTv != null) {
                        missingId = R.id.progress_tv
                        val progressTv = ViewBindings.findChildViewById<TextView>(view, R.id.progress_tv)
                        if (progressTv != null) {
                            missingId = R.id.textView
                            // textView must exist but is not stored in the binding.
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.textView) != null) {
                                // the root view has to be a ConstraintLayout
                                view as ConstraintLayout
                                binding = ProcessingIncompleteContactsBinding(
                                    btnCancel,
                                    dpAnalyze,
                                    layoutBackButton,
                                    progressTitleTv,
                                    progressTv
                                )
                                // creates the view model
                                viewModel
                                binding!!.btnCancel.setOnClickListener(CancelClickListener(this))
                                // Observing with viewLifecycleOwner removes the observer when the
                                // view is destroyed, so WorkInfoHandler never runs against a null
                                // binding.
                                WorkManager.getInstance(
                                    requireContext()
                                ).getWorkInfosByTagLiveData("backup_work_manager_tag").observe(
                                    viewLifecycleOwner,
                                    Observer(WorkInfoHandler(this))
                                )

                                // The block suspends while the view lifecycle is below STARTED and
                                // is cancelled when the view is destroyed.
                                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                                    observeProgress()
                                }

                                binding!!.dpAnalyze.onProgressChangeListener =
                                    ProgressChangeListener(
                                        binding!!,
                                        this
                                    )


                                binding!!.layoutBackButton.backButton.setOnClickListener(BackClickListener(this))
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; getResourceName turns the id into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created enabled, so it takes every system back press while registered.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        }
        // Passing the fragment as owner makes the callback active only while the fragment is at
        // least started and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    fun navigateBack() {
        // The outer coroutine only starts the update and returns, so it does not wait for
        // updateContacts to finish.
        lifecycleScope.launch {
            updateScope.launch {
                updateContacts()
            }

            // A cancelled scope stays cancelled, so nothing launched into collectScope afterwards
            // will run.
            collectScope.cancel()
        }
    }

}
