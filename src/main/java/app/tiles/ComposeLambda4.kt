/*
 * Adapts a three-argument composable block to a four-argument function, with kind choosing the
 * behaviour. Kinds 0 and 1 read the first argument as a lazy list or lazy grid item scope, add
 * whether that scope changed, and then either skip or call the block. Any other kind reads the
 * second argument as a flag. It then either emits a lazy column through
 * CertificateChainCleaner.lazyColumn or builds a column layout node by hand and runs the block
 * inside it with ColumnScopeInstance. Every kind needs the third argument to be the Composer and
 * returns Unit.
 */
package app.tiles

import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import app.share.ui.ComposeHelpers
import app.helpers.LayoutHelpers
import app.helpers.RuntimeHelpers
import app.layout.Alignments
import app.layout.ColumnPolicies
import app.layout.Spacing
import app.ui.ListContents
import okhttp3.internal.tls.CertificateChainCleaner

class ComposeLambda4(
    val block: (Any?, Any?, Any?) -> Any?,
    val kind: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = when (kind) {
        0 -> {
            // The local named block hides the property, so the property is reached as this.block
            // further down.
            val block = p1 as LazyItemScope
            val composer = p3 as Composer
            var changed = (p4 as Number).toInt()
            // If no bits under 0xe are set, they are filled from composer.changed on the scope: 4
            // if it reports a change, 2 if not. For example, changed 0 with an unchanged scope
            // becomes 2.
            if (changed and 0xe == 0) {
                changed = changed or if (composer.changed(block)) 4 else 2
            }
            // The group is skipped only when the masked flags equal 130 and the composer allows
            // skipping. Otherwise the block runs and gets only the bits under 0xe, such as 4 or 2.
            if (changed and 0x28b == 130 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                this.block.invoke(block, composer, changed and 0xe)
            }
            Unit
        }
        1 -> {
            // Same flow as kind 0, with a grid item scope in place of a list item scope.
            val block = p1 as LazyGridItemScope
            val composer = p3 as Composer
            var changed = (p4 as Number).toInt()
            if (changed and 0xe == 0) {
                changed = changed or if (composer.changed(block)) 4 else 2
            }
            if (changed and 0x28b == 130 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                this.block.invoke(block, composer, changed and 0xe)
            }
            Unit
        }
        else -> {
            // This branch does not read p1 or p4; only the flag and the composer decide what is
            // emitted.
            val isContextAction = p2 as Boolean
            val composer = p3 as Composer
            if (isContextAction) {
                // Each side of the if opens its own replaceable group with its own key, so
                // flipping the flag replaces the emitted content rather than reusing it.
                composer.startReplaceableGroup(679629722)
                CertificateChainCleaner.lazyColumn(
                    androidx.compose.foundation.layout.e_2.g(Modifier),
                    null,
                    null,
                    false,
                    Spacing.spacedBy(8),
                    null,
                    null,
                    false,
                    ListContents.items,
                    composer,
                    100687878,
                    238,
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(679629953)
                // Column layout node emitted inline, content placed with 4 spacing
                val modifier = androidx.compose.foundation.layout.e_2.g(Modifier)
                val spacing = Spacing.spacedBy(4)
                composer.startReplaceableGroup(-483455358)
                val measurePolicy = ColumnPolicies.measurePolicy(spacing, Alignments.columnAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val materializer = androidx.compose.ui.layout.a_2.i(modifier)
                if (composer.applier !is Applier<*>) {
                    RuntimeHelpers.invalidApplier()
                }
                composer.startNode()
                // A node is created from ComposeUiNode.Constructor only while inserting; on
                // recomposition the existing node is reused.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeHelpers.setNodeValue(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                ComposeHelpers.setNodeValue(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The composite key hash is written only when the node is new or when the
                // remembered value no longer matches it.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    LayoutHelpers.applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                LayoutHelpers.materialize(0, materializer, SkippableUpdater(composer), composer, 2058660585)
                block.invoke(ColumnScopeInstance, composer, 6)
                // These closing calls must keep this number and order to match the groups and node
                // opened above; removing or reordering one leaves the composer's group structure
                // unbalanced.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            Unit
        }
    }
}
