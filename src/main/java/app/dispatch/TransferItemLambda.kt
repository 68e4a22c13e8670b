/*
 * Draws one of three composable blocks, chosen by mode, after the same skip check that
 * ComposableBlockLambda uses. Mode 0 provides a local built from the view and renders a mode-0
 * ComposableBlockLambda inside it. Mode 1 draws a field container that, unlike
 * ComposableBlockLambda, passes a shape. Mode 2 emits a row layout node by hand. It starts or
 * reuses the node, sets the measure policy, the locals and the compound key, and materializes the
 * modifier. It then emits an icon, a weighted animated content area and a trailing mark that
 * depends on the item's status and source app.
 */
package app.dispatch

import alignment.Alignments
import androidx.compose.ui.platform.c3_2
import androidx.compose.ui.platform.s1_2
import app.share.ui.ComposeHelpers
import apps.SourceApp
import buttons.Buttons
import app.threading.ColorResources
import compose.ComposerOps
import compose.LocalProvider
import composer.NodeApplier
import composer.UiComposer
import composer.UiComposerImpl
import composer.UpdaterScope
import graphics.ColorValues
import graphics.ContainerShape
import icons.IconView
import interaction.MutableInteractionRef
import layout.Arrangements
import layout.RowItemScope
import material.FieldColors
import material.FieldDefaults
import modifier.BaseModifier
import modifier.UiModifier
import node.NodeFactories
import resources.ResourceHelpers
import scope.RowScopes
import shapes.ItemShapes
import status.TransferStatus
import support.ComposeSupport
import transfer.TransferItem
import transferui.TransferItemContent
import transferui.TransferItemSlots
import widgets.AnimationSpecs
import widgets.Images

/**
 * Composable content block; [mode] 0 provides a local around a selection handle,
 * 1 draws a field container and 2 draws a transfer item row.
 */
