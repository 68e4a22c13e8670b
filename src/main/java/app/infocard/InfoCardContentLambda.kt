/*
 * Builds a card's inner layout directly against the Compose Composer: a row whose weighted column
 * shows the title and subtitle, followed by a rounded box holding the icon image. Each of the
 * three layout nodes goes through the same steps: start a reusable node, create or reuse it, set
 * its measure policy, locals and key hash, then emit its content. Because of this, every start
 * must stay matched by its end call. The kind field picks the padding and the subtitle color, and
 * a flag check lets unchanged recompositions return early.
 */
package app.infocard

import alignment.Alignments
import androidx.compose.foundation.layout.e_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import com.brabedor.datatransferapp.filesharing.R
import components.endLayoutGroups
import components.showTextModel
import components.startBoxLayout
import components.updateCompositeKeyHash
import composables.ComposableLambdas
import app.tutorial.AsyncImage
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import layout.Arrangements
import layout.ColumnPolicies
import layout.Growing
import layout.RowScopeImpl
import modifier.ModifierRoot
import node.NodeProperties
import app.threading.ColorResources
import scale.ContentScales
import shapes.RoundedCorners
import app.ui.typography.ButtonConfiguration
import app.ui.typography.ButtonIcon
import app.ui.typography.ButtonStyle
import updater.Updaters
import weights.RowWeights

