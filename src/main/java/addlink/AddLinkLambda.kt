/*
 * Packs many small functions into one class: each instance keeps a fixed id, and invoke picks a
 * branch by that id, casting the untyped argument to the type the branch expects. Most branches
 * return an altered copy of an immutable state, ready for state-update calls. Others fill in a
 * navigation argument or deep-link builder and return Unit, read a Cursor column, tag a name with
 * a media type, or test a capability. The companion holds one shared instance per id.
 */
package addlink

import android.database.Cursor
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavDeepLinkDslBuilder
import app.format.units.Capability
import app.categoryitems.CategoryItemViewState
import app.bookmarks3.CategoryListItemViewState
import app.bookmarks3.CategoryViewState
import com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkNavArgs
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem
import datatype.DataWithType
import loading.LoadingState
import media.MediaType2
import app.nav.args.AddCategoryArgs
import app.nav.args.AddLinkArgs
import app.nav.args.CategoryArgs
import app.nav.args.ComposeDialogArgs
import app.nav.args.CustomDialogArgs
import result2.IdleState

class AddLinkLambda(
    private val id: Int,
) : (Any?) -> Any? {
    /**
     * No branch checks the argument's type first, so a wrong pairing of id and argument fails with
     * ClassCastException. Ids without an earlier branch, 25 and 29 among them, reach the Cursor
     * branch at the end.
     */
    override fun invoke(p1: Any?): Any? = when (id) {
        0 -> (p1 as AddLinkUiState).copy(isActionButtonEnabled = true)
        1 -> (p1 as CategoryItem).id
        11 -> (p1 as Category).id
        // Both ids ignore the argument and return null.
        2, 12 -> null
        // Five ids share one cast, and the inner when picks the field to change; 7 takes its else
        // branch.
        3, 4, 5, 6, 7 -> (p1 as CategoryItemViewState).let { state ->
            when (id) {
                3 -> state.copy(dialogConfiguration = null)
                4 -> state.copy(items = IdleState)
                5 -> state.copy(showProgressBar = false)
                6 -> state.copy(showProgressBar = true)
                else -> state.copy(selectedCategoryItemDelete = IdleState)
            }
        }
        8, 9, 10 -> (p1 as CategoryListItemViewState).let { state ->
            when (id) {
                8 -> state.copy(loading = false)
                9 -> state.copy(items = IdleState)
                else -> state.copy(selectedCategoryItemDelete = IdleState)
            }
        }
        13 -> (p1 as CategoryViewState).copy(categories = IdleState)
        // The flag is computed from the id: 14 yields loading = false and 15 yields loading =
        // true.
        14, 15 -> (p1 as LoadingState).copy(loading = id == 15)
        // These branches change the builder they receive and return Unit, not the builder. Ids 20
        // and 22 set the same type.
        16, 17, 19, 20, 21, 22 -> {
            (p1 as NavArgumentBuilder).apply {
                when (id) {
                    16 -> type = AddCategoryArgs.AddCategoryArgsKey
                    17 -> {
                        type = AddLinkArgs.AddLinkArgsKey
                        // Only 17 gets a default value, which makes this argument optional when
                        // navigating.
                        defaultValue = AddLinkNavArgs()
                    }
                    19 -> type = CategoryArgs.CategoryArgsKey
                    20 -> type = CustomDialogArgs.CustomDialogArgsKey
                    21 -> type = ComposeDialogArgs.ComposeDialogArgsKey
                    else -> type = CustomDialogArgs.CustomDialogArgsKey
                }
            }
            Unit
        }
        18 -> {
            (p1 as NavDeepLinkDslBuilder).apply {
                // The link matches by intent action and MIME type, not by URI.
                action = "com.zalrozo.bookmarks.android.action.TEXT_SHARED"
                mimeType = "text/plain"
            }
            Unit
        }
        23 -> {
            // Succeeds only for a String; any other argument throws ClassCastException.
            p1 as String
            Unit
        }
        // toInt truncates before the offset is added: 5 gives 205, and 3.7 gives 203.
        24 -> (p1 as Number).toInt() + 200
        26 -> (p1 as Pair<MediaType2, String>).let { (mediaType, name) ->
            val value = when (mediaType) {
                // This when is an expression and must be exhaustive, so a new MediaType2 constant
                // needs a value here. toByte keeps the low eight bits, so 0x83 (131) becomes -125.
                MediaType2.PICTURE -> 0x83 /* -125 */
                MediaType2.VIDEO -> 0x84 /* -124 */
                MediaType2.AUDIO -> 0x85 /* -123 */
                MediaType2.FILE -> 0x82 /* -126 */
                MediaType2.APPLICATION -> 0x86 /* -122 */
            }.toByte()
            DataWithType(value, name)
        }
        27 -> (p1 as List<Pair<String, Any?>>).let { (key, value) ->
            "$key=$value"
        }
        // True only for FILES or APPS; any other capability gives false.
        28 -> (p1 as Capability).let { capability ->
            capability == Capability.FILES || capability == Capability.APPS
        }
        else -> (p1 as Cursor).let { cursor ->
            when (id) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the column is missing
                // from the projection. The value is read from the cursor's current row.
                25 -> cursor.getLong(cursor.getColumnIndexOrThrow("_size"))
                else -> cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
            }
        }
    }
    companion object {
        @JvmField
        val enableActionButton = AddLinkLambda(0)

        @JvmField
        val lambda1 = AddLinkLambda(1)

        @JvmField
        val lambda11 = AddLinkLambda(11)

        @JvmField
        val lambda2 = AddLinkLambda(2)

        @JvmField
        val lambda12 = AddLinkLambda(12)

        @JvmField
        val lambda3 = AddLinkLambda(3)

        @JvmField
        val lambda4 = AddLinkLambda(4)

        @JvmField
        val lambda5 = AddLinkLambda(5)

        @JvmField
        val lambda6 = AddLinkLambda(6)

        @JvmField
        val lambda7 = AddLinkLambda(7)

        @JvmField
        val lambda8 = AddLinkLambda(8)

        @JvmField
        val lambda9 = AddLinkLambda(9)

        @JvmField
        val lambda10 = AddLinkLambda(10)

        @JvmField
        val lambda13 = AddLinkLambda(13)

        @JvmField
        val lambda14 = AddLinkLambda(14)

        @JvmField
        val lambda15 = AddLinkLambda(15)

        @JvmField
        val lambda16 = AddLinkLambda(16)

        @JvmField
        val lambda17 = AddLinkLambda(17)

        @JvmField
        val textSharedDeepLink = AddLinkLambda(18)

        @JvmField
        val lambda19 = AddLinkLambda(19)

        @JvmField
        val lambda20 = AddLinkLambda(20)

        @JvmField
        val lambda21 = AddLinkLambda(21)

        @JvmField
        val lambda22 = AddLinkLambda(22)

        @JvmField
        val lambda23 = AddLinkLambda(23)

        @JvmField
        val lambda24 = AddLinkLambda(24)

        @JvmField
        val lambda25 = AddLinkLambda(25)

        @JvmField
        val lambda26 = AddLinkLambda(26)

        @JvmField
        val lambda27 = AddLinkLambda(27)

        @JvmField
        val lambda28 = AddLinkLambda(28)

        @JvmField
        val lambda29 = AddLinkLambda(29)
    }
}
