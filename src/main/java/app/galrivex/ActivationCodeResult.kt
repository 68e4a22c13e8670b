/*
 * Wraps an activation code dialog result as one kind of NetworkItem.
 */
package app.galrivex

import com.zalrozo.beam.share.presentation.components.model.ActivationCodeDialogResult

data class ActivationCodeResult(
    val data: ActivationCodeDialogResult
) : NetworkItem()
