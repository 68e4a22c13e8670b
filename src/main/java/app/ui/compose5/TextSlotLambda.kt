/*
 * Renders a string as one of four composable layouts chosen by variant. Variant 0 shows a text
 * model built from a ButtonConfiguration with ButtonIcon.H6, 1 shows an AsyncImage loaded from the
 * string with a play icon, and 2 shows a TextComponent.Text. Any other value shows a Label inside
 * a rounded white box. Every branch checks the changed mask first and skips to the group end when
 * the composer can skip. Variants 1 and the default emit a layout node by hand, so their group
 * starts, node setup and group ends must stay paired and in order.
 */
package app.ui.compose5

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.Colors
import androidx.compose.runtime.Composer
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.layout.LayoutKt
import app.consent.state.ViewUtilsBase
import app.feature.AppUtils
import app.glue.ModifierCompanion
import app.share.ui.ComposeHelpers
import app.threading.ColorResources
import app.tutorial.AsyncImageKt
import app.ui.helpers.GroupHelpers
import app.ui.helpers.UiHelpers
import app.ui.layout.BoxPolicies
import app.ui.typography.ButtonConfiguration
import app.ui.typography.ButtonIcon
import composition.ViewFinder
import material.TextComponent
import node.LayoutNodeConstants
import runtime.ApplierNode
import shape.ShapeKey
import app.flow2.ThemeColorsKey

