/*
 * Draws an item tile as a Box with two layers. The first layer is a padded column holding the
 * item's icon, a gap, the title as subtitle text and the description as caption text using the
 * grey color resource. The second layer is a check image, drawn only for a selected item. Because
 * the Box stacks children in order, the check must come after the column so it draws on top.
 */
package app.ui.screens3

import app.ui.helpers.UiHelpers
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.screens.SharedComposables
import app.ui.typography.ButtonConfiguration
import app.ui.typography.ButtonIcon
import u6.ScreenComposables
import va.ContactItem

@Composable
fun SubtitleCaptionRow(state: ContactItem, iconSize: Float) {
    Box(contentAlignment = vb.a_2.c) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp).align(vb.a_2.h),
            verticalArrangement = s0.l_2.e,
            horizontalAlignment = vb.a_2.q
        ) {
            Image(
                painter = ScreenComposables.itemPainter(state.icon),
                contentDescription = null,
                modifier = Modifier.size(iconSize.dp),
                contentScale = lm.c_2.o
            )
            SharedComposables.VerticalGap()

            // The title is a string resource id resolved here, while the description text is shown
            // exactly as stored.
            UiHelpers.showTextModel(
                ButtonConfiguration(
                    stringResource(state.titleRes),
                    ButtonIcon.SUBTITLE_1
                )
            )

            UiHelpers.showTextModel(
                ButtonConfiguration(
                    state.description,
                    ButtonIcon.CAPTION,
                    colorRes = com.ironsource.sdk.mediation.R.color.grey
                ),
                textStyleOverride = 3
            )

        }
        // Check mark in the corner for a selected item
        if (state.isSelected) {
            Image(
                painter = painterResource(com.brabedor.datatransferapp.filesharing.R.drawable.ic_check_green),
                contentDescription = null,
                modifier = Modifier.padding(top = 12.dp, end = 12.dp).size(24.dp).align(vb.a_2.f)
            )
        }
    }
}
