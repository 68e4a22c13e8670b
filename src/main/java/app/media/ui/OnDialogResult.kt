/*
 * Event carrying a dialog's navigation result and whether preview was showing.
 */
package app.media.ui

import navresult.ResultState

data class OnDialogResult(
    val navResult: ResultState,
    val isInPreview: Boolean
) : MediaListEvent
