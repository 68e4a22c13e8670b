/*
 * UI event carrying an IntentSenderRequest for an activity-result launcher to start.
 */
package app.navigation

import androidx.activity.result.IntentSenderRequest

data class LaunchIntentSender(val intentSenderRequest: IntentSenderRequest) : UiEvent()
