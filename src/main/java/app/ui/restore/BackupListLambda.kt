/*
 * Bundles several list callbacks around one shared mutable list, chosen by variant. invoke always
 * hands its argument to body, which casts it to the type that variant expects. Variants 10 to 12
 * append cursor rows to items, variants 0, 8 and 9 copy a UI state with items as its list,
 * variants 1 to 7 index into items, and every other value fills a lazy list. An argument of the
 * wrong type throws ClassCastException.
 */
package app.ui.restore

import android.database.Cursor
import android.provider.BaseColumns
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.backup.model.BackupFile
import app.bookmarks3.CategoryViewState
import app.bookmarks3.model.FolderItem
import app.categoryitems.CategoryItemViewState
import app.categoryitems.model.ItemContent
import app.items.ItemContentLambda
import app.lambdas.IndexedItemLambda
import app.lists.ContentTypeLambdas

class BackupListLambda(
    val items: MutableList<Any?>,
    val variant: Int,
) : (Any?) -> Any? {
    /**
     * Every branch reads items[i] and drops it, so the result is always null; an index outside 0
     * until items.size still throws IndexOutOfBoundsException.
     */
    fun invokeIndex(i: Int): Any? {
        when (variant) {
            7 -> {
                items[i]
            }
            6 -> {
                items[i]
            }
            5 -> {
                items[i]
            }
            4 -> {
                items[i]
            }
            3 -> {
                items[i]
            }
            2 -> {
                items[i]
            }
            1 -> {
                items[i]
            }
            else -> {
                items[i]
            }
        }
        return null
    }
    /**
     * Appends one entry to items for each row after the cursor's current position. A null cursor
     * adds nothing, and a missing column makes getColumnIndexOrThrow throw.
     */
    fun collectCursorRows(cursor: Cursor?) {
        when (variant) {
            11 -> {
                cursor?.let {
                    while (it.moveToNext()) {
                        val map = HashMap<String, String>()
                        // Both columns are read as ints and stored as strings; for example,
                        // minutes 15 and method 1 add the map RM_MINUTES=15, RM_TYPE=1.
                        val minutes = it.getInt(it.getColumnIndexOrThrow("minutes"))
                        map["RM_MINUTES"] = minutes.toString()
                        val method = it.getInt(it.getColumnIndexOrThrow("method"))
                        map["RM_TYPE"] = method.toString()
                        items.add(map)
                    }
                }
            }
            10 -> {
                cursor?.let {
                    while (it.moveToNext()) {
                        val map = HashMap<String, String>()
                        // A null from getString fails this non-null String assignment with
                        // NullPointerException, which ends the loop.
                        val str: String = it.getString(it.getColumnIndexOrThrow("attendeeName"))
                        map["AT_NAME"] = str
                        val str2: String = it.getString(it.getColumnIndexOrThrow("attendeeEmail"))
                        map["AT_EMAIL"] = str2
                        items.add(map)
                    }
                }
            }
            else -> {
                // Variant 12, and any other value that reaches here, collects _ID values as Long.
                if (cursor != null && cursor.count > 0) {
                    while (cursor.moveToNext()) {
                        val id = cursor.getLong(cursor.getColumnIndexOrThrow(BaseColumns._ID))
                        items.add(id)
                    }
                }
            }
        }
    }
    /**
     * Registers items.size rows with no keys. The count is read once, so rows added later need
     * another call. Variant 13 pairs itemContentType with ItemContentLambda variant 1, and any
     * other value pairs rowContentType with variant 2.
     */
    @Suppress("UNCHECKED_CAST")
    fun populateList(scope: LazyListScope) {
        when (variant) {
            13 -> {
                scope.items(
                    items.size,
                    null,
                    IndexedItemLambda(ContentTypeLambdas.itemContentType, items, 25),
                    composableLambdaInstance(
                        key = -632812321,
                        tracked = true,
                        block = ItemContentLambda(items, 1),
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
            }
            else -> {
                scope.items(
                    items.size,
                    null,
                    IndexedItemLambda(ContentTypeLambdas.rowContentType, items, 26),
                    composableLambdaInstance(
                        key = -632812321,
                        tracked = true,
                        block = ItemContentLambda(items, 2),
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
            }
        }
    }
    /**
     * The cursor and lazy-list cases return Unit. For 0, 8 and 9 the copied state holds items
     * itself, unchecked, so later changes to items show through it.
     */
    @Suppress("UNCHECKED_CAST")
    private fun body(arg: Any?): Any? {
        return when (variant) {
            12, 11, 10 -> { collectCursorRows(arg as Cursor?) }
            9 -> { (arg as CategoryViewState).copy(filteredItems = items as List<FolderItem>) }
            8 -> { (arg as CategoryItemViewState).copy(items = items as List<ItemContent>) }
            7 -> { invokeIndex(arg as Int) }
            6 -> { invokeIndex(arg as Int) }
            5 -> { invokeIndex(arg as Int) }
            4 -> { invokeIndex(arg as Int) }
            3 -> { invokeIndex(arg as Int) }
            2 -> { invokeIndex(arg as Int) }
            1 -> { invokeIndex(arg as Int) }
            // This variant also clears the loading flag while it fills in the backups.
            0 -> {
                (arg as RestoreBackupUiState).copy(
                    backups = items as List<BackupFile>,
                    loading = false,
                )
            }
            else -> { populateList(arg as LazyListScope) }
        }
    }
    /**
     * Every variant, listed or not, goes to body, so the dispatch there decides the behaviour.
     */
    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            0 -> body(p1)
            1 -> body(p1)
            2 -> body(p1)
            3 -> body(p1)
            4 -> body(p1)
            5 -> body(p1)
            6 -> body(p1)
            7 -> body(p1)
            8 -> body(p1)
            9 -> body(p1)
            10 -> body(p1)
            11 -> body(p1)
            12 -> body(p1)
            13 -> body(p1)
            else -> body(p1)
        }
    }
}
