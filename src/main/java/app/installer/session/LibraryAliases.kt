package app.installer.session

// Library classes under the names that the callers in this package import.
typealias SessionCallback = android.content.pm.PackageInstaller.SessionCallback
