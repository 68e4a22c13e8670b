package app.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.ads.AdEventListener
import app.share2.FileShareHandler
import app.ui3.WindowSize
import com.brabedor.datatransferapp.filesharing.R
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import com.zalrozo.beam.share.presentation.home.BeamHomeScreen

object CapitalizationMapper {
    /**
     * The share's sender connection screen (app.navigation3.SenderConnectionDestination): the texts
     * its sender connection state starts with (the share's SenderConnectionViewModel, which builds
     * it, is not in the build) and the activation code field, whose input goes to [onActivationCode]
     * when one is given.
     */
    @Composable
    fun showSenderConnection(
        navController: DestinationsNavigator,
        adEventListener: AdEventListener,
        windowSize: WindowSize,
        isSenderPhone: ResultRecipient<*, Boolean>,
        onActivationCode: ((String) -> Unit)?,
    ) {
        var activationCode by remember { mutableStateOf("") }
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(stringResource(R.string.smart_share))
            Text(stringResource(R.string.share_sender_qr_description))
            Text(stringResource(R.string.share_sender_activation_code_description))
            OutlinedTextField(
                value = activationCode,
                onValueChange = { activationCode = it; onActivationCode?.invoke(it) },
            )
        }
    }

    /**
     * The share home (app.navigation3.BeamHomeDestination): the share's home screen, its view model
     * in the destination's own store.
     */
    @Composable
    fun showBeamHome(
        navController: DestinationsNavigator,
        fileShareHandler: FileShareHandler,
        adEventListener: AdEventListener,
        customer: Any?,
        windowSize: WindowSize,
    ) {
        BeamHomeScreen(viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current), navigator = object : app.navigator.Navigator {
            override fun navigate(destination: app.contract.Destination) = navController.navigate(destination.route)
        })
    }
}
