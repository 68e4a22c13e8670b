/*
 * Renders one of two result cards from a single object whose mode is fixed by the constructor
 * used. Mode 0 forwards the stored values to ViewFinder.AnimationCard. Mode 1 builds a box inline
 * holding a thumbnail area drawn from the item list, a gradient overlay, a title row with an
 * optional loading indicator, a count badge and, when requested, a play icon. The list, title and
 * count are set only by the constructor, and render reads them again on each call.
 */
package app.dispatch

import androidx.compose.foundation.layout.FillElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.brabedor.datatransferapp.filesharing.R
import common.CommonComposables
import compose.ComposeUtils
import images.ImageComposables
import app.media.analysis.MediaItem
import shared.ScreenComposables
import app.theme5.AppColors
import theme.AppDimens
import views.ViewFinder

/**
 * One class backs two layouts chosen by mode. Fields are shared between the modes: in mode 0,
 * target is AnimationData, items is j3.h_2, title is Modifier and count carries changed flags; in
 * mode 1 they hold the shape, the item list, the title String and the item count. Each render
 * branch casts fields on the assumption that they match the constructor that set mode.
 */
class ResultListContent private constructor(
    val mode: Int,
    val target: Any?,
    val showPlayIcon: Boolean,
    val items: Any?,
    val showLoader: Boolean,
    val title: Any?,
    val count: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Mode 0 stores changed in count; render later sets its lowest bit before it reaches
     * AnimationCard.
     */
    constructor(
        animation: AnimationData,
        showPlayIcon: Boolean,
        style: j3.h_2,
        showLoader: Boolean,
        modifier: Modifier,
        changed: Int,
    ) : this(0, animation, showPlayIcon, style, showLoader, modifier, changed)

    /**
     * Mode 1 parameters arrive in a different order from the fields, so count and title are
     * rearranged here. count is shown as given in the badge and need not equal items.size.
     */
    constructor(
        shape: z0.f_2,
        items: List<*>,
        count: Int,
        showPlayIcon: Boolean,
        title: String,
        showLoader: Boolean,
    ) : this(1, shape, showPlayIcon, items, showLoader, title, count)

    /**
     * The primary constructor is private, so mode is only ever 0 or 1. The else branch therefore
     * always handles instances built by the second constructor.
     */
    fun render(composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                // count or 1 forces the lowest bit, so a stored 4 reaches updateChangedFlags as 5.
                ViewFinder.AnimationCard(
                    target as AnimationData, showPlayIcon, items as j3.h_2,
                    showLoader, title as Modifier, composer, ComposeUtils.updateChangedFlags(count or 1)
                )
                return
            }
            else -> {
                // Masked with 0xb, a changed value of 2 or 6 yields 2 and allows the early return
                // when skipping.A() is true. A value such as 1 or 3 always renders.
                if ((changed and 0xb) == 2) {
                    val skipping = composer as Composer
                    if (skipping.A()) {
                        skipping.O()
                        return
                    }
                }
                val companion = Modifier.Companion
                // target must hold the z0.f_2 passed to the second constructor; it is combined
                // with the modifier chain built from companion and 1f.
                val boxModifier = androidx.compose.ui.draw.a_2.b(
                    androidx.compose.foundation.layout.e_2.e(androidx.compose.foundation.layout.a_2.m(companion, 1f)),
                    target as z0.f_2,
                )
                val list = items as List<*>
                val text = title as String
                val impl = composer as Composer
                impl.T(733328855)
                val boxPolicy = s0.q_2.c(vb.a_2.c, false, impl)
                impl.T(-1323940314)
                val boxHash = impl.P
                val boxLocals = impl.o()
                val factory = r2.h_2.b
                val boxContent = androidx.compose.ui.layout.a_2.i(boxModifier)
                // Read once. The box, the column, both rows and the title row all check this same
                // value.
                val validApplier = impl.a is k1.d_2
                if (!validApplier) {
                    ViewFinder.failInvalidApplier()
                    throw NullPointerException()
                }
                impl.W()
                if (impl.O) {
                    impl.n(factory)
                } else {
                    impl.h0()
                }
                val setMeasurePolicy = r2.h_2.e
                sy.n0_2.f1(impl, boxPolicy, setMeasurePolicy)
                val setLocals = r2.h_2.d
                sy.n0_2.f1(impl, boxLocals, setLocals)
                val setHash = r2.h_2.f
                if (impl.O || impl.J() != boxHash) {
                    a0.a_2.v(boxHash, impl, boxHash, setHash)
                }
                a0.a_2.w(0, boxContent, SkippableUpdater(impl), impl, 2058660585)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                impl.T(-1305445722)
                // For an empty list no thumbnail is emitted, but the gradient, title row and badge
                // still render, with the badge showing count. The play icon is skipped.
                val hasItems = !list.isEmpty()
                val rowScope = s0.k1_2.a
                // Thumbnails: the first item alone for up to three items, a 2x2 grid otherwise.
                if (hasItems) {
                    val size = list.size
                    val crop = lm.c_2.i
                    // Up to three items show only the first image. With four or more, a two-row
                    // grid shows list[0] to list[3] and ignores the rest: 3 items draw one image,
                    // while 4 or 10 items draw four.
                    if (size <= 3) {
                        impl.T(-1305445629)
                        // Every element read here must be a MediaItem, or the cast throws
                        // ClassCastException.
                        val path = (list.first() as MediaItem).path
                        ImageComposables.PathImage(
                            androidx.compose.foundation.layout.e_2.c, path, null, crop, null, false, null, impl,
                            199686, 84,
                        )
                        impl.s(false)
                    } else {
                        impl.T(-1305445318)
                        val fill: FillElement = androidx.compose.foundation.layout.e_2.c
                        // The same 4f gap spaces the two rows in the column and the two images
                        // within each row.
                        val gap = 4f
                        val columnArrangement = s0.l_2.g(gap)
                        impl.T(-483455358)
                        val columnPolicy = s0.v_2.a(columnArrangement, vb.a_2.p, impl)
                        impl.T(-1323940314)
                        val columnHash = impl.P
                        val columnLocals = impl.o()
                        val columnContent = androidx.compose.ui.layout.a_2.i(fill)
                        if (!validApplier) {
                            ViewFinder.failInvalidApplier()
                            throw NullPointerException()
                        }
                        impl.W()
                        if (impl.O) {
                            impl.n(factory)
                        } else {
                            impl.h0()
                        }
                        sy.n0_2.f1(impl, columnPolicy, setMeasurePolicy)
                        sy.n0_2.f1(impl, columnLocals, setLocals)
                        if (impl.O || impl.J() != columnHash) {
                            a0.a_2.v(columnHash, impl, columnHash, setHash)
                        }
                        a0.a_2.w(0, columnContent, SkippableUpdater(impl), impl, 2058660585)
                        val columnScope = s0.x_2.a
                        // Both rows receive the same columnScope.c call with 1.0f and true.
                        val firstRowModifier = columnScope.c(androidx.compose.foundation.layout.e_2.g(companion), 1.0f, true)
                        val rowArrangement = s0.l_2.g(gap)
                        impl.T(693286680)
                        val centerVertically = vb.a_2.m
                        val firstRowPolicy = s0.i1_2.a(rowArrangement, centerVertically, impl)
                        impl.T(-1323940314)
                        val firstRowHash = impl.P
                        val firstRowLocals = impl.o()
                        val firstRowContent = androidx.compose.ui.layout.a_2.i(firstRowModifier)
                        if (!validApplier) {
                            ViewFinder.failInvalidApplier()
                            throw NullPointerException()
                        }
                        impl.W()
                        if (impl.O) {
                            impl.n(factory)
                        } else {
                            impl.h0()
                        }
                        sy.n0_2.f1(impl, firstRowPolicy, setMeasurePolicy)
                        sy.n0_2.f1(impl, firstRowLocals, setLocals)
                        if (impl.O || impl.J() != firstRowHash) {
                            a0.a_2.v(firstRowHash, impl, firstRowHash, setHash)
                        }
                        // Here the content is invoked directly and 2058660585 is then passed to
                        // impl.T, whereas the other nodes pass that number to a0.a_2.w.
                        firstRowContent.invoke(SkippableUpdater(impl), impl, 0)
                        impl.T(2058660585)
                        val firstPath = (list.first() as MediaItem).path
                        ImageComposables.PathImage(
                            q2.f_2.G(rowScope, companion, 1.0f), firstPath, null, crop, null, false, null, impl,
                            199680, 84,
                        )
                        // Indexes 1, 2 and 3 exist because this branch runs only when size is at
                        // least 4.
                        val secondPath = (list[1] as MediaItem).path
                        ImageComposables.PathImage(
                            q2.f_2.G(rowScope, companion, 1.0f), secondPath, null, crop, null, false, null, impl,
                            199680, 84,
                        )
                        a0.a_2.B(impl, false, true, false, false)
                        val secondRowModifier = columnScope.c(androidx.compose.foundation.layout.e_2.g(companion), 1.0f, true)
                        // The second row's policy comes from one call. It takes the same gap and
                        // centerVertically as the first row, along with the two integers the first
                        // row passed to impl.T.
                        val secondRowPolicy = kotlin.reflect.jvm.internal.impl.types.a_2.A(
                            gap, impl, 693286680, centerVertically, impl,
                            -1323940314,
                        )
                        val secondRowHash = impl.P
                        val secondRowLocals = impl.o()
                        val secondRowContent = androidx.compose.ui.layout.a_2.i(secondRowModifier)
                        if (!validApplier) {
                            ViewFinder.failInvalidApplier()
                            throw NullPointerException()
                        }
                        impl.W()
                        if (impl.O) {
                            impl.n(factory)
                        } else {
                            impl.h0()
                        }
                        sy.n0_2.f1(impl, secondRowPolicy, setMeasurePolicy)
                        sy.n0_2.f1(impl, secondRowLocals, setLocals)
                        if (impl.O || impl.J() != secondRowHash) {
                            a0.a_2.v(secondRowHash, impl, secondRowHash, setHash)
                        }
                        a0.a_2.w(0, secondRowContent, SkippableUpdater(impl), impl, 2058660585)
                        val thirdPath = (list[2] as MediaItem).path
                        ImageComposables.PathImage(
                            q2.f_2.G(rowScope, companion, 1.0f), thirdPath, null, crop, null, false, null, impl,
                            199680, 84,
                        )
                        val fourthPath = (list[3] as MediaItem).path
                        ImageComposables.PathImage(
                            q2.f_2.G(rowScope, companion, 1.0f), fourthPath, null, crop, null, false, null, impl,
                            199680, 84,
                        )
                        a0.a_2.B(impl, false, true, false, false)
                        a0.a_2.B(impl, false, true, false, false)
                        impl.s(false)
                    }
                }
                impl.s(false)
                // Gradient overlay at the bottom of the thumbnails.
                val gradientModifier = androidx.compose.ui.draw.a_2.b(
                    androidx.compose.foundation.layout.e_2.h(androidx.compose.foundation.layout.e_2.g(companion), 100f),
                    z0.g_2.b(16f),
                )
                // The start and end colors come from AppColors and are wrapped in Color before
                // being listed in that order.
                val gradientStart = AppColors.current(impl).gradientStart
                val gradientEnd = AppColors.current(impl).gradientEnd
                val gradientColors = listOf(Color(gradientStart), Color(gradientEnd))
                s0.q_2.a(
                    androidx.compose.foundation.a_2.e(gradientModifier, u1.i_2.g(gradientColors, 50.0f, 0.0f, 12)),
                    impl, 0,
                )
                // Title row with an optional loading indicator.
                val titleRowModifier = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.layout.e_2.g(companion),
                    AppDimens.current(impl).contentPadding,
                )
                val bottom = vb.a_2.n
                impl.T(693286680)
                val titleRowPolicy = s0.i1_2.a(s0.l_2.a, bottom, impl)
                impl.T(-1323940314)
                val titleRowHash = impl.P
                val titleRowLocals = impl.o()
                val titleRowContent = androidx.compose.ui.layout.a_2.i(titleRowModifier)
                if (!validApplier) {
                    ViewFinder.failInvalidApplier()
                    throw NullPointerException()
                }
                impl.W()
                if (impl.O) {
                    impl.n(factory)
                } else {
                    impl.h0()
                }
                sy.n0_2.f1(impl, titleRowPolicy, setMeasurePolicy)
                sy.n0_2.f1(impl, titleRowLocals, setLocals)
                if (impl.O || impl.J() != titleRowHash) {
                    a0.a_2.v(titleRowHash, impl, titleRowHash, setHash)
                }
                a0.a_2.w(0, titleRowContent, SkippableUpdater(impl), impl, 2058660585)
                // The title uses the same q2.f_2.G call with 1.0f that each thumbnail in a row
                // uses.
                ScreenComposables.Label(0, 0, 0, 0, 252, 0L, 0L, impl, q2.f_2.G(rowScope, companion, 1.0f), null, text)
                impl.T(-1305442241)
                // The indicator is emitted only while showLoader is true, and it follows the title
                // in the same row.
                if (showLoader) {
                    CommonComposables.LoadingIndicator(null, impl, 0, 1)
                }
                a0.a_2.B(impl, false, false, true, false)
                impl.s(false)
                // Round badge with the item count.
                val countText = count.toString()
                val badgePadding = androidx.compose.foundation.layout.a_2.m(companion, 8f)
                // The same 32f goes to both e_2.o and e_2.k.
                val badgeSize = 32f
                val badgeBounds = androidx.compose.foundation.layout.e_2.k(
                    androidx.compose.foundation.layout.e_2.o(badgePadding, badgeSize), badgeSize,
                )
                // circle is shared by the badge and the play button, so both use the same shape
                // value.
                val circle = z0.g_2.a
                // The badge chain applies circle, a 2f value, the badgeBackground color and a 6f
                // value to the bounds, then boxScope.a places it with vb.a_2.l.
                val badgeModifier = boxScope.a(
                    androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.a_2.g(
                            androidx.compose.ui.draw.a_2.i(
                                androidx.compose.ui.draw.a_2.b(badgeBounds, circle),
                                2f, circle, 0L, 0L, 28,
                            ),
                            AppColors.current(impl).badgeBackground,
                        ),
                        6f,
                    ),
                    vb.a_2.l,
                )
                // The badge text color comes from v00.a_2.s(impl).c(), while the play button
                // background uses .a() from the same call.
                ScreenComposables.Label(3, 0, 0, 0, 204, 0L, v00.a_2.s(impl).c(), impl, badgeModifier, null, countText)
                impl.T(1347497583)
                // The play icon needs both showPlayIcon and a non-empty list, so an empty result
                // never shows it, even when showPlayIcon is true.
                if (showPlayIcon && !list.isEmpty()) {
                    val playModifier = androidx.compose.foundation.a_2.g(
                        androidx.compose.ui.draw.a_2.b(androidx.compose.foundation.layout.e_2.p(companion, 35f), circle),
                        v00.a_2.s(impl).a(),
                    )
                    // iconPadding supplies the last three values passed to a_2.p, with 13f as the
                    // first.
                    val iconPadding = 10f
                    ImageComposables.ResourceImage(
                        boxScope.a(
                            androidx.compose.foundation.layout.a_2.p(playModifier, 13f, iconPadding, iconPadding, iconPadding),
                            vb.a_2.h,
                        ),
                        R.drawable.ic_play_icon, null, null, null,
                        null, impl, 0, 60,
                    )
                }
                a0.a_2.B(impl, false, false, true, false)
                impl.s(false)
                return
            }
        }
    }

    /**
     * Lets the instance be passed wherever a (Composer, Int) -> Unit is expected; render does all
     * the work.
     */
    override fun invoke(p1: Composer, p2: Int) {
        render(p1, p2)
    }
}
