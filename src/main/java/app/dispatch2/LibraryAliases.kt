package app.dispatch2

// Library classes under the names that the callers in this package import.

/** A launcher registered for an activity result; callers hand it intents, permissions or intent senders. */
typealias IntentLauncher = androidx.activity.result.ActivityResultLauncher<Any?>
