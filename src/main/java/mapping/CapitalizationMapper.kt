package mapping

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ads.AdEventListener
import app.ui3.WindowSize
import com.brabedor.datatransferapp.filesharing.R
import com.ramcosta.composedestinations.result.ResultRecipient

/** The clone receiver's waiting screen as its destination in app.core.contract calls it. */
object CapitalizationMapper {

    /**
     * The new phone's screen while it waits for the old phone to start sending; [resultRecipient]
     * receives the answer of the sender's connection request dialog.
     */
    @Composable
    fun showWaitingForSender(
        navHostController: NavController,
        resultRecipient: ResultRecipient<*, Boolean>,
        eventsListener: AdEventListener,
        windowSize: WindowSize,
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            Text(stringResource(R.string.smart_clone))
            Text(stringResource(R.string.please_wait))
        }
    }
}
