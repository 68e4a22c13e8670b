package installer

// Names this package's callers import that are declared in another package.

typealias InstallerVendorProvider = installerapi.InstallerVendorProvider
