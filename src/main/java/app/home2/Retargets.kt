package app.home2

// Names this package's callers use that are declared under another name.

/** A row of the home list (the decompiled name of [HomeRow]). */
typealias ComposeDestination = HomeRow

/** Which screen the storage cleaner's home opens on (StorageActivity's name for [HomeNavigationType]). */
typealias StartDestination = HomeNavigationType

/** The marker interface of the popup screens' item providers. */
typealias PopupScreenProvider = elvatia.PopupScreenProvider

/** The install check, under the name the home list's builder calls it by. */
fun net.valnelor.PackageChecker.isAppInstalled(packageName: String): Boolean = isPackageInstalled(packageName)

/** A home event, under the name the module selection collector takes it by. */
typealias HomeEvent = DeviceSyncSession

/** Which screen the storage cleaner's home opens on (the home view model's name for [HomeNavigationType]). */
typealias PermissionSettingsEvent = HomeNavigationType

/** The home's collector of the settings store's progress flags (modes 1 to 3). */
typealias HomeEventCollector = HomeFlagCollector
