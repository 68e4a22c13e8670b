package app.install

/** Installs a received application's APK; the install screen's view model is given it, nothing calls it yet. */
interface AppInstaller
