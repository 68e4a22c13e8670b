package com.zalrozo.beam.contactscleaner.ui.manual_cleanup.processing

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brabedor.datatransferapp.filesharing.R

/** The manual cleanup processing screen's way on: the merge list, with the kind of duplicates it came from. */
object ProcessingElvaTiaFragmentDirections {
    fun actionProcessingElvaTiaFragmentToMergeFragment(step: CurrentDuplicatesType): NavDirections = object : NavDirections {
        override val actionId = R.id.velriTiaFragment
        override val arguments = Bundle().apply { putSerializable("step", step) }
    }
}

/** The kind of duplicates the manual cleanup handled (SelectionDataSharedViewModel.selectedOption). */
enum class CurrentDuplicatesType {
    DUPLICATE_NUMBERS,
}
