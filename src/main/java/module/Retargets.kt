package module

// Names this package's callers import that are declared in another package.

typealias ModuleType = belnoza.FeatureModule
