package dialogs

// Names the older version's screens import from this package that are declared in another package.

typealias MessageDialog = i2.MessageDialog
