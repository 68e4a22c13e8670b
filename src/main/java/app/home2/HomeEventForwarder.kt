/*
 * Wraps the view model as a plain callback that passes every UI event straight to onEvent.
 */
package app.home2

import com.zalrozo.beam.clutterfly.presentation.home.HomeVM
import homescreen.HomeUiEvents

class HomeEventForwarder(private val homeVm: HomeVM): (HomeUiEvents) -> Unit {

  override fun invoke(event: HomeUiEvents) {
    homeVm.onEvent(event)
  }

}
