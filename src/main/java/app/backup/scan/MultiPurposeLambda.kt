/*
 * A single function class whose integer variant chooses the conversion that invoke performs. The
 * conversions cover cursor rows to call-log models or ids, file filters, file-to-asset mapping,
 * loading and sort state, permission names, error logging and no-ops. Each companion instance
 * fixes one variant. invoke casts its untyped argument to the type that variant expects, so an
 * argument of the wrong type throws ClassCastException.
 */
package app.backup.scan

import android.database.Cursor
import app.ads2.LoadStatus
import app.ads2.SpeedTestState
import app.consent5.ConsentUiState
import app.datausage.DataUsageState
import app.datausage.SortOrder
import app.share.ui.ComposeHelpers
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.migration.internal.data.model.FileAsset
import com.zalrozo.migration.internal.models.CallLogModel
import com.zalrozo.permission.api.model.PermissionType
import androidx.navigation.NavArgumentBuilder
import app.logging.Logger2
import java.io.File

class MultiPurposeLambda(
    private val variant: Int,
) : (Any?) -> Any? {

    companion object {
        @JvmField
        val CALL_LOG_MAPPER = MultiPurposeLambda(0)

        /**
         * (File) -> Boolean that is true when the file is not hidden.
         */
        @JvmField
        val NON_HIDDEN_FILTER = MultiPurposeLambda(1)

        /** (File) -> FileAsset?; returns null for hidden dirs. */
        @JvmField
        val HIDDEN_DIR_ASSET_MAPPER = MultiPurposeLambda(2)

        /**
         * (Cursor) -> String? that reads the _id column.
         */
        @JvmField
        val CURSOR_ID_MAPPER = MultiPurposeLambda(3)

        /**
         * (File) -> Boolean that is true only for a regular file that exists.
         */
        @JvmField
        val FILE_FILTER = MultiPurposeLambda(4)

        /**
         * (File) -> FileAsset that never returns null, unlike variant 2.
         */
        @JvmField
        val FILE_ASSET_MAPPER = MultiPurposeLambda(5)

        @JvmField
        val HIDE_LOADING_STATE = MultiPurposeLambda(6)

        @JvmField
        val SHOW_LOADING_STATE = MultiPurposeLambda(7)

        /**
         * Returns null for any input, as do variants 9, 18 and 26.
         */
        @JvmField
        val NULL_ACTION_A = MultiPurposeLambda(8)

        @JvmField
        val NULL_ACTION_B = MultiPurposeLambda(9)

        @JvmField
        val CLEAR_SORT = MultiPurposeLambda(10)

        @JvmField
        val SORT_BY_USE = MultiPurposeLambda(11)

        @JvmField
        val SORT_BY_SIZE = MultiPurposeLambda(12)

        /**
         * Variants 13 to 16 have no branch of their own, so invoke sends them to the else branch,
         * which casts the argument to Throwable? and logs it.
         */
        @JvmField
        val NAV_ARGS_A = MultiPurposeLambda(13)

        @JvmField
        val NAV_ARGS_B = MultiPurposeLambda(14)

        @JvmField
        val NAV_ARGS_C = MultiPurposeLambda(15)

        @JvmField
        val NAV_ARGS_D = MultiPurposeLambda(16)

        /** (List<String>) -> Array<PermissionType> */
        @JvmField
        val PERMISSION_MAPPER = MultiPurposeLambda(17)

        @JvmField
        val NULL_ACTION_C = MultiPurposeLambda(18)

        /**
         * Variants 19 to 25 also fall through to the else branch of invoke, which treats the
         * argument as a Throwable?.
         */
        @JvmField
        val FILTER_RESET_STATE = MultiPurposeLambda(19)

        @JvmField
        val FILTER_NONE_STATE = MultiPurposeLambda(20)

        @JvmField
        val FILTER_ACTIVE_STATE = MultiPurposeLambda(21)

        @JvmField
        val FILTER_CLEAR_STATE = MultiPurposeLambda(22)

        @JvmField
        val FILTER_ALL_STATE = MultiPurposeLambda(23)

        @JvmField
        val FILTER_DONE_STATE = MultiPurposeLambda(24)

        @JvmField
        val FILTER_PROGRESS_STATE = MultiPurposeLambda(25)

        @JvmField
        val NULL_ACTION_D = MultiPurposeLambda(26)

        @JvmField
        val ACTIVITY_RESULT_HANDLER = MultiPurposeLambda(27)

        /**
         * Logs the message as text. A null Throwable or a null message is logged as the string
         * "null".
         */
        @JvmField
        val ERROR_LOGGER = MultiPurposeLambda(28)

        @JvmField
        val DEFAULT_ERROR_LOGGER = MultiPurposeLambda(29)
    }

    override fun invoke(p1: Any?): Any? = when (variant) {
        0 -> callLogFromCursor(p1 as Cursor)
        1, 4 -> fileFilter(p1 as File)
        2, 5 -> toFileAsset(p1 as File)
        3 -> {
            ComposeHelpers.getCursorString(p1 as Cursor, "_id")
        }
        6, 7 -> setLoading(p1 as ConsentUiState)
        8, 9, 18, 26 -> null
        10, 11, 12 -> updateSort(p1 as DataUsageState)
        17 -> {
            val names = p1 as List<*>
            // Each element must be a String that exactly matches a PermissionType constant, or the
            // call throws. An empty list gives an empty array.
            Array(names.size) { idx ->
                val name = names[idx] as String
                enumValueOf<PermissionType>(name)
            }
        }
        27 -> Unit
        else -> {
            logError(p1 as Throwable?)
            Unit
        }
    }

    private fun callLogFromCursor(cursor: Cursor): CallLogModel {
        // A missing column makes getColumnIndexOrThrow throw. Null text becomes "". cachedNumber
        // is filled from numberlabel, not from number.
        val numberLabel = cursor.getString(cursor.getColumnIndexOrThrow("numberlabel")) ?: ""
        return CallLogModel(
            id = ComposeHelpers.getCursorString(cursor, "_id") ?: "",
            name = ComposeHelpers.getCursorString(cursor, "name") ?: "",
            cachedNumber = numberLabel,
            number = cursor.getString(cursor.getColumnIndexOrThrow("number")) ?: "",
            dateTimeMillis = cursor.getLong(cursor.getColumnIndexOrThrow("date")),
            durationMillis = cursor.getLong(cursor.getColumnIndexOrThrow("duration")),
            callType = cursor.getInt(cursor.getColumnIndexOrThrow("type")),
        )
    }

    private fun toFileAsset(file: File): FileAsset? {
        val asset = FileAsset(
            name = file.name,
            path = file.path,
            size = file.length(),
        )
        return when (variant) {
            // A hidden file or a visible directory still becomes an asset.
            2 -> if (file.isDirectory && file.isHidden) null else asset
            else -> asset
        }
    }

    private fun fileFilter(file: File): Boolean = when (variant) {
        1 -> !file.isHidden
        else -> file.isFile && file.exists()
    }

    private fun setLoading(state: ConsentUiState): ConsentUiState {
        // The incoming state is ignored: variant 6 builds ConsentUiState(false) and variant 7
        // builds ConsentUiState(true).
        val hide = variant != 6
        return ConsentUiState(hide)
    }

    private fun updateSort(state: DataUsageState): DataUsageState = when (variant) {
        10 -> state.copy(selectedSort = null)
        11 -> state.copy(selectedSort = SortOrder.SORT_BY_USE)
        else -> state.copy(selectedSort = SortOrder.SORT_BY_SIZE)
    }

    private fun logError(e: Throwable?) {
        Logger2.log(e?.message.toString())
    }
}
