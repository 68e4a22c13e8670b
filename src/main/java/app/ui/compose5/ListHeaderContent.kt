/*
 * Packs the arguments of one of two composables, ListHeader or ContentItem, into a single function
 * object that renders it when invoked. The public constructor used picks the target by storing a
 * variant tag. The shared fields are typed Any? so both argument sets fit one layout. invoke casts
 * each loose field back to the type that constructor accepted, so the casts hold only because
 * instances are built through these constructors.
 */
package app.ui.compose5

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.account.ContentType
import app.mapping.ContentItem
import app.otp.OtpMode
import app.transfer2.ListHeader
import com.zalrozo.migration.model.DataContent
import app.ui3.p_2
import app.ui.lazy.q0_2
class ListHeaderContent private constructor(
    private val variant: Int,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val flagA: Boolean,
    private val primary: Any?,
    private val kind: Any?,
    private val third: Any?,
    private val extra: Int,
    private val flagB: Boolean,
    private val secondary: Any?,
    private val onAction: () -> Unit,
    private val onChange: (Any?) -> Unit
) : @Composable () -> Unit {
    /**
     * Variant 0: primary and secondary are strings, kind is a p_2 and third is a q0_2.
     */
    constructor(
        modifier: Modifier,
        enabled: Boolean,
        flagA: Boolean,
        primary: String,
        kind: p_2,
        third: q0_2,
        extra: Int,
        flagB: Boolean,
        secondary: String,
        onAction: () -> Unit,
        onChange: (Any?) -> Unit
    ) : this(0, modifier, enabled, flagA, primary, kind, third, extra, flagB, secondary, onAction, onChange)

    /**
     * Variant 1: third is a callback rather than a q0_2, and kind holds an OtpMode. ContentItem
     * receives the arguments in this constructor's order, not in field order.
     */
    constructor(
        modifier: Modifier,
        primary: ContentType,
        secondary: DataContent,
        enabled: Boolean,
        extra: Int,
        flagA: Boolean,
        flagB: Boolean,
        kind: OtpMode,
        onAction: () -> Unit,
        third: () -> Unit,
        onChange: (Any?) -> Unit
    ) : this(1, modifier, enabled, flagA, primary, kind, third, extra, flagB, secondary, onAction, onChange)

    @Composable
    override fun invoke() {
        when (variant) {
            // Each cast mirrors the constructor that set variant 0, so a mismatch here means the
            // fields were stored in the wrong slots.
            0 -> ListHeader(modifier, enabled, flagA, primary as String, kind as p_2, third as q0_2, extra, flagB, secondary as String, onAction, onChange)
            else -> ContentItem(modifier, primary as ContentType, secondary as DataContent, enabled, extra, flagA, flagB, kind as OtpMode, onAction, third as (() -> Unit), onChange)
        }
    }
}
