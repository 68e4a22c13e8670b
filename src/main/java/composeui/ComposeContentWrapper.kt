/*
 * Puts two composable contents behind one render call. Each public constructor fixes the kind and
 * the matching payload type: kind 0 shows action buttons with value and a callback, and kind 1
 * shows a loading message built from a String.
 */
package composeui

import androidx.compose.runtime.Composable
import app.share.ui.ComposeHelpers
import app.ui.screens.ScreenComposables

class ComposeContentWrapper private constructor(
    private val kind: Int,
    private val value: Int,
    private val changedBits: Int,
    private val payload: Any?,
) {
    constructor(value: Int, changedBits: Int, payload: (Any?) -> Unit) : this(0, value, changedBits, payload)

    constructor(payload: String, value: Int, changedBits: Int) : this(1, value, changedBits, payload)

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun render() {
        // The unchecked casts hold because each constructor pairs its kind with its own payload
        // type.
        when (kind) {
            0 -> {
                ScreenComposables.showActionButtons(
                    value,
                    payload as (Any?) -> Unit,
                )
            }

            else -> {
                ComposeHelpers.showLoadingMessage(payload as String)
            }
        }
    }
}
