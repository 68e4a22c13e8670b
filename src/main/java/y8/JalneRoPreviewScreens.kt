package y8

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui3.WindowSize
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import com.zalrozo.beam.clutterfly.presentation.media_groups.JalneRoVM
import model.DialogResult
import model.MediaToggled
import navresult.ValueWrapper

/** The media group screen's preview (JalneRoPreviewDestination). */
object JalneRoPreviewScreens {
    /**
     * The medium that the media group's viewer opens ([JalneRoVM.selectedMedia]): its name, a tap
     * toggling its selection (MediaToggled); the dialog's answer goes to the view model.
     */
    @Composable
    fun JalneRoPreview(
        navigator: DestinationsNavigator,
        resultRecipient: ResultRecipient<*, Boolean>,
        windowSize: WindowSize,
        viewModel: JalneRoVM,
    ) {
        resultRecipient.onNavResult { if (it is NavResult.Value) viewModel.onEvent(DialogResult(ValueWrapper(it.value), false)) }
        Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
            viewModel.selectedMedia?.let { media ->
                Text(media.name.orEmpty(), Modifier.clickable { viewModel.onEvent(MediaToggled(media, media.isSelected)) })
            }
        }
    }
}
