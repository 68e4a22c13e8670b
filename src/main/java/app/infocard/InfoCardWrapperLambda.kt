/*
 * Restarts one of two composables with the captured arguments. Kind 0 calls InfoCard and any other
 * value calls ShareActionButton, and both receive the same modifier, texts, icon, click handler
 * and mask.
 */
package app.infocard

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import cards.InfoCard
import components.ShareActionButton
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import recompose.updateChangedFlags
/** Calls the info card or the share action button again with updated change flags */
class InfoCardWrapperLambda(
    val modifier: Modifier,
    val title: String,
    val subtitle: String,
    val iconRes: Int,
    val onClick: Function0<Unit>,
    val changed: Int,
    val mask: Int,
    val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, composer2: Int) {
        // Flags come from the stored changed value rather than composer2. Its lowest bit is set
        // before updateChangedFlags adjusts it, so 6 becomes 7.
        when (kind) {
            0 -> InfoCard(
                modifier = modifier,
                title = title,
                subtitle = subtitle,
                iconRes = iconRes,
                onClick = onClick,
                changed = updateChangedFlags(changed or 1),
                mask = mask,
                composer = composer
            )
            else -> ShareActionButton(
                modifier = modifier,
                title = title,
                subtitle = subtitle,
                iconRes = iconRes,
                onClick = onClick,
                composer = composer,
                changed = updateChangedFlags(changed or 1),
                mask = mask
            )
        }
    }
}
