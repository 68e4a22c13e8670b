/*
 * Dispatches one Compose content callback to one of many composables or activity renderContent
 * methods, chosen by switchId. It passes the three captured values, the composer and a
 * changed-flags value derived from flags. invoke only forwards to renderContent, so the object can
 * be handed wherever a (Composer, Int) -> Unit content lambda is expected. Branches 20 and 21
 * differ from the rest: they read the composer's changed bits to return early, and they hand flags
 * straight to IconLabels.iconLabel.
 */
package app.compose.lazy

import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.helpers.UiHelpers
import category.FileCategory
import com.zalrozo.battery.optimizer.ui.activity.BatteryMainActivity
import com.zalrozo.beam.clone.presentation.activity.CloneTransferActivity
import com.zalrozo.beam.clone.presentation.activity.BradeVanMainActivity
import com.zalrozo.beam.clutterfly.presentation.activity.StorageActivity
import com.zalrozo.beam.dashboard.activities.tutorial.TutorialViewModel
import com.zalrozo.beam.share.presentation.activity.BeamMainActivity
import com.zalrozo.beam.share.presentation.activity.ShareTransferActivity
import com.zalrozo.bookmarks.ui.ui.activity.main.BookmarksActivity
import com.zalrozo.network.information.ui.activity.NetworkInformationActivity
import com.brabedor.datatransferapp.filesharing.R
import composables.ListComposables
import data.ScreenData
import entries.EntryGroup
import entries.EntryItem
import host.ScreenHost
import lists.ListSource
import media.MediaKind
import options.ScreenOptions
import screens.ContentScreens
import sections.EntrySections
import state.ScreenState
import tutorial.TutorialScreens
import widgets.IconLabels

/**
 * Composable content lambda; [switchId] selects which composable is rendered with the
 * captured [receiver], [arg1] and [arg2].
 */
