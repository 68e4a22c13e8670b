/*
 * UI event asking for navigation to the screen that matches a Uri.
 */
package app.navigation

import android.net.Uri

data class NavigateWithUri(val uri : Uri) : UiEvent()
