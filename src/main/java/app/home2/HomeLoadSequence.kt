/*
 * Runs a full reload in a fixed order: it clears three preference flags, refreshes the media DAO,
 * and then reloads the items.
 */
package app.home2

import com.zalrozo.beam.clutterfly.presentation.home.HomeVM

class HomeLoadSequence(private val homeVm: HomeVM) {

  suspend fun load() {
    // Clear the stored flags before reloading the items
    homeVm.clutterFlyCore.prefManager.setOptionOne(value = false)
    homeVm.clutterFlyCore.prefManager.setOptionTwo(value = false)
    homeVm.clutterFlyCore.prefManager.setOptionThree(value = false)
    homeVm.clutterFlyCore.mediaDao.refresh()
    homeVm.reloadItems()
  }

}
