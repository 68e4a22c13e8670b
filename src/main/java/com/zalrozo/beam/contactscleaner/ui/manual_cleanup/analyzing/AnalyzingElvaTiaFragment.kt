/*
 * Shows the progress of a contact analysis run by an activity-scoped view model and records its
 * results there. When the view is created, its child views are looked up by hand and wrapped in a
 * binding. The cancel button, the back button and the system back action are wired up at the same
 * time. On the first resume after the view exists, the analysis starts and two coroutines collect
 * its progress and results flows. Clearing the binding and the start flag in onDestroyView lets a
 * recreated view run the analysis again.
 */
package com.zalrozo.beam.contactscleaner.ui.manual_cleanup.analyzing

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.zalrozo.beam.contactscleaner.viewmodel.ContactsFetcherViewModel
import com.brabedor.datatransferapp.filesharing.R
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import databinding.BackButtonBinding
import databinding.FragmentAnalyzingManualCleanupBinding

class AnalyzingElvaTiaFragment : Hilt_AnalyzingElvaTiaFragment(R.layout.fragment_analyzing_manual_cleanup) {

    /**
     * Scoped to the activity, so the cancel flag and the stored results are shared beyond this
     * fragment's lifetime.
     */
    private val viewModel by activityViewModels<ContactsFetcherViewModel>()
    /**
     * Nulled in onDestroyView, which is why the flow collectors reach the views through safe
     * calls.
     */
    private var binding: FragmentAnalyzingManualCleanupBinding? = null
    /**
     * Stops later resumes from restarting the analysis or adding duplicate collectors while the
     * same view exists.
     */
    private var analysisStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enabled from the start, so the system back action always uses the same upward navigation
        // as the on-screen back button.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Views are bound by hand; `id` holds the view being looked up for the error message.
        var id = R.id.btn_cancel
        // Each lookup is nested in the previous one; the first null leaves `id` set to that view's
        // ID and falls through to the throw.
        val btnCancel = ViewBindings.findChildViewById<TextView>(view, id)
        if (btnCancel != null) {
            id = R.id.dp_analyze
            val dpAnalyze = ViewBindings.findChildViewById<CircularProgressBar>(view, id)
            if (dpAnalyze != null) {
                id = R.id.layout_back_button
                val layoutBackButtonView = ViewBindings.findChildViewById<View>(view, id)
                if (layoutBackButtonView != null) {
                    val backButton = layoutBackButtonView as ImageButton
                    val layoutBackButton = BackButtonBinding(backButton, backButton)
                    id = R.id.progress_title_tv
                    val progressTitleTv = ViewBindings.findChildViewById<TextView>(view, id)
                    if (progressTitleTv != null) {
                        id = R.id.progress_tv
                        val progressTv = ViewBindings.findChildViewById<TextView>(view, id)
                        if (progressTv != null) {
                            // This view is only checked for presence and is not kept in the
                            // binding.
                            id = R.id.textView
                            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                // The root view must be a ConstraintLayout.
                                val rootLayout = view as ConstraintLayout
                                binding = FragmentAnalyzingManualCleanupBinding(
                                    btnCancel, dpAnalyze, layoutBackButton, progressTitleTv, progressTv
                                )
                                binding!!

                                btnCancel.setOnClickListener {
                                    // The flag is only set once, so repeated taps do nothing after
                                    // the first.
                                    if (!viewModel.shouldCancel) {
                                        viewModel.changeCancelListener(true)
                                    }
                                }

                                binding!!.layoutBackButton.btnBack.setOnClickListener {
                                    navigateBack()
                                }

                                val currentBinding = binding!!
                                // The text follows each animated value of the bar, truncated to an
                                // integer, so 42.7 shows as "42".
                                currentBinding.dpAnalyze.onProgressChangeListener = { progress ->
                                    currentBinding.progressTv.text = progress.toInt().toString()
                                }
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    override fun onResume() {
        super.onResume()
        if (analysisStarted) return
        analysisStarted = true

        // Analysis is started from inside the first block, and results are collected in a separate
        // coroutine.
        lifecycleScope.launchWhenStarted {
            collectAnalyzeProgress()
        }
        lifecycleScope.launchWhenStarted {
            collectAnalyzeResults()
        }
    }

    private fun collectAnalyzeProgress() {
        // The analysis is requested before its progress flow is subscribed to.
        viewModel.analyzeContacts()
        viewModel.analyzeContactsProgress.collectLatestLifecycleFlow(viewLifecycleOwner) { progress ->
            if (progress.progress == 99) {
                binding?.dpAnalyze?.setProgressWithAnimation(progress.progress.toFloat(), 200)
            } else {
                binding?.dpAnalyze?.setProgressWithAnimation(progress.progress.toFloat(), 500)
            }
        }
    }

    private fun collectAnalyzeResults() {
        viewModel.analyzeContactsResults.collectLatestLifecycleFlow(viewLifecycleOwner) { results ->
            viewModel.allOptions = results
        }
    }

    override fun onDestroyView() {
        binding = null
        // Reset together with the binding so a new view starts the analysis again.
        analysisStarted = false
        super.onDestroyView()
    }

}
