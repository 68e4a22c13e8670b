package com.zalrozo.beam.dashboard.activities.feedback

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.feedback.FeedbackLoader
import app.feedback.UiStateUpdater
import app.navigation.CloseEvent
import app.navigation.LaunchIntent
import app.navigation.NavigateWithUri
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.common.ui.dialog.compose.ConfigurationDialog
import kotlinx.coroutines.launch

/** The activity's view model, as its viewModels() delegate holds it. */
private fun FeedbackActivity.feedbackViewModel(): FeedbackViewModel =
    ViewModelProvider(this)[FeedbackViewModel::class.java]

/**
 * The feedback form: the sender's email, the message and whether the app's logs go along; the
 * send button is on once the form is valid (UiStateUpdater), and sending shows its progress, then
 * the sent or the error dialog (FeedbackLoader).
 */
@Composable
fun FeedbackContent(activity: FeedbackActivity) {
    val viewModel = remember(activity) { activity.feedbackViewModel() }
    val state by viewModel.uiState.collectAsState()
    Column(
        Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(stringResource(R.string.feedback))
        OutlinedTextField(
            value = state.email,
            onValueChange = { viewModel.updateState(UiStateUpdater(it, viewModel, 0)) },
            label = { Text(stringResource(R.string.email)) },
            modifier = Modifier.fillMaxWidth()
        )
        OutlinedTextField(
            value = state.message,
            onValueChange = { viewModel.updateState(UiStateUpdater(it, viewModel, 1)) },
            label = { Text(stringResource(R.string.feedback_and_comments)) },
            modifier = Modifier.fillMaxWidth()
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(
                checked = state.attachLogs,
                onCheckedChange = { checked -> viewModel.updateState { copy(attachLogs = checked) } }
            )
            Text(stringResource(R.string.attach_logs))
        }
        Button(
            onClick = { viewModel.viewModelScope.launch(viewModel.dispatcher.io) { FeedbackLoader(viewModel).load() } },
            enabled = state.isSubmitButtonEnabled && !state.loading,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(stringResource(R.string.btn_submit))
        }
        if (state.loading) {
            CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
        }
    }
    state.dialogConfiguration?.let { ConfigurationDialog(it) }
}

/** Carries out the view model's one-off events: close the screen, or open an intent or a link. */
suspend fun collectFeedbackEvents(activity: FeedbackActivity) {
    activity.feedbackViewModel().eventFlow.collect { event ->
        when (event) {
            CloseEvent -> activity.finish()
            is LaunchIntent -> activity.startActivity(event.intent)
            is NavigateWithUri -> activity.startActivity(Intent(Intent.ACTION_VIEW, event.uri))
            else -> Unit
        }
    }
}
