package com.zalrozo.beam.contactscleaner.ui.remove_incomplete.analyzing

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brabedor.datatransferapp.filesharing.R

/** The remove-incomplete analyzing screen's navigation (Safe Args' form): on to the results. */
object AnalyzingIncompleteContactsFragmentDirections {
    fun actionAnalyzingFragmentToIncompleteResultsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_analyzingFragment_to_incompleteResultsFragment)
}
