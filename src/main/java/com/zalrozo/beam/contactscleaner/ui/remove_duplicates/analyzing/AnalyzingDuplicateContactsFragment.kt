/*
 * Shows the duplicate-contacts analyzing screen: onViewCreated binds the cancel button, circular
 * progress bar and two text views by hand, then attaches a click listener and a progress-change
 * listener to them. onStart launches two coroutine jobs on the lifecycle scope, and onStop cancels
 * and clears them. The view model is shared with the host activity. The binding lives from
 * onViewCreated until onDestroyView clears it.
 */
package com.zalrozo.beam.contactscleaner.ui.remove_duplicates.analyzing

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.zalrozo.beam.contactscleaner.viewmodel.ContactsFetcherViewModel
import com.brabedor.datatransferapp.filesharing.R
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import androidx.viewbinding.ViewBindings
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import databinding.AnalyzingDuplicateBinding
import duplicates.CancelClickListener
import duplicates.FetchProgressCollector
import duplicates.FetchStateCollector
import duplicates.ProgressChangeListener
import navigation.NavControllerProvider

class AnalyzingDuplicateContactsFragment: Hilt_AnalyzingDuplicateContactsFragment(
    R.layout.fragment_analyzing_duplicate
) {

    /**
     * Assigned only after every required view is found, and reset in onDestroyView, so it is
     * non-null only while the view exists.
     */
    var _binding: AnalyzingDuplicateBinding? = null

    /**
     * Kept so onStop can cancel them; each onStart replaces them with new jobs.
     */
    private var stateJob: Job? = null
    private var progressJob: Job? = null

    /**
     * Scoped to the host activity, so it outlives this fragment's view and is shared with that
     * activity's other fragments.
     */
    val viewModel: ContactsFetcherViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {

                override fun handleOnBackPressed() {
                    // Handle the back button event
                    NavControllerProvider.findNavController(this@AnalyzingDuplicateContactsFragment).navigateUp()
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        stateJob = lifecycleScope.launchWhenStarted(FetchStateCollector(this, null))
        progressJob = lifecycleScope.launchWhenStarted(FetchProgressCollector(this, null))
    }

    override fun onStop() {
        // Cancelling rather than relying on launchWhenStarted's pausing means each restart begins
        // new collectors.
        stateJob?.cancel()
        progressJob?.cancel()
        stateJob = null
        progressJob = null
        super.onStop()
    }

    override fun onViewCreated(
        rootView: View,
        savedInstanceState: Bundle?
    ) {
        // Look up each required view; the id of the first missing one is reported
        var missingId = R.id.btn_cancel
        // missingId is set before each lookup, so the throw names the first absent view; e.g. if
        // dp_analyze is missing, the message names dp_analyze.
        val cancelButton = ViewBindings.findChildViewById<View>(rootView, R.id.btn_cancel) as TextView?
        if (cancelButton != null) {
            missingId = R.id.dp_analyze
            val progressBar = ViewBindings.findChildViewById<View>(rootView, R.id.dp_analyze) as CircularProgressBar?
            if (progressBar != null) {
                missingId = R.id.layout_back_button
                val backButtonView = ViewBindings.findChildViewById<View>(rootView, R.id.layout_back_button)
                if (backButtonView != null) {
                    // Check-only cast: throws ClassCastException if the view is not an
                    // ImageButton, and the view is not kept in the binding.
                    backButtonView as ImageButton
                    missingId = R.id.progress_title_tv
                    val progressTitle = ViewBindings.findChildViewById<View>(rootView, R.id.progress_title_tv) as TextView?
                    if (progressTitle != null) {
                        missingId = R.id.progress_tv
                        val progressText = ViewBindings.findChildViewById<View>(rootView, R.id.progress_tv) as TextView?
                        if (progressText != null) {
                            missingId = R.id.textView
                            // textView is only checked for presence and is not passed to the
                            // binding.
                            if (ViewBindings.findChildViewById<View>(rootView, R.id.textView) as TextView? != null) {
                                rootView as ConstraintLayout
                                _binding = AnalyzingDuplicateBinding(cancelButton, progressBar, progressTitle, progressText)

                                cancelButton.setOnClickListener(CancelClickListener(this@AnalyzingDuplicateContactsFragment))

                                // The !! cannot fail because _binding was assigned just above.
                                val binding = _binding!!
                                binding.bar.onProgressChangeListener = ProgressChangeListener(binding, this)
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the id's full resource
        // name.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    companion object {
        const val DEFAULT_REQUEST_ID = 0
    }

}
