package app.navigation3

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
import com.brabedor.datatransferapp.filesharing.R

/** The receiver's screen while it waits for the sender to start, as the destination of that name calls it. */
@Composable
fun WaitingForSenderScreen(navController: NavController, eventListener: AdEventListener) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(stringResource(R.string.smart_share))
        Text(stringResource(R.string.please_wait))
    }
}