class TextSlotLambda(val text: String, val variant: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) = render(p1, p2)

    fun render(composer: Composer, changed: Int) {
        val alignment = ViewUtilsBase.center
        val modifier = ModifierCompanion.INSTANCE
        val integer: Int? = 0
        when (variant) {
            0 -> {
                // Each branch skips only when changed masked with 0b1011 equals 0b0010 and the
                // composer is skipping; changed 2 can skip, while changed 3 gives 0b0011 and
                // always renders.
                if ((changed and 0b1011) != 0b0010 || !(composer as Composer).skipping) {
                    UiHelpers.showTextModel(
                        ButtonConfiguration(text, ButtonIcon.H6, null, 0, 0, 0, 0, 124),
                        null,
                        0,
                        composer,
                        8,
                        6
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                if ((changed and 0b1011) != 0b0010 || !(composer as Composer).skipping) {
                    // Box with the image filling it and a play icon on top
                    val fill = SizeKt.c
                    // In this variant the string in text serves as the image model, not as
                    // displayed text.
                    val model = text
                    val impl = composer as Composer
                    impl.startReplaceableGroup(733328855)
                    // The box measure policy uses ViewUtilsBase.topStart as its default alignment;
                    // the play icon is moved with an explicit align call further down.
                    val j0 = BoxPolicies.rememberMeasurePolicy(ViewUtilsBase.topStart, false, impl)
                    impl.startReplaceableGroup(-1323940314)
                    val i2 = impl.compoundKeyHash
                    val p1 = impl.getCurrentCompositionLocalMap()
                    val b2 = LayoutNodeConstants.construct
                    val p1s = LayoutKt.materializerOf(fill)
                    // Node creation goes ahead only when the applier is an ApplierNode; otherwise
                    // invalidApplier is called, and the throw ensures this branch never continues.
                    if (impl.applier !is ApplierNode) {
                        ViewFinder.invalidApplier()
                        throw NullPointerException()
                    }
                    impl.startReusableNode()
                    // A new node is created only on first insertion; on recomposition the existing
                    // node is reused, and the setters below refresh its measure policy and
                    // composition locals.
                    if (impl.inserting) {
                        impl.createNode(b2)
                    } else {
                        impl.useNode()
                    }
                    ComposeHelpers.set(impl, j0, LayoutNodeConstants.setMeasurePolicy)
                    ComposeHelpers.set(impl, p1, LayoutNodeConstants.setCompositionLocalMap)
                    val f = LayoutNodeConstants.setCompositeKeyHash
                    // The key hash is written when the node is new or the remembered value differs
                    // from compoundKeyHash, so an unchanged hash skips the update.
                    if (impl.inserting || impl.rememberedValue() != i2) {
                        GroupHelpers.updateKeyHash(i2, impl, i2, f)
                    }
                    kotlin.reflect.jvm.internal.impl.types.a_2.F(impl, p1s, impl, integer, 2058660585)
                    val boxScope = BoxScopeInstance
                    AsyncImageKt.AsyncImage(fill, model, null, AppUtils.imageScale, null, false, null, impl, 199686, 84)

                    // Clipping to a circle before applying the background makes the accent colour
                    // from ThemeColorsKey fill only the circular area.
                    val overlay = BackgroundKt.background(
                        ClipKt.clip(SizeKt.p(modifier, 35f), ShapeKey.circle),
                        (impl.consume(ThemeColorsKey.local) as Colors).accent()
                    )
                    val padding = 10f
                    // The play icon is placed with align at ViewUtilsBase.center instead of the
                    // box's topStart default.
                    AsyncImageKt.ResourceImage(
                        boxScope.align(PaddingKt.p(overlay, 13f, padding, padding, padding), alignment),
                        com.brabedor.datatransferapp.filesharing.R.drawable.ic_play_icon,
                        null,
                        null,
                        null,
                        null,
                        impl,
                        0,
                        60
                    )
                    // This closes, in one call, the groups and the node opened for the box, which
                    // keeps the composer's group stack balanced.
                    GroupHelpers.endBoxGroups(impl, false, true, false, false)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            2 -> {
                if ((changed and 0b1011) != 0b0010 || !(composer as Composer).skipping) {
                    TextComponent.Text(
                        text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null, null,
                        composer, 0, 3120, 120830
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                if ((changed and 0b1011) != 0b0010 || !(composer as Composer).skipping) {
                    val d1 = 20f
                    // d1 supplies both the 20f passed to PaddingKt.o and the corner radius, so
                    // changing it changes both.
                    val radiusDp = d1
                    val d2 = 0.0f
                    val wh = PaddingKt.o(modifier, d1, d2, 2)
                    val g = SizeKt.g(wh)
                    val m1s = ShapeKey.roundedCorners(radiusDp)
                    // Clip comes before background, so the white fill from the colour resource is
                    // drawn within the rounded corners.
                    val border = ClipKt.clip(g, m1s)
                    val m2s = ColorResources.colorResource(com.ironsource.sdk.mediation.R.color.white, composer)
                    val m2 = PaddingKt.m(BackgroundKt.background(border, m2s), 30f)
                    val impl = composer as Composer
                    // The box policy here uses ViewUtilsBase.center as its alignment, unlike the
                    // topStart of variant 1.
                    val j0 = GroupHelpers.rememberBoxPolicy(impl, 733328855, alignment, false, impl, -1323940314)
                    val i2 = impl.compoundKeyHash
                    val p1 = impl.getCurrentCompositionLocalMap()
                    val b2 = LayoutNodeConstants.construct
                    val p1s = LayoutKt.materializerOf(m2)
                    if (impl.applier !is ApplierNode) {
                        ViewFinder.invalidApplier()
                        throw NullPointerException()
                    }
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(b2)
                    } else {
                        impl.useNode()
                    }
                    ComposeHelpers.set(impl, j0, LayoutNodeConstants.setMeasurePolicy)
                    ComposeHelpers.set(impl, p1, LayoutNodeConstants.setCompositionLocalMap)
                    val f = LayoutNodeConstants.setCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != i2) {
                        GroupHelpers.updateKeyHash(i2, impl, i2, f)
                    }
                    kotlin.reflect.jvm.internal.impl.types.a_2.F(impl, p1s, impl, integer, 2058660585)
                    ComposeHelpers.Label(text, impl, 0, 0)
                    // The four end calls must balance, in reverse order, the groups and the
                    // reusable node opened above; dropping or reordering one would leave the
                    // composer's group stack out of step.
                    impl.end(false)
                    impl.end(true)
                    impl.end(false)
                    impl.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
