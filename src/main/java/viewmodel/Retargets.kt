package viewmodel

// Names this package's callers import that are declared in another package.

typealias NetworkInformationViewModel = com.zalrozo.network.information.ui.activity.NetworkInformationViewModel
