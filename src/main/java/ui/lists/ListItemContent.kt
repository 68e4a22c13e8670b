/*
 * Renders one list item as a Compose lambda that receives the item scope, index, composer and
 * change flags. When kind is 0, it draws a Contact row using ContactListViewModel styling plus
 * selection and click callbacks. Any other kind draws a Category card mapped through
 * CategoryUIItemMapper. The untyped constructor fields are cast according to kind, so callers must
 * pass matching types or a ClassCastException follows.
 */
package ui.lists

import androidx.compose.runtime.Composer

import app.bookmarks3.CategoryUIItemMapper
import cards.PowerValue
import app.dashboard.ui.ContactSelectionLambda
import app.dispatch2.ComposeLambda
import app.ui3.WindowSize
import screens.ContactClickLambda
import app.transfer2.DialogComponents

import com.zalrozo.beam.contactscleaner.ui.contacts.ContactListViewModel
import com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListItemsViewModel
import com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListScreenViewModel
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import com.brabedor.module.contactcleanupcore.models.Contact

class ListItemContent(
    private val items: List<Any?>,
    private val source: Any,
    private val config: WindowSize,
    private val owner: Any,
    private val callback: Any,
    private val kind: Int
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?) {
        val i = (index as Number).toInt()
        val currentComposer = composer as Composer
        val changedFlags = (changed as Number).toInt()
        // Skip recomposition when neither the item scope nor the index changed
        var dirty = changedFlags
        // When the caller's flags give no answer for the scope (bits 0xe are zero), the composer
        // is asked: 4 means changed and 2 means unchanged.
        if ((changedFlags and 0xe) == 0) {
            dirty = (if (currentComposer.changed(scope)) 4 else 2) or changedFlags
        }
        // The index uses the bits under 0x70 in the same way: 32 means changed and 16 means
        // unchanged.
        if ((changedFlags and 0x70) == 0) {
            dirty = dirty or (if (currentComposer.changed(i)) 32 else 16)
        }
        // 146 is 2 + 16 + 128, so skipping needs an unchanged scope and index plus bit 128 from
        // the incoming flags. A changed scope sets 4 instead of 2, the masked value no longer
        // equals 146, and the item recomposes.
        if ((dirty and 0x2db) == 146 && currentComposer.skipping) {
            currentComposer.skipToGroupEnd()
            return
        }
        if (kind == 0) {
            // The index is used directly, so an index outside items throws.
            val contact = items[i] as Contact
            val model = source as ContactListViewModel
            val titleFontWeight = model.getTitleFontWeight()
            DialogComponents.contactRow(
                contact,
                null,
                false,
                model.getTextStyle(),
                titleFontWeight,
                config.width,
                ContactSelectionLambda(owner as ContactListActions, i, contact, 2),
                ContactClickLambda(callback as Function1<Contact, Unit>, contact, 2),
                currentComposer,
                8,
                6
            )
        } else  {
            // Every kind other than 0 lands here and treats items, source, owner and callback as
            // category types.
            val category = items[i] as Category
            val contactItem =
                (source as CategoryUIItemMapper).map(category)
            PowerValue.categoryCard(
                contactItem,
                ComposeLambda(config,
                    owner as CategoryListItemsViewModel, category, contactItem,
                    callback as CategoryListScreenViewModel, 4
                ),
                currentComposer,
                0
            )
        } }
}
