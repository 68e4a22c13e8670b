package input

// Names this package's callers import that are declared in another package.

typealias ActionValue = com.zalrozo.common.ui.dialog.model.DialogConfiguration.Action.ActionValue
