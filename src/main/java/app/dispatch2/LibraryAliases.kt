package app.dispatch2

/** A launcher registered for an activity result; callers hand it intents, permissions or intent senders. */
typealias IntentLauncher = androidx.activity.result.ActivityResultLauncher<Any?>
