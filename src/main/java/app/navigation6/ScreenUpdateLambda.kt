/*
 * Packs many small single-argument functions into one class, choosing the behaviour by an integer
 * id fixed at construction. invoke dispatches on that id. Ids 0–5 configure a navigation argument
 * builder, 6–10 return null or grid item keys, 11–12 update HomeUiState, 13–17 update
 * JalneRoState, and the rest update MediaState. Each update copies the given state through
 * copyWith with a few fields set, so callers get a new state object. The companion holds one
 * shared instance per id from 0 to 29, which callers reuse.
 */
package app.navigation6

import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import app.media.ui.MediaState
import androidx.navigation.NavArgumentBuilder
import app.bundle.DialogArgsCodec
import app.bundle.MediaEntityNavType
import app.bundle.MediaTypeNavType
import app.bundle.PermissionArgsCodec
import com.zalrozo.beam.resources.model.AppType
import kotlin.jvm.internal.Lambda
import app.ui.compose2.SpanUtils
import app.ui.lazy.ItemsKey
import app.home2.HomeUiState
import app.jalnero.JalneRoState

/**
 * The Lambda arity of 1 matches the single parameter of invoke. The id selects the branch in every
 * method, so an instance always keeps one behaviour.
 */
class ScreenUpdateLambda(@JvmField val id: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Thirty preallocated instances, ids 0 to 29, avoid allocating a new function object for each
     * use.
     */
    companion object {
        @JvmField
        val VARIANT_29 = ScreenUpdateLambda(29)

        @JvmField
        val VARIANT_28 = ScreenUpdateLambda(28)

        @JvmField
        val VARIANT_27 = ScreenUpdateLambda(27)

        @JvmField
        val VARIANT_26 = ScreenUpdateLambda(26)

        @JvmField
        val VARIANT_25 = ScreenUpdateLambda(25)

        @JvmField
        val VARIANT_24 = ScreenUpdateLambda(24)

        @JvmField
        val VARIANT_23 = ScreenUpdateLambda(23)

        @JvmField
        val VARIANT_22 = ScreenUpdateLambda(22)

        @JvmField
        val VARIANT_21 = ScreenUpdateLambda(21)

        @JvmField
        val VARIANT_20 = ScreenUpdateLambda(20)

        @JvmField
        val VARIANT_19 = ScreenUpdateLambda(19)

        @JvmField
        val VARIANT_18 = ScreenUpdateLambda(18)

        @JvmField
        val VARIANT_17 = ScreenUpdateLambda(17)

        @JvmField
        val VARIANT_16 = ScreenUpdateLambda(16)

        @JvmField
        val VARIANT_15 = ScreenUpdateLambda(15)

        @JvmField
        val VARIANT_14 = ScreenUpdateLambda(14)

        @JvmField
        val VARIANT_13 = ScreenUpdateLambda(13)

        @JvmField
        val VARIANT_12 = ScreenUpdateLambda(12)

        @JvmField
        val VARIANT_11 = ScreenUpdateLambda(11)

        @JvmField
        val VARIANT_10 = ScreenUpdateLambda(10)

        @JvmField
        val VARIANT_9 = ScreenUpdateLambda(9)

        @JvmField
        val VARIANT_8 = ScreenUpdateLambda(8)

        @JvmField
        val VARIANT_7 = ScreenUpdateLambda(7)

        @JvmField
        val VARIANT_6 = ScreenUpdateLambda(6)

        @JvmField
        val VARIANT_5 = ScreenUpdateLambda(5)

        @JvmField
        val VARIANT_4 = ScreenUpdateLambda(4)

        @JvmField
        val VARIANT_3 = ScreenUpdateLambda(3)

        @JvmField
        val VARIANT_2 = ScreenUpdateLambda(2)

        @JvmField
        val VARIANT_1 = ScreenUpdateLambda(1)

        @JvmField
        val VARIANT_0 = ScreenUpdateLambda(0)
    }

    // The last argument of each copyWith call is a bit mask of the fields that keep their current value.
    fun updateScreenState(
        state: MediaState
    ): MediaState =
        when (id) {
            // Each branch sets a few flags to fixed values and keeps the other fields through the
            // mask. Ids 28 and 26 produce identical copies, as do ids 21 and 19, and ids 22 and
            // 18.
            28 -> MediaState.copyWith(state, null, false, false, false, false, false, false, 0, 0, null, 3967)

            27 -> MediaState.copyWith(state, null, false, false, false, false, false, true, 0, 0, null, 3999)

            26 -> MediaState.copyWith(state, null, false, false, false, false, false, false, 0, 0, null, 3967)

            25 -> MediaState.copyWith(state, null, false, false, false, false, false, false, 0, 0, null, 4079)

            24 -> MediaState.copyWith(state, null, false, false, false, true, false, false, 0, 0, null, 4079)

            23 -> {
                // This toggles the grid span between 3 and 2. For example, gridSize 2 gives span
                // 3, and gridSize 3, or any other value, gives span 2.
                val span = if ((state.gridSize == 2)) {
                    3
                } else {
                    2
                }

                MediaState.copyWith(state, null, false, false, false, false, false, false, 0, span, null, 3839)
            }

            22 -> MediaState.copyWith(state, null, true, false, false, false, false, false, 0, 0, null, 4093)

            21 -> MediaState.copyWith(state, null, false, false, false, false, false, false, 0, 0, null, 4093)

            20 -> MediaState.copyWith(state, null, false, true, false, false, false, false, 0, 0, null, 4091)

            19 -> MediaState.copyWith(state, null, false, false, false, false, false, false, 0, 0, null, 4093)

            18 -> MediaState.copyWith(state, null, true, false, false, false, false, false, 0, 0, null, 4093)

            else -> MediaState.copyWith(state, null, false, false, false, false, false, false, 0, 0, null, 3743)
        }

    /**
     * Only id 11 sets its flag to true. invoke also sends id 12 here, and it falls to the default
     * copy.
     */
    fun updateMediaState(
        state: HomeUiState
    ): HomeUiState =
        when (id) {
            11 -> HomeUiState.copyWith(state, 0, false, false, false, false, true, false, 95)

            else -> HomeUiState.copyWith(state, 0, false, false, false, false, false, false, 111)
        }

    /**
     * Ids 13 and 15 give the same copy. Id 17 reaches the default branch with a different mask.
     */
    fun updateSearchState(
        state: JalneRoState
    ): JalneRoState =
        when (id) {
            16 -> JalneRoState.copyWith(state, null, true, false, false, false, 61)

            15 -> JalneRoState.copyWith(state, null, false, false, false, false, 61)

            14 -> JalneRoState.copyWith(state, null, false, false, false, true, 47)

            13 -> JalneRoState.copyWith(state, null, false, false, false, false, 61)

            else -> JalneRoState.copyWith(state, null, false, false, false, false, 31)
        }

    /**
     * The configured type must match the codec used to encode the route. Otherwise parsing the
     * argument later would fail or return the wrong value.
     */
    fun applyNavArgs(
        builder: NavArgumentBuilder
    ) {
        when (id) {
            0 -> {
                builder.type = MediaEntityNavType.navType
            }

            1 -> {
                builder.type = MediaTypeNavType.navType
            }

            2 -> {
                builder.type = PermissionArgsCodec.argsNavType
            }

            3 -> {
                // Unlike the other cases, this one lets the argument be absent or null, defaulting
                // to null.
                builder.type = PermissionArgsCodec.argsNavType
                builder.nullable = true
                builder.defaultValue = null
            }

            4 -> {
                // Here a missing argument falls back to AppType.STORAGE instead of failing.
                builder.type = PermissionArgsCodec.appTypeNavType
                builder.defaultValue = AppType.STORAGE
            }

            else -> {
                // Id 5 reaches this branch through invoke.
                builder.type = DialogArgsCodec.navType
            }
        }
    }

    /**
     * Both branches return the same span of 2, so the id makes no difference here.
     */
    fun getItemKey(
        it: LazyGridItemSpanScope
    ): Long =
        when (id) {
            7 -> SpanUtils.toSpan(2)
            else -> SpanUtils.toSpan(2)
        }

    /**
     * The argument is cast to the type the chosen id expects. Passing the wrong type throws
     * ClassCastException. Ids 18 to 29, and any id not listed, fall through to the MediaState
     * update.
     */
    override operator fun invoke(p1: Any?): Any? =
        when (id) {
            6 -> null
            7 -> ItemsKey(getItemKey(p1 as LazyGridItemSpanScope))
            8 -> ItemsKey(getItemKey(p1 as LazyGridItemSpanScope))
            9 -> null
            10 -> null
            11 -> updateMediaState(p1 as HomeUiState)
            12 -> updateMediaState(p1 as HomeUiState)
            13 -> updateSearchState(p1 as JalneRoState)
            14 -> updateSearchState(p1 as JalneRoState)
            15 -> updateSearchState(p1 as JalneRoState)
            16 -> updateSearchState(p1 as JalneRoState)
            17 -> updateSearchState(p1 as JalneRoState)
            // The builder is changed in place, and Unit is returned so the result fits the Any?
            // signature.
            0 -> {
                applyNavArgs(p1 as NavArgumentBuilder)
                Unit
            }
            1 -> {
                applyNavArgs(p1 as NavArgumentBuilder)
                Unit
            }
            2 -> {
                applyNavArgs(p1 as NavArgumentBuilder)
                Unit
            }
            3 -> {
                applyNavArgs(p1 as NavArgumentBuilder)
                Unit
            }
            4 -> {
                applyNavArgs(p1 as NavArgumentBuilder)
                Unit
            }
            5 -> {
                applyNavArgs(p1 as NavArgumentBuilder)
                Unit
            }
            else -> updateScreenState(p1 as MediaState)
        }
}
