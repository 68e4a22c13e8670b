/*
 * Stores a call to one of two composables as a (Composer, Int) -> Unit so it can be run later on a
 * given composer. Each public constructor fixes kind to 0 or 1 along with matching argument types,
 * and invoke branches on kind and casts first and second back to those types.
 */
package app.dialogs2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.apptype.PermissionItem
import app.share.ui.ComposeHelpers
import at.DataDetails
import o3.DialogContent
import xu.ComposeUtils

/**
 * The primary constructor is private, so kind always matches the types in first and second, and
 * the casts in invoke depend on that.
 */
class ComposeLambda private constructor(
    private val kind: Int,
    private val callback: () -> Unit,
    private val first: Any,
    private val second: Any,
    private val changed: Int,
    private val values: Int,
) : (Composer, Int) -> Unit {

    constructor(callback: () -> Unit, first: DialogContent, second: String, changed: Int, values: Int) :
        this(0, callback, first, second, changed, values)

    constructor(first: PermissionItem, second: Modifier, callback: () -> Unit, changed: Int, values: Int) :
        this(1, callback, first, second, changed, values)

    /**
     * The flags argument is unused; changed, with its low bit set, goes through
     * updateChangedFlags, and values passes through unchanged.
     */
    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            0 -> ComposeHelpers.showCustomText(
                callback,
                first as DialogContent,
                second as String,
                composer,
                ComposeUtils.updateChangedFlags(changed or 1),
                values,
            )
            else -> DataDetails.PermissionRow(
                first as PermissionItem,
                second as Modifier,
                callback,
                composer,
                ComposeUtils.updateChangedFlags(changed or 1),
                values,
            )
        }
    }
}
