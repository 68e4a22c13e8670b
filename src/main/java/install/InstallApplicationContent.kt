package install

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import app.ui.shared.AppInstallItem
import app.ui3.WindowSize
import applications.ui.ApplicationUiState
import com.zalrozo.beam.clone.presentation.pending.install_application.InstallApplicationVM

/** The install screen's list: a row for each received application; a row's Install installs it with [context]. */
@Composable
fun InstallApplicationContent(uiState: State<ApplicationUiState>, windowSize: WindowSize, vm: InstallApplicationVM, context: Context) {
    LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        items(uiState.value.applications) { item ->
            AppInstallItem(item as AppInstall, windowSize.width) { vm.install(context, it) }
        }
    }
}