class TransferItemLambda private constructor(
    @JvmField val mode: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val flag: Boolean,
    @JvmField val third: Any?,
    @JvmField val otherFlag: Boolean
) : (UiComposer, Int) -> Unit {

    /**
     * Mode 0 stores the view in first, the modifier in second and the position in third.
     */
    constructor(view: c3_2, modifier: UiModifier, flag: Boolean, position: AnimationData, otherFlag: Boolean) :
        this(0, view, modifier, flag, position, otherFlag)

    /**
     * Mode 2 stores the item in first, onToggle in second and onOpen in third. flag drives the
     * animated content, and otherFlag reaches the content and hides the open button.
     */
    constructor(
        item: TransferItem,
        flag: Boolean,
        otherFlag: Boolean,
        onToggle: Function1<*, *>,
        onOpen: Function0<*>
    ) : this(2, item, onToggle, flag, onOpen, otherFlag)

    /**
     * Mode 1 stores the interactions in first, the colors in second and the shape in third.
     */
    constructor(
        flag: Boolean,
        otherFlag: Boolean,
        interactions: MutableInteractionRef,
        colors: FieldColors,
        shape: ContainerShape
    ) : this(1, interactions, colors, flag, shape, otherFlag)

    fun render(composer: UiComposer, changed: Int) {
        when (mode) {
            0 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as UiComposerImpl
                    if (impl.canSkip()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // The nested ComposableBlockLambda gets flag and otherFlag unchanged and runs
                // under the provided local. The fixed number is the key that composableLambda
                // receives.
                LocalProvider.provide(
                    s1_2.p.b(first as c3_2),
                    ComposeSupport.composableLambda(
                        composer,
                        -1338858912,
                        ComposableBlockLambda(second as UiModifier, flag, third as AnimationData, otherFlag)
                    ),
                    composer,
                    56
                )
            }
            1 -> {
                if ((changed and 3) == 2) {
                    val impl = composer as UiComposerImpl
                    if (impl.canSkip()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                FieldDefaults.instance.container(
                    flag, otherFlag, first as MutableInteractionRef, second as FieldColors,
                    third as ContainerShape, 0.0f, 0.0f, composer, 12582912, 96
                )
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as UiComposerImpl
                    if (impl.canSkip()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val base = BaseModifier.instance
                val fill = androidx.compose.foundation.layout.e_2.c
                // The value 16 is used both as a padding argument and as the gap between row
                // children, so changing it moves both.
                val spacing = 16f
                val verticalPadding = 10f
                val rowModifier = androidx.compose.foundation.layout.a_2.p(
                    fill, 8f, verticalPadding, spacing, verticalPadding
                )
                val verticalAlignment = Alignments.centerVertically
                val arrangement = Arrangements.spacedBy(spacing)
                val item = first as TransferItem
                val onToggle = second as Function1<*, *>
                val onOpen = third as Function0<*>
                val impl = composer as UiComposerImpl
                // The measure policy is built from the spaced arrangement and the centered
                // vertical alignment.
                val measurePolicy = kotlin.reflect.jvm.internal.impl.types.a_2.B(
                    impl, 693286680, arrangement, verticalAlignment, impl, -1323940314
                )
                // These values are read before the node is started. keyHash is compared against
                // the remembered value further down.
                val keyHash = impl.compoundKeyHash
                val locals = impl.currentLocals()
                val factory = NodeFactories.create
                val contentMaterializer = androidx.compose.ui.layout.a_2.i(rowModifier)
                // The applier type is checked before any node is emitted; for any other applier,
                // invalidApplier is called first.
                if (impl.applier !is NodeApplier) {
                    ComposeSupport.invalidApplier()
                }
                // A new node is created only while inserting; during recomposition the existing
                // node is reused and then updated with the measure policy and locals.
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                ComposeHelpers.updateNode(impl, measurePolicy, NodeFactories.setMeasurePolicy)
                ComposeHelpers.updateNode(impl, locals, NodeFactories.setLocals)
                val setKey = NodeFactories.setCompositeKey
                // The compound key is applied on first insertion or when the remembered value
                // differs. For example, recomposing with an unchanged keyHash skips this call.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposerOps.applyCompoundKey(keyHash, impl, keyHash, setKey)
                }
                // The row modifier is materialized through an UpdaterScope before any child is
                // emitted.
                ComposerOps.materializeContent(0, contentMaterializer, UpdaterScope(impl), impl, 2058660585)
                val rowScope = RowItemScope.instance
                // The icon modifier depends on item.colorValue, item.colorAlpha and
                // ItemShapes.icon; the two size numbers are fixed.
                val iconModifier = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.a_2.f(
                        androidx.compose.foundation.layout.e_2.p(base, 50f),
                        ColorValues.from(item.colorValue, item.colorAlpha),
                        ItemShapes.icon
                    ),
                    12f
                )
                androidx.compose.foundation.a_2.c(
                    ResourceHelpers.painter(item.iconRes, impl), null, iconModifier, null, null,
                    0.0f, null, impl, 56, 120
                )
                // Weight 1.0 gives the content the row width left over by the icon and the
                // trailing mark.
                val contentModifier = RowScopes.weight(rowScope, base, 1.0f)
                // flag is the animated state; otherFlag and onToggle go into TransferItemContent,
                // and the string labels the animation.
                ResourceHelpers.animatedContent(
                    flag, contentModifier, AnimationSpecs.contentSpec, null, "transfer_item_content_anim", null,
                    ComposeSupport.composableLambda(impl, -1545405120, TransferItemContent(item, otherFlag, onToggle)),
                    impl, 1597824, 40
                )
                impl.startReplaceGroup(-406036926)
                val transferred = TransferStatus.TRANSFERRED
                val status = item.status
                // Only transferred items, and skipped items with a positive size, get the trailing mark.
                if (status != transferred) {
                    val skipped = TransferStatus.SKIPPED
                    // For example, SKIPPED with transferredSize 0 enters this branch, while
                    // SKIPPED with 1024 falls through to the tick/open path like TRANSFERRED.
                    if (status != skipped || item.transferredSize <= 0L) {
                        // Only skipped items with no transferred size reach the grey cross.
                        if (status == skipped) {
                            impl.startReplaceGroup(-340047721)
                            IconView.draw(
                                ResourceHelpers.painter(
                                    com.brabedor.datatransferapp.filesharing.R.drawable.ic_cross_simple,
                                    impl
                                ),
                                null,
                                androidx.compose.foundation.layout.e_2.q(base, 21f, 14f),
                                ColorResources.color(com.ironsource.sdk.mediation.R.color.grey, impl),
                                impl,
                                440,
                                0
                            )
                            // This exit closes its groups and the node, then returns, so nothing
                            // after this branch is emitted.
                            impl.closeGroup(false)
                            ComposerOps.endNodeGroups(impl, false, false, true, false)
                            impl.closeGroup(false)
                            return
                        }
                        // Any status other than TRANSFERRED or SKIPPED lands here and emits an
                        // empty group, so no trailing mark is drawn.
                        impl.startReplaceGroup(-340047344)
                        impl.closeGroup(false)
                        ComposerOps.endNodeGroups(impl, false, false, true, false)
                        impl.closeGroup(false)
                        return
                    }
                }
                impl.startReplaceGroup(-340048422)
                val whatsapp = SourceApp.WHATSAPP
                // For example, a WHATSAPP item with otherFlag false shows a text button; with
                // otherFlag true, or for any other source app, it shows the tick.
                if (item.sourceApp == whatsapp && !otherFlag) {
                    impl.startReplaceGroup(-340048325)
                    // Clicking the button calls onOpen, and its label comes from
                    // TransferItemSlots.openButtonContent.
                    Buttons.textButton(
                        onOpen, null, false, null, null, null, null, null, null,
                        TransferItemSlots.openButtonContent, impl, 805306368, 510
                    )
                    impl.closeGroup(false)
                } else {
                    impl.startReplaceGroup(-340048111)
                    // The tick uses the same 21 and 14 size arguments as the grey cross.
                    Images.icon(
                        com.brabedor.datatransferapp.filesharing.R.drawable.ic_tick,
                        null,
                        androidx.compose.foundation.layout.e_2.q(base, 21f, 14f),
                        impl,
                        432
                    )
                    impl.closeGroup(false)
                }
                impl.closeGroup(false)
                ComposerOps.endNodeGroups(impl, false, false, true, false)
                impl.closeGroup(false)
            }
        }
    }

    /**
     * Delegates to render so the instance fits the (UiComposer, Int) -> Unit type.
     */
    override fun invoke(composer: UiComposer, changed: Int) {
        render(composer, changed)
    }
}
