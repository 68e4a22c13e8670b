/*
 * Adapts a (key, data) callback into a call that saves a result on the ResultNavigator and pops.
 * Variant 0 saves whether data is non-null, variant 1 saves a PopupResult pairing key with data,
 * and any other value saves true.
 */
package app.ui.dialog

import app.ui.helpers.UiHelpers
import com.zalrozo.beam.share.data.model.PopupResult
import navresult.ResultNavigator

class PopupResultLambda(
  val navigator: ResultNavigator,
  val variant: Int,
) : (String, Any?) -> Unit {
  fun onResult(
    argsData: Any?,
    key: String,
  ) {
    when (variant) {
      0 -> UiHelpers.saveResultAndPop(navigator, argsData != null)
      1 -> UiHelpers.saveResultAndPop(navigator, PopupResult(key, argsData))
      else -> UiHelpers.saveResultAndPop(navigator, true)
    }
  }

  // Called with the key first and the result data second.
  override fun invoke(key: String, argsData: Any?) {
    onResult(argsData, key)
  }
}
