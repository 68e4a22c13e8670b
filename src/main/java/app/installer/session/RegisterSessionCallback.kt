/*
 * Each register call hands the supplied SessionCallback to the supplied PackageInstaller; the
 * scope argument plays no part.
 */
package app.installer.session

import android.content.pm.PackageInstaller
import kotlinx.coroutines.CoroutineScope

public class RegisterSessionCallback(
  private val installer: PackageInstaller,
  private val callback: PackageInstaller.SessionCallback,
) {

  public suspend fun register(scope: CoroutineScope) {
    installer.registerSessionCallback(callback)
  }
}
