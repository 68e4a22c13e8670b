package app.ui.compose4

// Names this package's callers import that are declared in another package.

/** How the clone's dialog destinations are shown: as a dialog, with the default dialog limits. */
val PowerValue: app.contract.PolicyLimits = app.contract.PolicyLimits.DEFAULT
