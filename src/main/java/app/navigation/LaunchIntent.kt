/*
 * UI event asking the screen to start the wrapped Intent.
 */
package app.navigation

import android.content.Intent

data class LaunchIntent(val intent: Intent) : UiEvent()
