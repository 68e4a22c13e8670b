package app.pairing

// The share's sender connection screen's other events (SenderConnectionViewModel.onSourceEvent):
// the screen started, the screen asked to leave, the permissions requested, and the screen resumed
// (the last two matched by equality).
data object ScreenStarted : AnimationEndReason

data object ScreenRequested : AnimationEndReason

data object PermissionRequested : AnimationEndReason

data object ResumeEvent : AnimationEndReason
