/*
 * UI event pairing an intent to launch with one to use on failure.
 */
package app.navigation

import android.content.Intent

data class LaunchIntentWithFallBack(val successIntent: Intent, val failureIntent: Intent) :
    UiEvent()
