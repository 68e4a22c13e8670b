package oc

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.findFragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.work.WorkInfo
import ac.FragmentProcessingElvaTiaBinding
import com.zalrozo.beam.contactscleaner.ui.manual_cleanup.processing.ProcessingElvaTiaFragment

// The manual cleanup processing screen's steps, as its fragment hands them on.

/** System back leaves the screen. */
class ProgressObserver(private val fragment: ProcessingElvaTiaFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.findNavController().navigateUp()
    }
}

/** Cancel leaves the screen. */
class CancelClickListener(private val fragment: ProcessingElvaTiaFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.findNavController().navigateUp()
    }
}

/** The back button leaves the screen. */
class BackClickListener(private val fragment: ProcessingElvaTiaFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.findNavController().navigateUp()
    }
}

/** Once the backup made before the deletion has succeeded, the picked contacts are deleted. */
class WorkInfoHandler(private val fragment: ProcessingElvaTiaFragment) : Observer<List<WorkInfo>> {
    override fun onChanged(value: List<WorkInfo>) {
        if (value.any { it.state == WorkInfo.State.SUCCEEDED }) fragment.startAnalysis()
    }
}

/** At 100 the screen goes on (its collectors wait for the picked contacts, then move on). */
class ProgressChangeListener(private val binding: FragmentProcessingElvaTiaBinding) : (Float) -> Unit {
    override fun invoke(progress: Float) {
        if (progress >= 100f) binding.dpAnalyze.findFragment<ProcessingElvaTiaFragment>().startCollectors()
    }
}
