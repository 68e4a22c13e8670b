/*
 * Shared singleton install-result case whose string form is the fixed label INSTALL_SUCCESS.
 */
package app.installer;

public final class InstallSuccess extends InstallResult {
  public static final InstallSuccess INSTANCE = new InstallSuccess();

  @Override
  public String toString() {
    return "INSTALL_SUCCESS";
  }
}
