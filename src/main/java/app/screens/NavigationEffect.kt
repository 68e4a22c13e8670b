package app.screens

/**
 * What the share's sender connection asks its screen to do (SenderConnectionViewModel.sendEffect):
 * go home, show the error, ask for the permissions.
 */
enum class NavigationEffect { HOME, ERROR, REQUEST_PERMISSIONS }
