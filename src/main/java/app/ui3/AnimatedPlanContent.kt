/*
 * Renders one of two states of an animated content slot, chosen by the Boolean passed to invoke.
 * When showError is true it shows an ActionDialogButton wired to onBack and onRetry. Otherwise it
 * builds a row by hand through the composer: it opens the row groups, creates or reuses the layout
 * node, sets the node's measure policy, locals and key hash, then places a dismiss button, a
 * weighted button and the optional content. Each group opened in a branch must be closed before
 * invoke returns, so starts and ends stay paired.
 */
package app.ui3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import app.ui.screens.ActionDialogButton
import app.ui.layout.ArrangementPresets
import arrangement.RowScopeInstance
import app.ui.typography.ButtonConfiguration
import app.ui.typography.ButtonIcon
import app.ui.typography.ButtonStyle
import errors.ComposerErrors
import node.UiNodeDefaults
import shared.Buttons
import shared.ComposeOutlines
import app.consent.state.ViewUtilsBase
import app.share.ui.ComposeHelpers

class AnimatedPlanContent(
    val modifier: Modifier,
    val resId: Int,
    val title: String,
    val onBack: () -> Unit,
    val onRetry: () -> Unit,
    val onDismiss: () -> Unit,
    val subtitle: String,
    val item: ButtonIcon,
    val style: ButtonStyle,
    val content: ((Any, Composer, Int) -> Unit)?,
) : (AnimatedContentScope, Boolean, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedContentScope, showError: Boolean, composer: Composer, changed: Int) {
        when {
            showError -> {
                val composerImpl = composer as Composer
                // The two branches use different group keys, so when showError flips the composer
                // treats them as separate content instead of reusing one branch's slots for the
                // other.
                composerImpl.startReplaceableGroup(-2050580653)
                ActionDialogButton(modifier, resId, title, onBack, onRetry, composerImpl, 0, 0)
                composerImpl.end(false)
            }
            else -> {
                val composerImpl = composer as Composer
                composerImpl.startReplaceableGroup(-2050580326)
                // The same value of 16 goes into the row modifier and into the spacedBy
                // arrangement between children.
                val spacing = 16f
                val rowModifier = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.layout.e_2.g(modifier), spacing)
                val verticalAlignment = ViewUtilsBase.centerVertically
                val horizontalArrangement = ArrangementPresets.spacedBy(spacing)
                // Opens the row groups and yields its measure policy
                val measurePolicy = kotlin.reflect.jvm.internal.impl.types.a_2.B(
                    composerImpl, 693286680, horizontalArrangement, verticalAlignment, composerImpl, -1323940314)
                val compoundKeyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap()
                val nodeFactory = UiNodeDefaults.nodeFactory
                val materializer = androidx.compose.ui.layout.a_2.i(rowModifier)
                // The node can only be built when the applier is an Applier; otherwise an error is
                // reported and the call aborts with a NullPointerException.
                if (composerImpl.applier !is Applier<*>) {
                    ComposerErrors.invalidApplier()
                    throw NullPointerException()
                }
                // Creates the layout node or reuses the existing one
                composerImpl.startReusableNode()
                // On first composition at this spot a fresh node comes from the factory; on
                // recomposition the existing node is reused.
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                ComposeHelpers.setNodeProperty(composerImpl, measurePolicy, UiNodeDefaults.setMeasurePolicy)
                ComposeHelpers.setNodeProperty(composerImpl, localMap, UiNodeDefaults.setResolvedCompositionLocals)
                val setCompositeKeyHash = UiNodeDefaults.setCompositeKeyHash
                // The key hash is written on first insert, or when the remembered value differs
                // from the current compound key hash, so unchanged recompositions skip the write.
                if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKeyHash) {
                    ComposeOutlines.updateCompositeKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
                }
                ComposeOutlines.applyModifierMaterializer(0, materializer, SkippableUpdater(composerImpl), composerImpl, 2058660585)
                val rowScope = RowScopeInstance.INSTANCE
                // The dismiss button comes first in the row and runs onDismiss.
                ComposeHelpers.DismissButton(null, onDismiss, composerImpl, 0, 1)
                // With the constant weight of 1.0 this check always passes.
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight " + 1.0f + "; must be greater than zero")
                }
                // A weight of 1 with fill set lets the configured button take the width left after
                // the dismiss button and spacing.
                val element = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                Buttons.ConfiguredButton(
                    ButtonConfiguration(subtitle, item, style, 0, 0, 0, 0, 120),
                    element, 0, composerImpl, 0, 4)
                composerImpl.startReplaceableGroup(-2050579704)
                // Content receives the row scope instance, so it can use row-only modifiers; 6 is
                // passed as its changed value.
                content?.invoke(rowScope, composerImpl, 6)
                ComposeOutlines.endRowGroups(composerImpl, false, false, true, false)
                // Together with endRowGroups, the two final ends close the remaining groups this
                // branch opened, down to its own replaceable group.
                composerImpl.end(false)
                composerImpl.end(false)
            }
        }
    }
}
