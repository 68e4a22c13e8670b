/*
 * Renders one fixed composable picked by kind, with changed as the only data it carries. Only
 * kinds 12 and 13 read changed: one shows it as a count in a button label, the other uses it to
 * choose an icon painter. Kinds 0 to 23 each map to a single call.
 */
package app.battery.life

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.brabedor.datatransferapp.filesharing.R
import settings.ScreenComposables
import rows.RowComposables
import scopes.ViewModelScopes
import sorting.SortComposables
import sections.SectionComposables
import common.CommonComposables
import app.ui.typography.ButtonConfiguration
import app.ui.typography.ButtonIcon

class ScreenLambda(private val changed: Int, private val kind: Int) {
    @Composable
    fun renderScreen() {
        // Any kind outside 0 to 23, including a negative one, renders Space24.
        when (kind) {
            0 -> ScreenComposables.ScreenTitle()
            1 -> ScreenComposables.ScreenTitleAlt()
            2 -> RowComposables.IncompleteContactsScreenRow()
            3 -> RowComposables.ShowCaseOverlayRow()
            4 -> RowComposables.LargeVerticalSpacer()
            5 -> RowComposables.MediaGroupCardRow()
            6 -> RowComposables.OptionCardRow()
            7 -> ViewModelScopes.ScreenSection()
            8 -> ScreenComposables.ShowBackButtonRow()
            9 -> ScreenComposables.BottomPadding()
            10 -> ScreenComposables.SectionDividerRow()
            11 -> ScreenComposables.AnalyzingIndicator()
            12 -> {
                // The label joins the count, a space and the localized selected string, so changed
                // 3 gives "3 " followed by that resource text.
                CommonComposables.ShowNoLinkFound(
                    buttonConfiguration = ButtonConfiguration(
                        text = this.changed.toString() +
                            " " +
                            stringResource(R.string.selected),
                        type = ButtonIcon.H6,
                    ),
                )
            }
            13 -> {
                // changed picks the painter through ViewModelScopes.iconPainter; the other three
                // arguments are constant.
                i1.g0_2.a(
                    ViewModelScopes.iconPainter(this.changed),
                    null,
                    null,
                    Color.i,
                )
            }
            14 -> RowComposables.ScreenFooter()
            15 -> RowComposables.ScreenHeader()
            16 -> SortComposables.ShowSortBadge()
            17 -> SortComposables.ShowSortOptions()
            18 -> SectionComposables.IncompleteContactsScreenStub()
            19 -> CommonComposables.ActionChipRow()
            20 -> CommonComposables.MediumVerticalSpacer()
            21 -> CommonComposables.MediumHorizontalSpacer()
            22 -> CommonComposables.SmallVerticalSpacer()
            23 -> CommonComposables.SmallHorizontalSpacer()
            else -> CommonComposables.Space24()
        }
    }
}
