package net.valnelor

/**
 * The sender dashboard's app intent launcher (SenderDashboardViewModel.appIntentLauncher). Nothing
 * in the build calls it yet.
 */
class ContentSlot
