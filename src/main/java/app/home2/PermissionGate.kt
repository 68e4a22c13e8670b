/*
 * Calls onGranted only when the media permission is held; otherwise it marks all three storage
 * states false and navigates to a permission route instead.
 */
package app.home2

import app.ui.compose5.PermissionRouteFactory
import com.zalrozo.beam.clutterfly.presentation.home.HomeVM

class PermissionGate(private val homeVm: HomeVM, private val onGranted: () -> Unit) {

  suspend fun check() {
    if(homeVm.permissionManager.hasPermission(HomeVM.mediaPermission)) {
      onGranted()
    } else {
      homeVm.homeItemsProvider.updateStorageState(false, false, false)
      homeVm.navigate(PermissionRouteFactory.ROUTE_4)
    }
  }

}
