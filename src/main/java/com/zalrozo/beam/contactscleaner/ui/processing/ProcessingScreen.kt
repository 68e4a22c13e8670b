package com.zalrozo.beam.contactscleaner.ui.processing

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.contactscleaner.util.CCFeatures

/**
 * The processing screen: what is being done for the feature it was opened for and the view model's
 * progress; once the work is done, the view model's completion text and a continue button that goes
 * back to the cleaner's main screen.
 */
@Composable
fun ProcessingScreen(fragment: ProcessingFragment) {
    val state by fragment.viewModel.uiState.collectAsState()
    val feature = fragment.featureArgs.feature
    val title = when (feature) {
        CCFeatures.DUPLICATE_CONTACT_SCREEN, CCFeatures.MANUAL_CONTACT_SCREEN, CCFeatures.RAW_CONTACTS_SCREEN -> R.string.lb_deleting
        CCFeatures.INCOMPLETE_CONTACT_SCREEN, CCFeatures.MERGE_CONTACT_SCREEN -> R.string.lb_processing
        CCFeatures.BACKUP_AND_RESTORE -> R.string.lb_restoring
    }
    val description = when (feature) {
        CCFeatures.DUPLICATE_CONTACT_SCREEN -> R.string.lb_deleting_duplicate_contacts_description
        CCFeatures.INCOMPLETE_CONTACT_SCREEN, CCFeatures.MERGE_CONTACT_SCREEN, CCFeatures.RAW_CONTACTS_SCREEN -> R.string.lb_processing_description
        CCFeatures.MANUAL_CONTACT_SCREEN -> R.string.lb_deleting_contacts_description
        CCFeatures.BACKUP_AND_RESTORE -> R.string.lb_restoring_contacts_description
    }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(title))
        Text(stringResource(description))
        LinearProgressIndicator(progress = { state.progress / 100f }, modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp))
        Text("${state.progress}%")
        if (state.processingCompleted || state.progress == 100) {
            Text(state.completeDialogDescription, Modifier.padding(vertical = 16.dp))
            Button(onClick = { fragment.findNavController().navigate(R.id.action_processingFragment_to_mainFragment) }) {
                Text(stringResource(R.string.lb_continue))
            }
        }
    }
}
