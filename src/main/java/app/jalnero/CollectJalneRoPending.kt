package app.jalnero

import com.zalrozo.beam.clutterfly.presentation.util.MediaType

// CollectJalneRo's branches for duplicate videos, similar and related images (moved unchanged, so
// that the duplicate images' collection builds): the media container's duplicateVideoRepository,
// similarMediaRepository and relatedMediaRepository and their observers stand nowhere. Not in
// the build (not-in-build.txt).
// (Branches of CollectJalneRo.invoke's `when (viewModel.mediaType)`; they go back before its else.)
private fun CollectJalneRo.invokePending(clutterFlyCore: Any, mediaType: MediaType) = when (mediaType) {
            is MediaType.DuplicateVideos -> clutterFlyCore.duplicateVideoRepository.observeDuplicateVideoMedia()
            is MediaType.SimilarImages -> clutterFlyCore.similarMediaRepository.observeSimilarMedia()
            is MediaType.RelatedImages -> clutterFlyCore.relatedMediaRepository.observeRelatedImageMedia()
            else -> null
}
