/*
 * Draws one item of the selection screen: `$state` 0 treats the arguments as a LazyItemScope row,
 * and any other value treats them as a LazyGridItemScope cell. Each call reads the item at the
 * given index from `$items` and works out which arguments changed. It then either skips the item
 * or draws it with a ContentClickHandler in the matching mode, 0 for rows and 1 for cells.
 */
package app.beam.selection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import app.account.ContentType
import app.dashboard.ui.ContactSelectionLambda
import app.mapping.ContentItem
import app.mapping.ContentListItem
import app.share2.FileShareHandler
import kotlinx.coroutines.CoroutineScope
import navigator.Navigator
class SelectionListComposable(
    val `$items`: List<Content>,
    val `$activeTab`: ContentType,
    val `$onSelect`: (Any?) -> Unit,
    val `$viewModelScope`: CoroutineScope,
    val `$sender`: FileShareHandler,
    val `$navigator`: Navigator,
    val `$state`: Int
) : (Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        if (`$state` == 0) {
            val itemScope = p0 as LazyItemScope
            val index = (p1 as Number).toInt()
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            // Mark which arguments changed so an unchanged item can be skipped.
            var dirty = changed
            // Bits 1 to 3 hold the item scope's flags. If the caller left them empty, the composer
            // is asked, and 4 is stored when the scope changed or 2 when it stayed the same.
            if ((changed and 0xe) == 0) {
                dirty = (if (composer.changed(itemScope)) 4 else 2) or changed
            }
            // Bits 4 to 6 hold the index's flags, filled in the same way with 32 or 16.
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(index)) 32 else 16)
            }
            // The row is skipped only when the masked flags equal 146. Example: the caller passes
            // 128 and neither scope nor index changed, so dirty is 128 or 2 or 16 = 146, and the
            // row is skipped while the composer is skipping. If the index changed, dirty is 162,
            // which masks to 130, so the row is redrawn.
            if ((dirty and 0x2db) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The flags passed on keep only the index's bits, shifted left by 3 into 0x380
                // (its slot as the third argument), plus a fixed 0x40. The scope's bits fall
                // outside the mask. For dirty 146 this gives 192.
                ContentListItem(
                    null,
                    `$items`.get(index),
                    index,
                    `$activeTab`,
                    false,
                    `$onSelect`,
                    ContentClickHandler(`$viewModelScope`, `$sender`, `$navigator`, 0),
                    composer,
                    ((((dirty and 0x70) or (dirty and 0xe)) shl 3) and 0x380) or 0x40,
                    17
                )
            }
        } else {
            // Grid cells repeat the same change checks, but the draw call below does not pass
            // dirty on.
            val itemScope = p0 as LazyGridItemScope
            val index = (p1 as Number).toInt()
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            var dirty = changed
            if ((changed and 0xe) == 0) {
                dirty = (if (composer.changed(itemScope)) 4 else 2) or changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(index)) 32 else 16)
            }
            if ((dirty and 0x2db) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val uiState = `$items`.get(index)
                // Selection toggling goes through ContactSelectionLambda with this index and item,
                // and taps go through a ContentClickHandler in mode 1.
                ContentItem(
                    null,
                    `$activeTab`,
                    uiState.dataContent,
                    uiState.selected,
                    0,
                    false,
                    false,
                    null,
                    null,
                    ContactSelectionLambda(`$onSelect`, index, uiState, 3),
                    ContentClickHandler(`$viewModelScope`, `$sender`, `$navigator`, 1),
                    composer,
                    512,
                    0,
                    497
                )
            }
        }
        return Unit
    }
}
