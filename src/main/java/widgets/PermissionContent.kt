package widgets

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.brabedor.datatransferapp.filesharing.R
import onboarding.PermissionsState

/**
 * A permission's consent step: its icon, title and description and a continue button
 * ([onContinue]); back goes to [onBackClick]. [activity] is the screen's host.
 */
@Composable
fun PermissionContent(
    state: PermissionsState,
    @Suppress("UNUSED_PARAMETER") activity: Activity,
    onContinue: () -> Unit,
    onBackClick: () -> Unit,
) {
    BackHandler(onBack = onBackClick)
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Image(painterResource(state.icon), contentDescription = null, modifier = Modifier.size(120.dp))
        Text(state.title)
        Text(state.description)
        Button(onClick = onContinue) { Text(stringResource(R.string.lb_continue)) }
    }
}
