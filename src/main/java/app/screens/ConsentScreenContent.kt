package app.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.findNavController
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.contactscleaner.ui.consent.ConsentViewModel
import com.zalrozo.permission.api.model.PermissionType

/**
 * The contacts cleaner's consent screen: its icon, title and description, and a continue button
 * that goes on to the cleaner's main screen once contacts may be read, else to the permission
 * screen (ConsentViewModel.permissionUri).
 */
@Composable
fun ConsentScreenContent(viewModel: ConsentViewModel) {
    val state by viewModel.uiState.collectAsState()
    val view = LocalView.current
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Image(painterResource(state.icon), contentDescription = null, modifier = Modifier.size(120.dp))
        Text(state.title)
        Text(state.description)
        Button(
            enabled = !state.loading,
            onClick = {
                val navController = view.findNavController()
                if (viewModel.permissionManager.hasPermission(PermissionType.READ_CONTACT)) {
                    navController.navigate(R.id.action_consentFragment_to_mainFragment)
                } else {
                    navController.navigate(ConsentViewModel.permissionUri)
                }
            },
        ) {
            Text(stringResource(R.string.lb_continue))
        }
    }
}
