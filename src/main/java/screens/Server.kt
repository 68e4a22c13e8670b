package screens

/**
 * A destination that leaves the module: the module activities' event collectors
 * (app.ui.ActivityEventCollector, kinds 0 and 1) finish the activity instead of navigating to it.
 */
interface Server