/** Card content: a row with a title and subtitle column and an icon box */
class InfoCardContentLambda(
    val title: String,
    val subtitle: String,
    val iconRes: Int,
    val kind: Int,
) : Lambda<Unit>(3), Function3<Growing, Composer, Int, Unit> {

    /**
     * composer2 holds the caller's change flags, which the skip check below reads.
     */
    override fun invoke(growing: Growing, composer: Composer, composer2: Int) {
        // kind 0 gives 10f of row padding and dark grey subtitle text; every other value gives 8f
        // and custom grey.
        val paddingDp = when (kind) {
            0 -> 10f
            else -> 8f
        }
        val subtitleColorRes = when (kind) {
            0 -> R.color.dark_grey
            else -> R.color.custom_grey
        }
        // Masking with 0x51 keeps bits 0, 4 and 6. A result of exactly 16 (for example flags 16 or
        // 48) means only bit 4 among them is set, and only then may an already-skipping composer
        // jump to the group end. Flags 17 fail the test and always recompose.
        if ((composer2 and 0x51) == 16) {
            val skippable = composer as Composer
            if (skippable.skipping) {
                skippable.skipToGroupEnd()
                return
            }
        }
        val root = ModifierRoot.INSTANCE
        val rowModifier = androidx.compose.foundation.layout.a_2.n(e_2.g(root), 20f, paddingDp)
        val rowArrangement = Arrangements.spacedBy(8f)
        val impl = composer as Composer

        // Row holding the texts and the icon
        val rowPolicy = kotlin.reflect.jvm.internal.impl.types.a_2.B(
            impl, 693286680, rowArrangement, Alignments.rowAlignment, impl, -1323940314
        )
        val rowKeyHash = impl.compoundKeyHash
        val rowLocals = impl.currentCompositionLocalMap
        val nodeFactory = NodeProperties.nodeFactory
        val rowContent = androidx.compose.ui.layout.a_2.i(rowModifier)
        // The applier check is done once and reused for all three nodes; on failure invalidApplier
        // is called before any node starts.
        val hasApplier = impl.applier is Applier
        if (!hasApplier) {
            ComposableLambdas.invalidApplier()
        }
        impl.startReusableNode()
        // While inserting, a fresh node is created from the factory; on recomposition the existing
        // node at this slot is reused.
        if (impl.inserting) {
            impl.createNode(nodeFactory)
        } else {
            impl.useNode()
        }
        val setMeasurePolicy = NodeProperties.setMeasurePolicy
        Updaters.set(impl, rowPolicy, setMeasurePolicy)
        val setLocals = NodeProperties.setLocals
        Updaters.set(impl, rowLocals, setLocals)
        val setKeyHash = NodeProperties.setKeyHash
        // The key hash is written only for new nodes or when the remembered value differs, which
        // avoids a redundant update on each pass.
        if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
            updateCompositeKeyHash(rowKeyHash, impl, rowKeyHash, setKeyHash)
        }
        kotlin.reflect.jvm.internal.impl.types.a_2.F(impl, rowContent, impl, 0, 2058660585)

        // Column with the title and the subtitle
        val columnModifier = RowWeights.weight(RowScopeImpl.INSTANCE, root, 1.0f)
        // Replaceable groups for the column open here; the endLayoutGroups call after the subtitle
        // is their matching close.
        impl.startReplaceableGroup(-483455358)
        val columnPolicy = ColumnPolicies.columnMeasurePolicy(
            Arrangements.columnArrangement, Alignments.columnAlignment, impl
        )
        impl.startReplaceableGroup(-1323940314)
        val columnKeyHash = impl.compoundKeyHash
        val columnLocals = impl.currentCompositionLocalMap
        val columnContent = androidx.compose.ui.layout.a_2.i(columnModifier)
        if (!hasApplier) {
            ComposableLambdas.invalidApplier()
        }
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(nodeFactory)
        } else {
            impl.useNode()
        }
        Updaters.set(impl, columnPolicy, setMeasurePolicy)
        Updaters.set(impl, columnLocals, setLocals)
        if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
            updateCompositeKeyHash(columnKeyHash, impl, columnKeyHash, setKeyHash)
        }
        // The modifier's content lambda runs through a SkippableUpdater before the column's
        // children are emitted.
        columnContent.invoke(SkippableUpdater(impl), impl, 0)
        impl.startReplaceableGroup(2058660585)
        // Title comes first and subtitle second, so the column stacks them top to bottom; only the
        // subtitle takes the kind-dependent color.
        showTextModel(
            ButtonConfiguration(
                text = title,
                iconType = ButtonIcon.H6,
                fontStyle = ButtonStyle.SEMI_BOLD,
            ),
            null, 0, impl, 8, 6
        )
        showTextModel(
            ButtonConfiguration(
                text = subtitle,
                iconType = ButtonIcon.CAPTION,
                textColor = subtitleColorRes
            ),
            null, 0, impl, 8, 6
        )
        endLayoutGroups(impl, false, true, false, false)

        // Box with the icon on a rounded, shadowed background
        val boxModifier = e_2.x(root, null, 3)
        // One radius feeds both RoundedCorners shapes in the chain below, so the two rounded
        // layers share the same outline.
        val cornerRadius = 6f
        val iconBoxModifier = androidx.compose.foundation.layout.a_2.n(
            androidx.compose.foundation.a_2.g(
                androidx.compose.ui.draw.a_2.b(
                    androidx.compose.ui.draw.a_2.i(
                        boxModifier, 16f, RoundedCorners.shape(cornerRadius), 0L,
                        ColorResources.colorResource(R.color.blue, impl), 8
                    ),
                    RoundedCorners.shape(cornerRadius)
                ),
                ColorResources.colorResource(com.ironsource.sdk.mediation.R.color.white, impl)
            ),
            12f, 24f
        )
        // The box node repeats the row's create-or-reuse and update sequence with its own policy,
        // locals and key hash.
        val boxPolicy = startBoxLayout(impl, 733328855, Alignments.boxAlignment, false, impl, -1323940314)
        val boxKeyHash = impl.compoundKeyHash
        val boxLocals = impl.currentCompositionLocalMap
        val boxContent = androidx.compose.ui.layout.a_2.i(iconBoxModifier)
        if (!hasApplier) {
            ComposableLambdas.invalidApplier()
        }
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(nodeFactory)
        } else {
            impl.useNode()
        }
        Updaters.set(impl, boxPolicy, setMeasurePolicy)
        Updaters.set(impl, boxLocals, setLocals)
        if (impl.inserting || impl.rememberedValue() != boxKeyHash) {
            updateCompositeKeyHash(boxKeyHash, impl, boxKeyHash, setKeyHash)
        }
        kotlin.reflect.jvm.internal.impl.types.a_2.F(impl, boxContent, impl, 0, 2058660585)
        // The icon image is the box's only child, drawn from iconRes with the shared image content
        // scale.
        AsyncImage(e_2.q(root, 38f, 46f), iconRes, null, ContentScales.imageScale, null, null, impl, 3072, 52)
        // The first call closes the box and the second closes the row, reversing the order in
        // which they were opened.
        endLayoutGroups(impl, false, true, false, false)
        endLayoutGroups(impl, false, true, false, false)
    }
}
