/*
 * Keeps a navigator and a dialog configuration and, when called as a (Composer, Int) function,
 * renders a result dialog. Variant 0 selects CapitalizationMapper.ShowPopupResult, 1 selects
 * SharedComposables.ShowResultDialog, and any other value selects ComposeHelpers.ResultDialog.
 */
package app.ui.dialog

import androidx.compose.runtime.Composer
import app.share.ui.ComposeHelpers
import app.ui.shared.SharedComposables
import com.zalrozo.common.ui.dialog.compose.ComposeDialogConfiguration
import navigation.CapitalizationMapper
import navresult.ResultNavigator
import recompose.ChangedFlags
class DialogContentLambda(
  val navigator: ResultNavigator,
  val configuration: ComposeDialogConfiguration,
  val changedFlags: Int,
  val variant: Int,
) : (Composer, Int) -> Unit {
  fun renderContent(composer: Composer, changed: Int) {
    // Each branch derives its flags the same way, from changedFlags with the lowest bit set.
    when (variant) {
      0 -> CapitalizationMapper.ShowPopupResult(navigator, configuration, composer, ChangedFlags.updateChangedFlags(changedFlags or 1))
      1 -> SharedComposables.ShowResultDialog(navigator, configuration, composer, ChangedFlags.updateChangedFlags(changedFlags or 1))
      else -> ComposeHelpers.ResultDialog(navigator, configuration, composer, ChangedFlags.updateChangedFlags(changedFlags or 1))
    }
  }

  override fun invoke(composer: Composer, changed: Int) {
    renderContent(composer, changed)
  }
}
