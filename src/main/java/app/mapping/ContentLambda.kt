/*
 * The primary constructor is private, so mode is set only by a secondary constructor: the one
 * taking an f2.b_2 sets mode 0 and the one taking two () -> Unit lambdas sets mode 1. invoke
 * branches on mode to call u6.f_2.d0 or ScreenComposables.ActionRow. passwordHeader is stored as
 * Any and cast back in invoke, so the cast holds because mode and its type are always set
 * together.
 */
package app.mapping

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.screens.ScreenComposables

/**
 * Restart lambda that re-invokes one of two composables with the arguments it was created with.
 */
class ContentLambda private constructor(
    @JvmField val mode: Int,
    @JvmField val segmentLength: Modifier,
    @JvmField val collectionPeriodMs: Int,
    @JvmField val historyRetentionPeriodMs: String,
    @JvmField val passwordMask: () -> Unit,
    @JvmField val passwordHeader: Any,
    @JvmField val iconSpecs: Int,
    @JvmField val shouldShowPasswordButton: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Sets mode 1; the parameters come in the same order that ActionRow receives them in invoke.
     */
    constructor(
        segmentLength: Modifier,
        collectionPeriodMs: Int,
        historyRetentionPeriodMs: String,
        passwordMask: () -> Unit,
        passwordHeader: () -> Unit,
        iconSpecs: Int,
        shouldShowPasswordButton: Int,
    ) : this(
        1,
        segmentLength,
        collectionPeriodMs,
        historyRetentionPeriodMs,
        passwordMask,
        passwordHeader,
        iconSpecs,
        shouldShowPasswordButton,
    )

    /**
     * Sets mode 0 and takes historyRetentionPeriodMs before collectionPeriodMs, the order that
     * u6.f_2.d0 receives them in. The differing parameter types keep this constructor from
     * clashing with the one above.
     */
    constructor(
        segmentLength: Modifier,
        historyRetentionPeriodMs: String,
        collectionPeriodMs: Int,
        passwordHeader: f2.b_2,
        passwordMask: () -> Unit,
        iconSpecs: Int,
        shouldShowPasswordButton: Int,
    ) : this(
        0,
        segmentLength,
        collectionPeriodMs,
        historyRetentionPeriodMs,
        passwordMask,
        passwordHeader,
        iconSpecs,
        shouldShowPasswordButton,
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Composer, p2: Int) {
        // Both branches pass iconSpecs with bit 0 forced on through xu.ChangedFlags.Y, e.g. 6
        // becomes 7 and 7 stays 7.
        when (mode) {
            0 -> u6.f_2.d0(
                segmentLength,
                historyRetentionPeriodMs,
                collectionPeriodMs,
                passwordHeader as f2.b_2,
                passwordMask,
                p1,
                xu.ChangedFlags.Y(iconSpecs or 1),
                shouldShowPasswordButton
            )
            else -> ScreenComposables.ActionRow(
                segmentLength,
                collectionPeriodMs,
                historyRetentionPeriodMs,
                passwordMask,
                passwordHeader as () -> Unit,
                p1,
                xu.ChangedFlags.Y(iconSpecs or 1),
                shouldShowPasswordButton
            )
        }
    }
}