class ComposeContentLambda(
    val receiver: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val flags: Int,
    val switchId: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Compose supplies the composer and its changed bits. Only branches 20 and 21 read changed;
     * every other branch uses the captured flags instead.
     */
    override fun invoke(composer: Composer, changed: Int) {
        renderContent(composer, changed)
    }

    fun renderContent(composer: Composer, changed: Int) {
        // Fetched before the when so that branches 20 and 21 share it as the fallback icon.
        val videoIcon = R.drawable.ic_video
        // switchId picks the target and the types receiver, arg1 and arg2 are cast to, so a
        // mismatched switchId and captured values fails with ClassCastException. Any switchId
        // outside 0..28 falls to entryItemSection. Most branches pass flags with bit 0 set through
        // xu.ChangedFlags.Y.
        when (switchId) {
            // In branches 0 to 7, receiver, arg1 and arg2 are passed in that order as the first
            // three arguments to lazy layout, state, platform and navigation composables.
            0 -> androidx.compose.foundation.lazy.layout.b_2.c(receiver as PrefetchState?, arg1 as ItemContentCache?,
                arg2 as p2.f1?, composer, xu.ChangedFlags.Y(flags or 1))
            // arg1 is passed uncast, so any value captured there reaches provideState unchanged.
            1 -> (receiver as OptionalMapHolder).provideState(arg1, arg2 as Function2<*, *, *>?, composer, xu.ChangedFlags.Y(flags or 1))
            2 -> u6.f_2.P(receiver as Modifier?, arg1 as c1.u0_2?, arg2 as Function2<*, *, *>?, composer, xu.ChangedFlags.Y(flags or 1))
            3 -> y.d_2.e(receiver as c1.n_2?, arg1 as c1.l_2?, arg2 as Function2<*, *, *>?, composer, xu.ChangedFlags.Y(flags or 1))
            // Here bit 0 is set on the result of xu.ChangedFlags.Y(flags), not on flags.
            4 -> (receiver as s1.p_2).q(arg1, arg2, composer, xu.ChangedFlags.Y(flags) or 1)
            5 -> (receiver as t1.h_2).f(arg1, arg2 as Function2<*, *, *>?, composer, xu.ChangedFlags.Y(flags or 1))
            6 -> androidx.compose.ui.platform.s1_2.a(receiver as r2.v1_2?, arg1 as androidx.compose.ui.platform.z2_2?,
                arg2 as Function2<*, *, *>?, composer, xu.ChangedFlags.Y(flags or 1))
            7 -> d00.CoroutineFactories.c(receiver as androidx.navigation.o_2?, arg1 as t1.e_2?, arg2 as Function2<*, *, *>?, composer,
                xu.ChangedFlags.Y(flags or 1))
            // Branches 8, 9, 10, 12, 18, 19, 22 and 23 call the receiver activity's renderContent
            // with a nullable Bundle and an s0.w_2. This lets one lambda class serve each of those
            // activities' content.
            8 -> (receiver as BatteryMainActivity).renderContent(
                (arg1 as Bundle?),
                (arg2 as s0.w_2?), composer, xu.ChangedFlags.Y(flags or 1))
            9 -> (receiver as CloneTransferActivity).renderContent(
                (arg1 as Bundle?),
                (arg2 as s0.w_2?), composer, xu.ChangedFlags.Y(flags or 1))
            10 -> (receiver as BradeVanMainActivity).renderContent(
                (arg1 as Bundle?),
                (arg2 as s0.w_2?), composer, xu.ChangedFlags.Y(flags or 1))
            // Branches 11, 13 to 17 and 24 to 28 feed screen data, hosts, lists and callbacks to
            // shared screen composables. Because the casts are nullable, a null capture is passed
            // on to the callee rather than failing here.
            11 -> ContentScreens.contentScreen(receiver as ScreenData?, arg1 as ScreenHost?,
                (arg2 as Function1<*, *>?), composer, xu.ChangedFlags.Y(flags or 1))
            12 -> (receiver as StorageActivity).renderContent((arg1 as Bundle?), (arg2 as s0.w_2?), composer, xu.ChangedFlags.Y(flags or 1))
            13 -> u6.f_2.Y(receiver as ScreenState?, arg1 as ScreenHost?, (arg2 as Function1<*, *>?), composer, xu.ChangedFlags.Y(flags or 1))
            14 -> ListComposables.selectionList(receiver as List<*>?,
                (arg1 as Function0<*>?),
                (arg2 as Function1<*, *>?), composer, xu.ChangedFlags.Y(flags or 1))
            15 -> TutorialScreens.tutorialScreen(receiver as TutorialViewModel?, (arg1 as ScreenHost?),
                arg2 as Function0<*>?, composer, xu.ChangedFlags.Y(flags or 1))
            16 -> ListComposables.optionsScreen(receiver as ScreenHost?,
                (arg1 as ScreenOptions?), (arg2 as Function2<*, *, *>?),
                composer, xu.ChangedFlags.Y(flags or 1))
            17 -> ListComposables.hostedList(receiver as List<*>?, arg1 as ScreenHost?,
                (arg2 as Function1<*, *>?), composer, xu.ChangedFlags.Y(flags or 1))
            18 -> (receiver as BeamMainActivity).renderContent((arg1 as Bundle?), (arg2 as s0.w_2?), composer, xu.ChangedFlags.Y(flags or 1))
            19 -> (receiver as ShareTransferActivity).renderContent((arg1 as Bundle?), (arg2 as s0.w_2?), composer, xu.ChangedFlags.Y(flags or 1))
            20 -> {
                // Masking with 0xb keeps bits 0, 1 and 3. For example, changed 0b0010 gives 2 and,
                // if the composer's A() returns true, O() is called and nothing is drawn. Changed
                // 0b0011 gives 3 and always renders.
                if ((changed and 0xb) == 2) {
                    val impl = composer as Composer
                    if (impl.A()) {
                        impl.O()
                        return
                    }
                }
                // A PICTURE media kind selects the picture-share icon; any other kind, including
                // null, gets the video icon. Here flags is passed as a plain argument rather than
                // through xu.ChangedFlags.Y, and the two trailing constants are fixed.
                IconLabels.iconLabel(receiver as Modifier?,
                    if ((arg1 as MediaKind?) == MediaKind.PICTURE) R.drawable.ic_picture_share else videoIcon, arg2 as String?,
                    null, 0L, flags, 0.0f, null, composer, 196614, 216)
            }
            21 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as Composer
                    if (impl.A()) {
                        impl.O()
                        return
                    }
                }
                // Same as branch 20 but keyed on FileCategory.PICTURES, so a null category or any
                // other category shows the video icon.
                IconLabels.iconLabel(receiver as Modifier?,
                    if ((arg1 as FileCategory?) == FileCategory.PICTURES) R.drawable.ic_picture_share else videoIcon, arg2 as String?,
                    null, 0L, flags, 0.0f, null, composer, 196614, 216)
            }
            22 -> (receiver as BookmarksActivity).renderContent(
                (arg1 as Bundle?),
                (arg2 as s0.w_2?), composer, xu.ChangedFlags.Y(flags or 1))
            23 -> (receiver as NetworkInformationActivity).renderContent((arg1 as Bundle?), (arg2 as s0.w_2?), composer, xu.ChangedFlags.Y(flags or 1))
            24 -> UiHelpers.sourceList(receiver as ListSource?, arg1 as List<*>?, arg2 as Function1<*, *>?, composer, xu.ChangedFlags.Y(flags or 1))
            25 -> UiHelpers.titledList(receiver as s0.j1_2?,
                arg1 as String?, arg2 as List<*>?, composer, xu.ChangedFlags.Y(flags or 1))
            26 -> sy.n0_2.J(receiver as s0.j1_2?, (arg1 as String?),
                arg2 as String?, composer, xu.ChangedFlags.Y(flags or 1))
            27 -> UiHelpers.entryGroupSection(receiver as ScreenHost?,
                arg1 as EntryGroup?, (arg2 as Function1<*, *>?), composer, xu.ChangedFlags.Y(flags or 1))
            // Branch 28 and the else branch both take an EntryItem and a Function1 but differ in
            // receiver type: s0.w_2 here, ScreenHost in the fallback.
            28 -> sy.n0_2.O(receiver as s0.w_2?, arg1 as EntryItem?,
                arg2 as Function1<*, *>?, composer, xu.ChangedFlags.Y(flags or 1))
            else -> EntrySections.entryItemSection(receiver as ScreenHost?, arg1 as EntryItem?, arg2 as Function1<*, *>?, composer,
                xu.ChangedFlags.Y(flags or 1))
        }
    }
}
