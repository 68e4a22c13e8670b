package applications.ui

/** How far a received application's install is: the install row's status. */
typealias ApplicationStatus = install.InstallStatus
