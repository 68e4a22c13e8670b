/*
 * Parcelable result of an activation-code dialog, pairing the entered code with its
 * ConnectionStatus so it can travel in a Bundle.
 */
package com.zalrozo.beam.share.presentation.components.model

import android.os.Parcelable
import app.dialog.ConnectionStatus
import kotlinx.parcelize.Parcelize

@Parcelize
data class ActivationCodeDialogResult(
    val code: String,
    val type: ConnectionStatus
) : Parcelable
