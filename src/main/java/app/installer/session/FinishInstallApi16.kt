/*
 * Marks AllGrantedState inactive through both activeState and isActive, then finishes the given
 * launcher activity; isSuccess changes nothing.
 */
package app.installer.session

import com.zalrozo.apk.installer.impl.installer.PackageInstallerApi16.InstallLauncherActivity

public class FinishInstallApi16(
  private val activity: InstallLauncherActivity
) {

  public suspend operator fun invoke(isSuccess: Boolean) {
    AllGrantedState.activeState.update(false)
    AllGrantedState.isActive = false
    activity.finish()
  }
}
