package screens

import analytics.EventLogger
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui3.WindowSize
import com.brabedor.datatransferapp.filesharing.R
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel

/** Helpers that the screens share. */
object ScreenComposables {

    /** Logs the event [name] with no parameters. */
    fun trackEvent(logger: EventLogger, name: String) {
        logger.logEvent(name, emptyMap())
    }

    /**
     * The clone's application selection (APkSelectionScreen): the installed applications that the
     * sender dashboard's view model lists, each with whether it is selected; Ok goes back with true.
     */
    @Composable
    fun showSenderDashboard(
        viewModel: SenderDashboardViewModel,
        windowSize: WindowSize,
        backNavigator: ResultBackNavigator<Boolean>,
    ) {
        val state = viewModel.state.collectAsState()
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            state.value.applications.forEach { (application, selected) ->
                Text(application.name + if (selected) " ✓" else "")
            }
            Button(onClick = { backNavigator.navigateBack(result = true) }) {
                Text(stringResource(R.string.ok))
            }
        }
    }
}
