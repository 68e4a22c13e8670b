/*
 * Implements a one-argument function whose code d chooses one conversion. The conversions fetch a
 * view's parent or its dispatcher-owner tag, move colors, offsets and scalars to and from Bounds
 * vectors, map integers through fixed rules, or return animation specs. The helpers a and b hold
 * the per-code results for Boolean and Int input, and invoke sends the matching codes to them. The
 * companion object holds shared instances for codes 0 through 29, some in pairs such as 9 and 10
 * or 26 and 27 that convert in opposite directions. A value of the wrong type throws
 * ClassCastException at its cast.
 */
package androidx.activity

import android.view.View
import androidx.compose.animation.core.AnimationScope
import androidx.compose.ui.graphics.Color
import animation.AnimationSegment
import app.ui.state.Bounds1D
import app.ui.state.Bounds2D
import app.ui.state.Bounds4D
import androidx.compose.animation.core.TwoWayConverter
import colorspace.ColorSpaceModel
import colorspace.ColorSpaceSet
import converters.AssetSyncService
import app.threading.ColorResources
import graphics.ColorValue
import kotlin.jvm.internal.Lambda
import specs.ViewModelScopes
import units.FloatPairValue
import units.ScalarValue
import units.SizeValue
import utils.StateFlowFactory

class c0_2(
    @JvmField val d: Int,
) : Lambda<Any?>(1),
    (Any) -> Any? {
    /**
     * Every branch returns z unchanged, so codes 4, 5 and 6 pass Booleans through as they are.
     */
    fun a(z: Boolean): Boolean? =
        when (d) {
            4 ->
                z

            5 ->
                z

            else ->
                z
        }

    /**
     * Codes 2 and 3 pass the value through, and 12, 14, 15 and 17 give 0. Every other code negates
     * and halves with truncation toward zero, so d = 18 maps 5 to -2 and -5 to 2.
     */
    fun b(i: Int): Int? =
        when (d) {
            2 -> i
            3 -> i
            12 -> 0
            14 -> 0
            15 -> 0
            17 -> 0
            18 -> (-i) / 2
            19 -> (-i) / 2
            20 -> (-i) / 2
            else -> (-i) / 2
        }

    // d selects which conversion this function performs.
    override fun invoke(value: Any): Any? {
        // The packed zero offset is what codes 13 and 16 return.
        val zeroOffset = StateFlowFactory.pack(0, 0)
        when (d) {
            9 -> {
                val packed = (value as ColorValue).packed
                return Bounds2D(
                    ColorValue.x(packed),
                    ColorValue.y(packed)
                )
            }

            // For example, code 12 maps 7 to 0, while code 19 maps 7 to -3 through the halving
            // branch of b.
            12 -> return b((value as Number).toInt())
            14 -> return b((value as Number).toInt())
            15 -> return b((value as Number).toInt())
            17 -> return b((value as Number).toInt())
            18 -> return b((value as Number).toInt())
            19 -> return b((value as Number).toInt())
            20 -> return b((value as Number).toInt())
            // With d equal to 22, the inner when falls to its else branch and returns
            // androidx.compose.animation.b_2.c.
            22 -> {
                val segment = value as AnimationSegment
                return when (d) {
                    11 -> {
                        ViewModelScopes.createSpec(0f, null, 7)
                    }

                    else ->
                        androidx.compose.animation.b_2.c
                }
            }

            // With d equal to 11, the inner when returns createSpec(0f, null, 7).
            11 -> {
                val segment = value as AnimationSegment
                return when (d) {
                    11 -> {
                        ViewModelScopes.createSpec(0f, null, 7)
                    }

                    else ->
                        androidx.compose.animation.b_2.c
                }
            }

            6 -> return a(value as Boolean)
            5 -> return a(value as Boolean)
            4 -> return a(value as Boolean)
            3 -> return b((value as Number).toInt())
            2 -> return b((value as Number).toInt())
            // Returns null when the parent is not a View, for example at the root of a hierarchy,
            // so callers can walk upward until they get null.
            0 ->
                return (value as View).parent as? View
            // Returns null when the view has no tag under that id or the tag is not a b0_2.
            1 ->
                return (value as View)
                    .getTag(com.unity3d.ads.R.id.view_tree_on_back_pressed_dispatcher_owner)
                        as? b0_2
            // Converts the color into ColorSpaceSet.conversionTarget before splitting it, then
            // puts alpha first in the Bounds4D.
            7 -> {
                val color = (value as Color).value
                val converted =
                    Color.convert(color, ColorSpaceSet.conversionTarget)
                val red =
                    Color.red(converted)
                val green =
                    Color.green(converted)
                val blue =
                    Color.blue(converted)
                val alpha =
                    Color.alpha(converted)
                return Bounds4D(alpha, red, green, blue)
            }

            // The converter's forward function is the shared m instance, which is code 7 and turns
            // a Color into a Bounds4D, paired with an AssetSyncService built for this color space.
            8 -> {
                val space = value as ColorSpaceModel
                val toVector = AssetSyncService(space, 2)
                return TwoWayConverter(m, toVector)
            }

            // Reverses code 9 by packing a Bounds2D's x and y back into a ColorValue.
            10 -> {
                val vector = value as Bounds2D
                val origin = androidx.compose.ui.graphics.a_2.h(vector.x, vector.y)
                return ColorValue(origin)
            }

            // Codes 13 and 16 ignore the incoming size and return the packed zero offset.
            13 -> {
                val current = (value as SizeValue).packed
                return SizeValue(zeroOffset)
            }

            16 -> {
                val current = (value as SizeValue).packed
                return SizeValue(zeroOffset)
            }

            21 -> return b((value as Number).toInt())
            // Codes 23 to 25 only check that the input is an AnimationScope and then return Unit.
            23 -> {
                val scope = value as AnimationScope
                return Unit
            }

            24 -> {
                val scope = value as AnimationScope
                return Unit
            }

            25 -> {
                val scope = value as AnimationScope
                return Unit
            }

            else ->
                return when (d) {
                    // Codes 26 and 27 convert a FloatPairValue and a Bounds2D into each other, and
                    // 28 goes from a ScalarValue to a Bounds1D. Code 29 and any other code fall to
                    // the last branch, which goes from a Bounds1D to a ScalarValue.
                    26 -> {
                        val packed = (value as FloatPairValue).packed
                        Bounds2D(FloatPairValue.x(packed), FloatPairValue.y(packed))
                    }

                    27 -> {
                        val vector = value as Bounds2D
                        val packed = ColorResources.pack(vector.x, vector.y)
                        FloatPairValue(packed)
                    }

                    28 -> {
                        val scalar = (value as ScalarValue).value
                        Bounds1D(scalar)
                    }

                    else -> {
                        val vector = value as Bounds1D
                        ScalarValue(vector.value)
                    }
                }
        }
    }

    /**
     * Fields f through F hold the shared instances for codes 0 to 29 in order. Codes 21, 23 and 24
     * are built inside the init blocks and not stored.
     */
    companion object {
        @JvmField val f = c0_2(0)
        @JvmField val g = c0_2(1)
        @JvmField val h = c0_2(2)
        @JvmField val i = c0_2(3)
        @JvmField val j = c0_2(4)
        @JvmField val k = c0_2(5)
        @JvmField val l = c0_2(6)
        @JvmField val m = c0_2(7)
        @JvmField val n = c0_2(8)
        @JvmField val o = c0_2(9)
        @JvmField val p = c0_2(10)
        @JvmField val q = c0_2(11)
        @JvmField val r = c0_2(12)
        @JvmField val s = c0_2(13)
        @JvmField val t = c0_2(14)
        @JvmField val u = c0_2(15)
        @JvmField val v = c0_2(16)
        @JvmField val w = c0_2(17)
        @JvmField val x = c0_2(18)
        @JvmField val y = c0_2(19)
        @JvmField val z = c0_2(20)

        init {
            c0_2(21)
        }

        @JvmField val A = c0_2(22)

        init {
            c0_2(23)
            c0_2(24)
        }

        @JvmField val B = c0_2(25)
        @JvmField val C = c0_2(26)
        @JvmField val D = c0_2(27)
        @JvmField val E = c0_2(28)
        @JvmField val F = c0_2(29)
    }
}
