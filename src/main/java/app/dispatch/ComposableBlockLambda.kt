/*
 * Draws one of two composable blocks, chosen by mode: a selection handle with semantics attached,
 * or a field container. Each secondary constructor fixes the mode and maps its arguments onto the
 * generic first and second slots, so render casts those slots back to the types that mode's
 * constructor stored. Both branches first test the changed bits and return early when the composer
 * says it can skip, so no drawing work happens then.
 */
package app.dispatch

import composer.UiComposer
import composer.UiComposerImpl
import handles.HandleCallback
import interaction.InteractionRef
import material.FieldColors
import material.FieldDefaults
import modifier.UiModifier
import semantics.SemanticsModifiers
import support.ComposeSupport

/**
 * Composable content block; [mode] 0 draws a selection handle, any other mode draws a field container.
 */
class ComposableBlockLambda private constructor(
    @JvmField val mode: Int,
    @JvmField val first: Any?,
    @JvmField val flag: Boolean,
    @JvmField val second: Any?,
    @JvmField val otherFlag: Boolean
) : (UiComposer, Int) -> Unit {

    /**
     * Mode 0 stores the modifier in first and the position in second; flag later picks the anchor
     * and otherFlag the handle type.
     */
    constructor(modifier: UiModifier, flag: Boolean, position: AnimationData, otherFlag: Boolean) :
        this(0, modifier, flag, position, otherFlag)

    /**
     * Mode 1 stores the interactions in first and the colors in second.
     */
    constructor(flag: Boolean, otherFlag: Boolean, interactions: InteractionRef, colors: FieldColors) :
        this(1, interactions, flag, colors, otherFlag)

    fun render(composer: UiComposer, changed: Int) {
        when (mode) {
            0 -> {
                // The 0xb mask keeps bits 0, 1 and 3. For example, changed 6 masks to 2, so
                // skipping is allowed, while changed 3 masks to 3 and always redraws.
                if ((changed and 0xb) == 2) {
                    val impl = composer as UiComposerImpl
                    if (impl.canSkip()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // The same position object feeds both the semantics lambda and the HandleCallback,
                // so both read one source.
                val position = second as AnimationData
                val handleFlag = flag
                // handleFlag reaches SelectionHandleLambda as its isLeftAnchor and is also passed
                // to selectionHandle, while otherFlag becomes isStartHandle.
                ComposeSupport.selectionHandle(
                    SemanticsModifiers.withSemantics(
                        first as UiModifier,
                        false,
                        SelectionHandleLambda(position, otherFlag, handleFlag)
                    ),
                    HandleCallback(position, 13),
                    handleFlag,
                    composer,
                    0
                )
            }
            else -> {
                // This mode masks only the low two bits. For example, changed 6 gives 2 and may
                // skip, while changed 7 gives 3 and redraws.
                if ((changed and 3) == 2) {
                    val impl = composer as UiComposerImpl
                    if (impl.canSkip()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // The shape slot is null here, and the numeric arguments are fixed.
                FieldDefaults.instance.container(
                    flag, otherFlag, first as InteractionRef, second as FieldColors, null,
                    0.0f, 0.0f, composer, 12582912, 112
                )
            }
        }
    }

    /**
     * Delegates to render so the instance can be passed wherever a (UiComposer, Int) -> Unit is
     * expected.
     */
    override fun invoke(composer: UiComposer, changed: Int) {
        render(composer, changed)
    }
}
