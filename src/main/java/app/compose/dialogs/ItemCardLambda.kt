/*
 * Draws a card body: a full-width row with a title and optional subtitle on the left, and an icon
 * in a shadowed white rounded box on the right. invoke builds this layout unless the flags and
 * composer allow skipping, in which case it jumps to the end of its group.
 */
package app.compose.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.ui.helpers.UiHelpers.showTextModel
import app.ui.icons.ShowClickableIcon
import app.ui.theme.IconTint
import app.ui.typography.ButtonConfiguration
import app.ui.typography.ButtonIcon
import app.ui.typography.ButtonStyle
import com.brabedor.datatransferapp.filesharing.R

/**
 * Card content: the title and optional subtitle beside a shadowed icon box.
 */
class ItemCardLambda(
    val `$text`: String,
    val `$style1`: ButtonIcon,
    val `$color1`: ButtonStyle,
    val `$text1`: String?,
    val `$style2`: ButtonIcon,
    val `$color2`: ButtonStyle,
    val `$drawable`: Int,
) : Function3<ColumnScope, Composer?, Int, Unit> {
    @Composable
    @Suppress("unused")
    override fun invoke(`$this$Card`: ColumnScope, composer: Composer?, changed: Int) {
        // Masking with 0x51 keeps bits 0, 4 and 6, and skipping happens only when the result is
        // exactly 16 and the composer is skipping. For example, changed 16 may skip, but 17, with
        // bit 0 set, always rebuilds.
        if (changed and 0x51 != 16 || !composer!!.skipping) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the text column all the width that the icon box leaves.
                Column(modifier = Modifier.weight(1f)) {
                    showTextModel(
                        ButtonConfiguration(
                            `$text`,
                            `$style1`,
                            `$color1`,
                        ),
                    )
                    // No subtitle line is drawn when the text is null; when it is present, it gets
                    // dark grey as its content color.
                    `$text1`?.let {
                        showTextModel(
                            ButtonConfiguration(
                                `$text1`,
                                `$style2`,
                                `$color2`,
                                contentColor = R.color.dark_grey,
                            ),
                        )
                    }
                }
                // Shadow comes before clip so it falls outside the rounded shape, and padding
                // comes after background so it stays white. The 38x46 dp icon plus 12 dp on each
                // side and 24 dp above and below gives a 62x94 dp box.
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .shadow(
                            elevation = 16.dp,
                            shape = RoundedCornerShape(6.dp),
                            spotColor = colorResource(R.color.blue),
                        )
                        .clip(RoundedCornerShape(6.dp))
                        .background(colorResource(com.ironsource.sdk.mediation.R.color.white))
                        .padding(horizontal = 12.dp, vertical = 24.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    ShowClickableIcon(Modifier.size(38.dp, 46.dp), `$drawable`, tint = IconTint)
                }
            }
        } else {
            // Skipping leaves the row emitted by the previous pass in place.
            composer.skipToGroupEnd()
        }
    }
}
