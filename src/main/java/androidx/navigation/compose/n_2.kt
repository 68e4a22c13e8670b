/*
 * A four-argument function used as lazy grid item content. Kind 2 reads the scope, the index, the
 * composer and the changed flags, then uses Compose changed bits to decide whether the item group
 * can be skipped. Otherwise it looks up the item at the index and hands scope, index, item,
 * composer and the masked flags to the stored five-argument function. Any other kind throws
 * AssertionError carrying the kind.
 */
package androidx.navigation.compose

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import com.zalrozo.permission.screen.PermissionsViewModel
import app.share.ui.ShareUiHelpers

class n_2(
    @JvmField val kind: Int,
    @JvmField val list: Any?,
    @JvmField val viewModel: Any?
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            // Kinds 0, 1 and 3 and the last branch (the back-stack entry, the backups list item, the
            // permission rows and the tutorial page) are kept out in n_2Pending.kt; asking for one of them
            // fails with its kind.
            2 -> {
                val scope = p1 as LazyGridItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // Bits 14 hold the scope slot. If the caller left them zero, the composer is asked
                // and 4 (changed) or 2 (same) is ored in.
                var dirty = if (changed and 14 == 0) {
                    (if ((composer as Composer).changed(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                // The index slot in bits 112 is handled the same way: 32 when it changed, 16 when
                // it did not.
                if (changed and 112 == 0) {
                    dirty = dirty or if ((composer as Composer).changed(index)) 32 else 16
                }
                // Worked example: changed 128 with an unchanged scope (2) and an unchanged index
                // (16) gives dirty 146. Since 146 and 731 is 146, the group is skipped if the
                // composer is skipping.
                if (dirty and 731 == 146 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // list must be a List and index must be in range, or get throws.
                    val item = (list as List<*>)[index]
                    // Only the scope and index slots (bits 14 and 112) survive, so the value
                    // passed on carries just those two slots.
                    val flags = dirty and 14 or (dirty and 112)
                    (viewModel as Function5<Any?, Any?, Any?, Any?, Any?, Any?>).invoke(
                        scope,
                        index,
                        item,
                        composer,
                        flags and 14 or (flags and 112) or (flags and 896)
                    )
                }
            }

            else -> throw AssertionError(kind)
        }
        return Unit
    }
}
