package utils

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
import ads.AdEventListener
import app.ui3.WindowSize
import com.brabedor.datatransferapp.filesharing.R
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/** The clone receiver's transfer screen as its destination calls it. */
object CapitalizationMapper {

    /** The screen the new phone shows while it receives the old phone's data. */
    @Composable
    fun showReceiverTransferringDataScreen(navigator: DestinationsNavigator, windowSize: WindowSize, adEventListener: AdEventListener) {
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            Text(stringResource(R.string.smart_clone))
            Text(stringResource(R.string.lb_receive))
        }
    }
}
