package throttle

/** The dashboard's click guard: the dialogs' [clicks.ClickGuard] under the name it imports. */
typealias ClickThrottler = clicks.ClickGuard
