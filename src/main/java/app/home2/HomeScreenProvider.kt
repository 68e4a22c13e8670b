/*
 * Builds and holds the home screen's data as state flows: the UI state and the sectioned list of
 * media categories. buildHomeSections assembles photos, videos, an apps section for installed
 * messaging apps, and all media, in that order. Every category starts at count 0.
 * updateStorageState rewrites the scan flags and intro flag through a compare-and-set loop, so it
 * keeps whatever other writers changed. findItemByMediaType maps a category back to the scan
 * result group of the same kind.
 */
package app.home2

import net.valnelor.PackageChecker as ValueWrapper
import app.json.SupportHolder
import app.prefs.PreferenceStoreImpl
import app.types.PreferenceStore
import app.media.analysis.AllMediaGroup
import app.media.analysis.BlurImagesGroup
import app.media.analysis.DuplicateImagesGroup
import app.media.analysis.DuplicateVideosGroup
import app.media.analysis.FacebookGroup
import app.media.analysis.LineGroup
import app.media.analysis.MediaGroup
import app.media.analysis.NotesGroup
import app.media.analysis.RelatedImagesGroup
import app.media.analysis.ScreenShotsGroup
import app.media.analysis.SignalGroup
import app.media.analysis.SimilarImagesGroup
import app.media.analysis.TelegramGroup
import app.media.analysis.WeChatGroup
import app.media.analysis.WhatsappGroup
import app.ui3.WindowSizeClass
import com.zalrozo.beam.clutterfly.presentation.util.MediaType
import com.brabedor.datatransferapp.filesharing.R
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * updateStorageState casts storage to PreferenceStoreImpl, so storage must be that implementation
 * or the cast throws ClassCastException.
 */
