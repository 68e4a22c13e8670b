/*
 * Builds the home screen's rows from the view model's current items and trims each section's media
 * to a preview size set by the window size class. For each entry in a section, it looks up the
 * analysed media by type, keeps a few items (fewer on compact windows) and wraps them with a
 * MediaType that carries the group count. Entries with no items are dropped unless analysis is
 * still running. When a section ends up empty, it is removed together with the header before it.
 */
package app.home2

import app.media.analysis.*
import app.ui3.WindowSizeClass
import com.zalrozo.beam.clutterfly.presentation.home.HomeVM
import com.zalrozo.beam.clutterfly.presentation.util.MediaType

class MediaListBuilder(
    private val homeVM: HomeVM,
    private val filter: MediaWithAnalyzing
) {
    fun build(): List<ComposeDestination> {
        val vm = homeVM
        val r = vm.homeItemsProvider
        // A null loader counts as Compact, which selects the smaller preview sizes.
        val z = vm.loader ?: WindowSizeClass.Compact
        val value = vm.itemsState.value
        val c = filter
        val a1 = c.mediaTypes
        val compact = z == WindowSizeClass.Compact

        // Headers are dropped unless the section after them has items; empty sections are dropped too.
        val emptyMediaIndices = ArrayList<Int>()
        val filtered1 = value.mapIndexedNotNull { index, a ->
            when (a) {
                is MediaListData -> {
                    // Compact windows keep 8 items for all media, 4 for blur, screenshots, notes
                    // and image groups, and 1 for duplicate videos and messenger apps; other
                    // windows keep 10. Grouped types keep only the first item of each group, so 4
                    // duplicate-image groups give 4 images.
                    val list = a.items.mapNotNull { c1 ->
                        val items = when (val media = r.findItemByMediaType(a1, c1.mediaType)) {
                            is AllMedia -> media.media.take(if (compact) 8 else 10)
                            is BlurImages -> media.media.take(if (compact) 4 else 10)
                            is DuplicateImages -> media.media.take(if (compact) 4 else 10).map { it.first() }
                            is DuplicateVideos -> media.media.take(if (compact) 1 else 10).map { it.first() }
                            is Facebook -> media.media.take(if (compact) 1 else 10)
                            is Line -> media.media.take(if (compact) 1 else 10)
                            is Notes -> media.media.take(if (compact) 4 else 10)
                            is RelatedImages -> media.media.take(if (compact) 4 else 10).map { it.first() }
                            is ScreenShots -> media.media.take(if (compact) 4 else 10)
                            is Signal -> media.media.take(if (compact) 1 else 10)
                            is SimilarImages -> media.media.take(if (compact) 4 else 10).map { it.first() }
                            is Telegram -> media.media.take(if (compact) 1 else 10)
                            is WeChat -> media.media.take(if (compact) 1 else 10)
                            is Whatsapp -> media.media.take(if (compact) 1 else 10)
                            else -> throw NoWhenBranchMatchedException()
                        }

                        // While c.isAnalyzing is true, an entry with no items is still kept, so
                        // its section stays in the list.
                        if (items.isEmpty() && !c.isAnalyzing) {
                            null
                        } else {
                            // The same lookup runs again so that the result's group count can be
                            // wrapped in the matching MediaType.
                            val mediaType = when (val item = r.findItemByMediaType(a1, c1.mediaType)) {
                                is AllMedia -> MediaType.AllMedia(item.getGroupCount())
                                is BlurImages -> MediaType.BlurImages(item.getGroupCount())
                                is DuplicateImages -> MediaType.DuplicateImages(item.getGroupCount())
                                is DuplicateVideos -> MediaType.DuplicateVideos(item.getGroupCount())
                                is Facebook -> MediaType.Facebook(item.getGroupCount())
                                is Line -> MediaType.Line(item.getGroupCount())
                                is Notes -> MediaType.Notes(item.getGroupCount())
                                is RelatedImages -> MediaType.RelatedImages(item.getGroupCount())
                                is ScreenShots -> MediaType.ScreenShots(item.getGroupCount())
                                is Signal -> MediaType.Signal(item.getGroupCount())
                                is SimilarImages -> MediaType.SimilarImages(item.getGroupCount())
                                is Telegram -> MediaType.Telegram(item.getGroupCount())
                                is WeChat -> MediaType.WeChat(item.getGroupCount())
                                is Whatsapp -> MediaType.Whatsapp(item.getGroupCount())
                                else -> throw NoWhenBranchMatchedException()
                            }

                            HomeScreenDataItem(
                                titleRes = c1.titleRes,
                                mediaType = mediaType,
                                items = items
                            )
                        }
                    }

                    val updated = a.copy(items = list)
                    if (updated.items.isNotEmpty()) {
                        // removeLast drops the most recently recorded index, which is expected to
                        // be this section's header, so both rows stay. For example, rows [header
                        // 0, filled section 1, header 2, empty section 3] record [0], then [],
                        // then [2], then [2, 3], which leaves rows 0 and 1.
                        emptyMediaIndices.removeLast()
                    } else {
                        // The empty section's own index joins its header's, so both are removed.
                        emptyMediaIndices.add(index)
                    }
                    updated
                }
                is HeaderItem -> {
                    emptyMediaIndices.add(index)
                    a
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Every branch above returns a non-null row, so filtered1 keeps the original indices and
        // the recorded indices match its positions.
        return filtered1.filterIndexed { index, _ ->
            !emptyMediaIndices.contains(index)
        }
    }
}
