package common

// Names this package's callers import that are declared in another package.

typealias CoroutineLauncher = launcher.CoroutineLauncher

typealias BackupAndRestore = app.backup.BackupAndRestore

typealias ViewModelScopes = app.common.ViewModelScopes

/** Marks [featureModule] as used (its consent given); whether this was its first use. */
fun feature.usage.FirstTimeUsageChecker.isItemSelectable(featureModule: belnoza.FeatureModule): Boolean =
    features.isItemSelectable(this, featureModule)
