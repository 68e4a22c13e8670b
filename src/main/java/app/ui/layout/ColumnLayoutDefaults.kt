/*
 * Supplies the measure policy for a vertical, wrap-sized column. The default vertical arrangement
 * with start alignment gets one shared policy that is built once in init. Any other pair gets a
 * policy remembered in the composition, which is built again only when either input reports a
 * change. Callers must pass a composer that is a UiComposerImpl, or the cast throws.
 */
package app.ui.layout

import androidx.compose.runtime.Composer
import app.ui.align.Alignments
import app.ui.base.HorizontalAlign
import app.ui.measure.LayoutRules
import app.ui.runtime.UiComposerImpl
import app.ui.state.Sentinels

object ColumnLayoutDefaults {
    @JvmField
    val defaultColumnModifier: ColumnMeasurePolicy

    init {
        val orientation = Orientation.Vertical
        val arrangement = ArrangementPresets.defaultVertical
        val spacing = arrangement.spacing()
        val alignment = Alignments.start
        val crossAxis = HorizontalCrossAxisAlignment(alignment)
        val sizeMode = SizeMode.Wrap
        defaultColumnModifier = ColumnMeasurePolicy(orientation, null, arrangement, spacing, sizeMode, crossAxis)
    }

    @JvmStatic
    fun rememberColumnMeasurePolicy(
        verticalArrangement: SurfaceShape,
        horizontalAlignment: HorizontalAlign,
        composer: Composer,
    ): LayoutRules {
        val composerImpl = composer as UiComposerImpl
        composerImpl.startGroup(1089876336)
        val policy: LayoutRules
        // This comparison uses equals, so an arrangement or alignment that equals the defaults
        // also reuses the shared policy and opens no inner group.
        if (verticalArrangement == ArrangementPresets.defaultVertical && horizontalAlignment == Alignments.start) {
            policy = defaultColumnModifier
        } else {
            composerImpl.startGroup(511388516)
            // Uses or, not ||, so both hasChanged calls run even when the first one already
            // reports a change.
            val changed = composerImpl.hasChanged(verticalArrangement) or composerImpl.hasChanged(horizontalAlignment)
            var remembered = composerImpl.rememberedValue()
            // Sentinels.empty means nothing is stored yet, so the first composition on this path
            // always builds and stores a policy.
            if (changed || remembered === Sentinels.empty) {
                val orientation = Orientation.Vertical
                val spacing = verticalArrangement.spacing()
                val crossAxis = HorizontalCrossAxisAlignment(horizontalAlignment)
                val sizeMode = SizeMode.Wrap
                remembered = ColumnMeasurePolicy(orientation, null, verticalArrangement, spacing, sizeMode, crossAxis)
                composerImpl.storeRememberedValue(remembered)
            }
            composerImpl.endGroup(false)
            policy = remembered as LayoutRules
        }
        composerImpl.endGroup(false)
        return policy
    }
}
