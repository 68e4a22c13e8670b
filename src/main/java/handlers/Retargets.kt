package handlers

import androidx.activity.OnBackPressedCallback

// Names this package's callers import that stand for library types.

/** The back-press action that androidx.activity's addCallback(owner, enabled) { } takes. */
typealias BackPressedAction = OnBackPressedCallback.() -> Unit
