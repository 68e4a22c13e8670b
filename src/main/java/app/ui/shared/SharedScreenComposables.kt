package app.ui.shared

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.media.ui.OnDialogResult
import app.media.ui.OnItemSelectedFromPreview
import app.ui3.WindowSize
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import com.zalrozo.beam.clutterfly.presentation.media_list.MediaListVM
import navresult.ValueWrapper

/** The media list screen's preview (MediaListPreviewDestination). */
object SharedScreenComposables {
    /**
     * The medium that the media list's viewer opens ([MediaListVM.selectedMedia]): its name, a tap
     * toggling its selection (OnItemSelectedFromPreview); the delete dialog's answer goes to the
     * view model as given in the preview (OnDialogResult).
     */
    @Composable
    fun MediaListPreviewScreen(
        navController: DestinationsNavigator,
        removeDialogOnWeb: ResultRecipient<*, Boolean>,
        windowSize: WindowSize,
        viewModel: MediaListVM,
    ) {
        removeDialogOnWeb.onNavResult { if (it is NavResult.Value) viewModel.onEvent(OnDialogResult(ValueWrapper(it.value), true)) }
        Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
            viewModel.selectedMedia?.let { media ->
                Text(media.name.orEmpty(), Modifier.clickable { viewModel.onEvent(OnItemSelectedFromPreview(media, media.isSelected)) })
            }
        }
    }
}
