package app.flowmap

import app.home2.HomeRow
import app.home2.HomeScreenDataItem
import app.home2.HomeScreenProvider
import app.home2.MediaListData
import app.media.analysis.AllMedia
import app.media.analysis.BlurImages
import app.media.analysis.DuplicateImages
import app.media.analysis.DuplicateVideos
import app.media.analysis.Facebook
import app.media.analysis.Line
import app.media.analysis.Media
import app.media.analysis.MediaGroup
import app.media.analysis.MediaWithAnalyzing
import app.media.analysis.Notes
import app.media.analysis.RelatedImages
import app.media.analysis.ScreenShots
import app.media.analysis.Signal
import app.media.analysis.SimilarImages
import app.media.analysis.Telegram
import app.media.analysis.WeChat
import app.media.analysis.Whatsapp
import app.media.similar.SimilarImageRepository
import app.media7.MediaRepository
import app.ui3.WindowSizeClass
import com.zalrozo.beam.clutterfly.presentation.home.HomeVM
import com.zalrozo.beam.clutterfly.presentation.util.MediaType
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Kind 6: the media database's rows as the storage home's groups, each told as the media screens'
 * queries tell it (MediaUriLoader, MediaQueryRepository, DuplicateMediaRepository, duplicate videos
 * as its duplicate images, SimilarImageRepository's similar images). Related images have no rule:
 * that group stays empty.
 */
@JvmName("mediaGroups")
fun MappedFlow(upstream: Flow<List<MediaEntity>>, repository: MediaRepository, kind: Int): Flow<List<MediaGroup>> {
    require(kind == 6) { "No media groups for kind $kind" }
    return upstream.map { rows ->
        fun of(test: (MediaEntity) -> Boolean) = rows.filter(test).map { it.toMedia() }
        val image = { e: MediaEntity -> e.mimeType.orEmpty().startsWith("image", ignoreCase = true) }
        val bucket = { e: MediaEntity -> e.bucketName.orEmpty() }
        val hashes = rows.groupingBy { it.hashValue }.eachCount()
        listOf(
            AllMedia(of { true }),
            Whatsapp(of { bucket(it).startsWith("WhatsApp", ignoreCase = true) }),
            Facebook(of { bucket(it).equals("Facebook", ignoreCase = true) }),
            Line(of { bucket(it).equals("LINE", ignoreCase = true) }),
            Signal(of { it.name.orEmpty().startsWith("signal", ignoreCase = true) }),
            Telegram(of { bucket(it).equals("Telegram", ignoreCase = true) }),
            WeChat(of { bucket(it).equals("WeChat", ignoreCase = true) }),
            BlurImages(of { image(it) && it.blurValue >= it.clearValue && it.blurValue > it.noteValue && it.blurValue > 0.4f }),
            ScreenShots(of { image(it) && bucket(it).startsWith("Screen", ignoreCase = true) }),
            Notes(of { image(it) && it.noteValue > it.blurValue && it.noteValue > it.clearValue && it.noteValue > 0.5f }),
            DuplicateImages(of { image(it) && it.hashValue.orEmpty() !in listOf("", "no_hash") && (hashes[it.hashValue] ?: 0) > 1 }),
            DuplicateVideos(of { it.mimeType.orEmpty().startsWith("video", ignoreCase = true) && it.hashValue.orEmpty() !in listOf("", "no_hash") && (hashes[it.hashValue] ?: 0) > 1 }),
            SimilarImages(SimilarImageRepository.similarGroups(rows).flatten().map { it.toMedia() }),
            RelatedImages(emptyList()),
        )
    }
}

/** Kind 1: the storage home's rows, each media group's row with its group's count. */
@JvmName("homeRows")
fun MappedFlow(upstream: Flow<MediaWithAnalyzing>, viewModel: HomeVM, kind: Int): Flow<List<HomeRow>> {
    require(kind == 1) { "No home rows for kind $kind" }
    return upstream.map { analysis ->
        viewModel.homeItemsProvider.buildHomeSections(WindowSizeClass.Compact).map { row ->
            if (row !is MediaListData) row else MediaListData(row.data.map { item ->
                (item as HomeScreenDataItem).run {
                    copy(mediaType = mediaType.withCount(HomeScreenProvider.findItemByMediaType(analysis.mediaTypes, mediaType).groupCount))
                }
            })
        }
    }
}

private fun MediaType.withCount(count: Int): MediaType = when (this) {
    is MediaType.AllMedia -> MediaType.AllMedia(count)
    is MediaType.BlurImages -> MediaType.BlurImages(count)
    is MediaType.DuplicateImages -> MediaType.DuplicateImages(count)
    is MediaType.DuplicateVideos -> MediaType.DuplicateVideos(count)
    is MediaType.Facebook -> MediaType.Facebook(count)
    is MediaType.Line -> MediaType.Line(count)
    is MediaType.Notes -> MediaType.Notes(count)
    is MediaType.RelatedImages -> MediaType.RelatedImages(count)
    is MediaType.ScreenShots -> MediaType.ScreenShots(count)
    is MediaType.Signal -> MediaType.Signal(count)
    is MediaType.SimilarImages -> MediaType.SimilarImages(count)
    is MediaType.Telegram -> MediaType.Telegram(count)
    is MediaType.WeChat -> MediaType.WeChat(count)
    is MediaType.Whatsapp -> MediaType.Whatsapp(count)
}

private fun MediaEntity.toMedia() = Media(
    id, name.orEmpty(), title.orEmpty(), size, dateAdded, dateModified, mediaType, mimeType.orEmpty(), uri.orEmpty(),
    bucketName.orEmpty(), path.orEmpty(), videoLength, modifiedMonthAndYearString.orEmpty(), width, height,
    hashValue.orEmpty(), pHashValue.orEmpty(), blurValue, clearValue, noteValue, numOfDuplicates, isSelected,
)
