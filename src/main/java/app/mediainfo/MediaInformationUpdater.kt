/*
 * Fills the media information state with EXIF data for the current entity's path. On success it
 * sets the camera and an exposure summary and keeps every other field.
 */
package app.mediainfo

import android.net.Uri
import com.zalrozo.beam.clutterfly.presentation.details.MediaInformationVM

class MediaInformationUpdater(private val viewModel: MediaInformationVM) {

    suspend fun update() {
        val uri = Uri.parse(viewModel.mediaEntity.path)
        // If no EXIF data is returned, the method returns and the state stays unchanged.
        val mediaExifDetails = viewModel.clutterFlyCore.fileStorage.value.getExifData(uri)
            ?: return

        val oldState = viewModel.infoState.value
        val otherInformation = mediaExifDetails.run {
            "$fNumber  $exposureTime  $focalLength  $isoSpeedRatings"
        }
        viewModel.infoState.value = MediaInformationState(
            uri = oldState.uri,
            name = oldState.name,
            date = oldState.date,
            pathOrBucket = oldState.pathOrBucket,
            size = oldState.size,
            resolution = oldState.resolution,
            camera = mediaExifDetails.camera,
            megaPixel = oldState.megaPixel,
            otherInformation = otherInformation,
            shouldShowAdditionalPanel = oldState.shouldShowAdditionalPanel
        )
    }

}