class HomeScreenProvider(
    private val appInstallChecker: ValueWrapper,
    private val stringResource: SupportHolder,
    val storage: PreferenceStore,
) : PopupScreenProvider {
    /**
     * Starts from HomeUiState's defaults. In this class it is changed only through compareAndSet
     * in updateStorageState.
     */
    val state = MutableStateFlow(HomeUiState())

    /** The home list's rows with their media counts, as the last storage scan gave them (MediaResultHandler). */
    val items = MutableStateFlow(emptyList<HomeRow>())

    /**
     * Returns a fresh list on each call, alternating Header and MediaListData rows. Compact
     * windows get the shorter duplicate and media labels. Example: with only WhatsApp and Telegram
     * installed, the result has 8 rows. These are the photos header and its six items, the videos
     * header and duplicate videos, the apps header and [WhatsApp, Telegram], then the all media
     * header and its item. With no app installed, it has 6 rows.
     */
    fun buildHomeSections(windowType: WindowSizeClass): ArrayList<HomeRow> {
        return ArrayList<HomeRow>().apply {
            // All six package checks run on every call, before any row is added.
            val isWhatAppInstalled =
                appInstallChecker.isAppInstalled("com.whatsapp")
            val isFacebookInstalled =
                appInstallChecker.isAppInstalled("com.facebook.katana")
            val isTelegramInstalled =
                appInstallChecker.isAppInstalled("org.telegram.messenger")
            val isSignalInstalled =
                appInstallChecker.isAppInstalled("org.thoughtcrime.securesms")
            val isWeChatInstalled =
                appInstallChecker.isAppInstalled("com.tencent.mm")
            val isLineInstalled =
                appInstallChecker.isAppInstalled("jp.naver.line.android")
            // Each item here has a MediaType count of 0 and an empty mediaList.
            addAll(
                listOf(
                    Header(
                        stringResource.getString(
                            R.string.lb_photos,
                        )
                    ),
                    MediaListData(
                        listOf(
                            HomeScreenDataItem(
                                if (windowType == WindowSizeClass.Compact) R.string.lb_duplicates else R.string.lb_duplicate_photos,
                                MediaType.DuplicateImages(0),
                            ),
                            HomeScreenDataItem(
                                R.string.lb_related,
                                MediaType.RelatedImages(0),
                            ),
                            HomeScreenDataItem(
                                R.string.lb_blur,
                                MediaType.BlurImages(0),
                            ),
                            HomeScreenDataItem(
                                R.string.lb_screenshots,
                                MediaType.ScreenShots(0),
                            ),
                            HomeScreenDataItem(
                                R.string.lb_similar,
                                MediaType.SimilarImages(0),
                            ),
                            HomeScreenDataItem(
                                R.string.lb_notes,
                                MediaType.Notes(0),
                            ),
                        )
                    ),
                    Header(
                        stringResource.getString(
                            R.string.videos,
                        )
                    ),
                    MediaListData(
                        listOf(
                            HomeScreenDataItem(
                                if (windowType == WindowSizeClass.Compact) R.string.lb_duplicates else R.string.lb_duplicate_videos,
                                MediaType.DuplicateVideos(0)
                            ),
                        )
                    ),
                )
            )
            // The apps header is added only when at least one app is installed, so the list never
            // shows an empty apps section.
            if (isFacebookInstalled || isLineInstalled || isSignalInstalled || isWeChatInstalled || isWhatAppInstalled || isTelegramInstalled) {
                // The apps row always runs in this order: WhatsApp, Facebook, Signal, Line,
                // Telegram, WeChat. The order of the checks above has no effect on it.
                val list = ArrayList<HomeScreenDataItem>()
                if (isWhatAppInstalled) {
                    list.add(HomeScreenDataItem(R.string.whatsapp, MediaType.Whatsapp(0)))
                }
                if (isFacebookInstalled) {
                    list.add(HomeScreenDataItem(R.string.lb_facebook, MediaType.Facebook(0)))
                }
                if (isSignalInstalled) {
                    list.add(HomeScreenDataItem(R.string.lb_signal, MediaType.Signal(0)))
                }
                if (isLineInstalled) {
                    list.add(HomeScreenDataItem(R.string.lb_line, MediaType.Line(0)))
                }
                if (isTelegramInstalled) {
                    list.add(HomeScreenDataItem(R.string.lb_telegram, MediaType.Telegram(0)))
                }
                if (isWeChatInstalled) {
                    list.add(HomeScreenDataItem(R.string.lb_wechat, MediaType.WeChat(0)))
                }
                add(
                    Header(
                        stringResource.getString(
                            R.string.lb_apps,
                        )
                    )
                )
                add(MediaListData(list))
            }
            // All media always comes last, after the apps section when there is one.
            add(
                Header(
                    stringResource.getString(
                        R.string.lb_all_media,
                    )
                )
            )
            add(
                MediaListData(
                    listOf(
                        HomeScreenDataItem(
                            if (windowType == WindowSizeClass.Compact) R.string.lb_media else R.string.lb_all_media,
                            MediaType.AllMedia(0)
                        )
                    )
                )
            )
        }
    }


    /**
     * Retries until no other writer has changed state between the read and the set. Each retry
     * also reloads the preference. The home state's analyzing flags (canPreview the storage
     * scan's, as HomeFlagCollector's mode 1 sets it, the other two the pictures' and the videos')
     * and its intro; the rest keep their values.
     */
    fun updateStorageState(canPreview: Boolean, _isStorageLoading: Boolean, _isLoading: Boolean) {
        // MutableStateFlow.compareAndSet compares by equals. A concurrent write that leaves an
        // equal HomeUiState therefore does not force another round.
        var stateFlowValue: HomeUiState
        do {
            // Example for the intro: key unset and canPreview false gives true. Once
            // HomeActionHandler has saved false, or whenever canPreview is true, it gives false.
            stateFlowValue = state.value
            // Fields not passed here keep their current values.
            val result = HomeUiState(
                stateFlowValue.totalMediaCount,
                canPreview,
                _isStorageLoading,
                _isLoading,
                ((storage as PreferenceStoreImpl).load(Boolean::class.java, "StorageHomeScreenIntro") ?: true) && !canPreview,
                stateFlowValue.showHomeUiContent,
                stateFlowValue.loading,
            )
        } while (!state.compareAndSet(stateFlowValue, result))
    }

    companion object {
        /**
         * Only the subtype of mediaType matters; its count is ignored. first throws
         * NoSuchElementException when no group of the matching kind is in items. If there are
         * several, the earliest in the list is returned.
         */
        @JvmStatic
        fun findItemByMediaType(
            items: List<MediaGroup>,
            mediaType: MediaType,
        ): MediaGroup {
            // This when is used as an expression with no else, so every MediaType subtype needs a
            // branch here.
            return when (mediaType) {
                is MediaType.AllMedia -> items.first { it is AllMediaGroup }
                is MediaType.BlurImages -> items.first { it is BlurImagesGroup }
                is MediaType.DuplicateImages -> items.first { it is DuplicateImagesGroup }
                is MediaType.DuplicateVideos -> items.first { it is DuplicateVideosGroup }
                is MediaType.Facebook -> items.first { it is FacebookGroup }
                is MediaType.Line -> items.first { it is LineGroup }
                is MediaType.Notes -> items.first { it is NotesGroup }
                is MediaType.RelatedImages -> items.first { it is RelatedImagesGroup }
                is MediaType.ScreenShots -> items.first { it is ScreenShotsGroup }
                is MediaType.Signal -> items.first { it is SignalGroup }
                is MediaType.SimilarImages -> items.first { it is SimilarImagesGroup }
                is MediaType.Telegram -> items.first { it is TelegramGroup }
                is MediaType.WeChat -> items.first { it is WeChatGroup }
                is MediaType.Whatsapp -> items.first { it is WhatsappGroup }
            }
        }
    }
}
