package app.ui.screens

import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.zalrozo.beam.clutterfly.presentation.details.MediaInformationVM
import com.zalrozo.storage.engine.api.old.model.MediaEntity

/**
 * The storage cleaner's media details dialog, as MediaInformationDialogDestination calls it: the
 * details of [mediaEntityModel] that its view model (MediaInformationVM, which the DI builds with
 * the route's arguments) holds: name, size, date, location and resolution, and, for a picture, the
 * camera, megapixels and other EXIF information once read.
 */
@Composable
fun ScreenComposables.MediaInformationScreen(navController: DestinationsNavigator, mediaEntityModel: MediaEntity) {
    // The dialog's context wraps the activity, whose factory builds the view model.
    var activity = LocalContext.current
    while (activity !is ComponentActivity) activity = (activity as ContextWrapper).baseContext
    val vm: MediaInformationVM = viewModel(factory = activity.defaultViewModelProviderFactory)
    val info = vm.infoState.value
    Column(Modifier.padding(16.dp)) {
        Text(info.name)
        Text(info.size)
        Text(info.date)
        Text(info.pathOrBucket)
        Text(info.resolution)
        if (info.shouldShowAdditionalPanel) {
            Text(info.camera)
            Text(info.megaPixel)
            Text(info.otherInformation)
        }
    }
}
