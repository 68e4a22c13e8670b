/*
 * Packs the arguments of one of two composables into a restartable two-argument function, so
 * Compose can call the same composable again with the captured values. The variant field, fixed by
 * whichever constructor was used, picks which composable runs.
 */
package app.battery.life

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.compose2.TransferSummary
import app.ui.shared.SettingItemRow
import kotlin.jvm.internal.Lambda
import settings.items.RecommendedItem

// Recomposition callback shared by SettingItemRow (variant 0) and TransferSummary (variant 1).
class UiContentLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {

    /**
     * This is 0 for the SettingItemRow constructor and 1 for the TransferSummary one; any value
     * other than 0 routes to TransferSummary.
     */
    val variant: Int
    /**
     * number, target and extra hold different things per variant: index, item and callback for 0;
     * started, modifier and number format for 1.
     */
    val number: Int
    val target: Any
    val flag: Boolean
    val extra: Any
    val changed: Int
    val defaults: Int

    constructor(
        index: Int,
        item: RecommendedItem,
        isEnabled: Boolean,
        cancelable: (Boolean) -> Unit,
        changed: Int,
        defaults: Int,
    ) : super(2) {
        variant = 0
        number = index
        target = item
        flag = isEnabled
        extra = cancelable
        this.changed = changed
        this.defaults = defaults
    }

    constructor(
        modifier: Modifier,
        reverseScrolling: Boolean,
        numberFormat: String,
        started: Int,
        changed: Int,
        defaults: Int,
    ) : super(2) {
        variant = 1
        target = modifier
        flag = reverseScrolling
        extra = numberFormat
        number = started
        this.changed = changed
        this.defaults = defaults
    }

    /**
     * The casts are unchecked and hold only because each variant's fields were set by its own
     * constructor.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Composer,
        flags: Int,
    ) {
        // The captured changed mask, with its lowest bit set, goes through updateChangedFlags; the
        // flags argument is not used.
        when (variant) {
            0 -> SettingItemRow(
                number,
                target as RecommendedItem,
                flag,
                extra as (Boolean) -> Unit,
                composer,
                updateChangedFlags(changed or 1),
                defaults,
            )

            else -> TransferSummary(
                target as Modifier,
                flag,
                extra as String,
                number,
                composer,
                updateChangedFlags(changed or 1),
                defaults,
            )
        }
    }
}
