/*
 * Packs the arguments of one of three composable calls into a single object that can be invoked as
 * a function of a Composer and an Int. Each public constructor fixes branch to 0, 1 or 2 and
 * stores its arguments in shared untyped slots. renderSwitch casts those slots back to the types
 * the chosen call expects and forwards them with the composer and the stored flags. The cast types
 * in each branch must match the slot order used by the matching constructor, or a
 * ClassCastException is thrown during composition.
 */
package app.flow2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.galrivex.GalriVexScreen
import app.flow.StateStream
import app.glue.ComposeUtils
import app.media.showMediaSelection
import app.media.ui.MediaState
import app.navigation.NavResultRecipient
import app.runtime.ChangedFlags
import app.share.ui.ComposeHelpers
import app.ui3.WindowSize
import app.view.CapitalizationMapper
import com.zalrozo.beam.share.presentation.choose_network.GalriVexViewModel
import com.zalrozo.storage.engine.api.old.model.MediaEntity

/**
 * The primary constructor takes enabled in the fourth position, after first and second, and each
 * public constructor reorders its own arguments into this positional order.
 */
class SwitchableContentLambda private constructor(
    val branch: Int,
    val first: Any?,
    val second: Any?,
    val enabled: Boolean,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val seventh: Any?,
    val eighth: Any?,
    val action: Any?,
    val flags: Int,
    val flagsAlt: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        renderSwitch(composer, changed)
    }

    @Suppress("UNCHECKED_CAST")
    fun renderSwitch(composer: Composer, changed: Int) {
        // branch is set by the constructor used: 0 for the button arguments, 1 for media
        // selection, and any other value for GalriVexScreen.
        when (branch) {
            0 -> {
                // flags or 1 sets bit 0 before ChangedFlags.update, so stored flags of 6 arrive as
                // update(7); flagsAlt is passed unchanged.
                CapitalizationMapper.button(
                    first as () -> Unit,
                    second as Modifier,
                    enabled,
                    third as MutableInteractionSource,
                    fourth as ButtonElevation?,
                    fifth as Shape,
                    sixth as BorderStroke?,
                    seventh as ButtonColors,
                    eighth as PaddingValues,
                    action as Function3<RowScope, Composer, Int, Unit>,
                    composer,
                    ChangedFlags.update(flags or 1),
                    flagsAlt
                )
            }

            1 -> {
                // Here third holds the WindowSize, and eighth and action hold the two callbacks,
                // matching the second public constructor.
                showMediaSelection(
                    first as ComposeHelpers,
                    second as NavResultRecipient,
                    third as WindowSize,
                    fourth as MediaState,
                    fifth as List<*>,
                    sixth as StateStream,
                    seventh as MediaEntity,
                    enabled,
                    eighth as (Any?) -> Unit,
                    action as (Any?) -> Unit,
                    composer,
                    ChangedFlags.update(flags or 1),
                    flagsAlt
                )
            }

            else -> {
                // In this branch action carries the WindowSize and eighth the ComposeUtils value,
                // so the slot named action is not a callback here.
                GalriVexScreen(
                    first as ComposeHelpers,
                    second as GalriVexViewModel,
                    third as NavResultRecipient,
                    fourth as NavResultRecipient,
                    fifth as NavResultRecipient,
                    sixth as NavResultRecipient,
                    seventh as NavResultRecipient,
                    eighth as ComposeUtils,
                    enabled,
                    action as WindowSize,
                    composer,
                    ChangedFlags.update(flags or 1),
                    flagsAlt
                )
            }
        }
    }

    /**
     * Button form: its parameters are already in the primary constructor's order, so each maps to
     * the slot of the same name.
     */
    constructor(
        first: () -> Unit,
        second: Modifier,
        enabled: Boolean,
        third: MutableInteractionSource,
        fourth: ButtonElevation?,
        fifth: Shape,
        sixth: BorderStroke?,
        seventh: ButtonColors,
        eighth: PaddingValues,
        action: Function3<RowScope, Composer, Int, Unit>,
        flags: Int,
        flagsAlt: Int
    ) : this(
        0,
        first,
        second,
        enabled,
        third,
        fourth,
        fifth,
        sixth,
        seventh,
        eighth,
        action,
        flags,
        flagsAlt
    )

    /**
     * Media selection form: enabled moves from the eighth parameter to the fourth slot, and
     * windowSize through entity shift into third to seventh.
     */
    constructor(
        navigator: ComposeHelpers,
        permissionResultRecipient: NavResultRecipient,
        windowSize: WindowSize,
        mediaState: MediaState,
        items: List<*>,
        flow: StateStream,
        entity: MediaEntity,
        enabled: Boolean,
        onFirst: (Any?) -> Unit,
        onSecond: (Any?) -> Unit,
        flags: Int,
        flagsAlt: Int
    ) : this(
        1,
        navigator,
        permissionResultRecipient,
        enabled,
        windowSize,
        mediaState,
        items,
        flow,
        entity,
        onFirst,
        onSecond,
        flags,
        flagsAlt
    )

    /**
     * Screen form: the five NavResultRecipient values after viewModel fill third to seventh,
     * adEventListener goes to eighth and windowSize to action.
     */
    constructor(
        navigator: ComposeHelpers,
        viewModel: GalriVexViewModel,
        second: NavResultRecipient,
        third: NavResultRecipient,
        fourth: NavResultRecipient,
        fifth: NavResultRecipient,
        sixth: NavResultRecipient,
        adEventListener: ComposeUtils,
        enabled: Boolean,
        windowSize: WindowSize,
        flags: Int,
        flagsAlt: Int
    ) : this(
        2,
        navigator,
        viewModel,
        enabled,
        second,
        third,
        fourth,
        fifth,
        sixth,
        adEventListener,
        windowSize,
        flags,
        flagsAlt
    )
}
