/*
 * Checked exception whose fixed message tells the caller that the installer initializer did not
 * run.
 */
package app.installer2;

public final class NotInitializedException extends Exception {
    public final String message = "SimpleInstaller was not properly initialized. Check that SimpleInstallerInitializer is not disabled in your manifest file.";

    @Override
    public final String getMessage() {
        return this.message;
    }
}
