/*
 * Provides one function class whose integer type selects its behaviour, with the companion keeping
 * one shared instance per code. Codes 0 to 13 form to-and-from pairs between values and Bounds1D,
 * Bounds2D or Bounds4D wrappers. The remaining codes build a value, write a setting, test
 * connectivity, or only cast their input and return Unit or null. Any code with no case of its
 * own, including 15 and 29, takes the else branch.
 */
package app.ui.state

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.dispatch4.IntSize
import app.share.ui.ComposeHelpers
import app.threading.ColorResources
import b2.Color2
import b2.ColorProvider
import b2.ShadowValue
import d00.StateFlowFactory
import e2.ScopeOwner
import k3.IntSizeValue
import k3.SizeValue
import kotlin.math.roundToInt
import m2.NetworkInfo
import r2.ScopeOwnerImpl
import w2.PreferenceStore
import w2.PropertyReceiver
import w2.SelectionKey
import w2.SettingsKey
import y.ViewFinder

class TypeConverterFunction(
    val type: Int
) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? =
        when (type) {
            0 -> {
                // Accepts any Number, so 1 or 1.0 both give Bounds1D(1.0f).
                val floatValue = (obj as Number).toFloat()
                Bounds1D(floatValue)
            }

            1 -> (obj as Bounds1D).value
            2 -> {
                // The high 32 bits of the packed Long hold x. For example, (3L shl 32 or y) shr 32
                // gives 3.
                val packedSize = (obj as IntSizeValue).packedValue
                Bounds2D((packedSize shr 32).toInt().toFloat(), IntSizeValue.yOf(packedSize).toFloat())
            }
            // roundToInt rounds ties upward, so 2.5f gives 3 and -2.5f gives -2. A NaN throws
            // IllegalArgumentException.
            3 -> {
                val bounds2D = obj as Bounds2D
                IntSizeValue(
                    ViewFinder.packIntSize(
                        bounds2D.x.roundToInt(),
                        bounds2D.y.roundToInt()
                    )
                )
            }
            4 -> {
                val packedSize2 = (obj as SizeValue).packedValue
                Bounds2D(
                    (packedSize2 shr 32).toInt().toFloat(),
                    SizeValue.yOf(packedSize2).toFloat()
                )
            }
            5 -> {
                val bounds2D2 = obj as Bounds2D
                SizeValue(
                    StateFlowFactory.packSize(
                        bounds2D2.x.roundToInt(),
                        bounds2D2.y.roundToInt()
                    )
                )
            }
            6 -> {
                val intValue = (obj as Number).toInt()
                Bounds1D(intValue.toFloat())
            }
            // toInt truncates toward zero, so 2.9f gives 2. Codes 3 and 5 round instead.
            7 -> (obj as Bounds1D).value.toInt()
            8 -> {
                val packedColor = (obj as Color2).packedValue
                Bounds2D(Color2.xOf(packedColor), Color2.yOf(packedColor))
            }
            9 -> {
                val bounds2D3 = obj as Bounds2D
                Color2(ComposeHelpers.packFloats(bounds2D3.x, bounds2D3.y))
            }
            10 -> {
                val colorProvider = obj as ColorProvider
                Bounds4D(
                    colorProvider.first,
                    colorProvider.second,
                    colorProvider.third,
                    colorProvider.fourth
                )
            }
            11 -> {
                val bounds4D = obj as Bounds4D
                ColorProvider(bounds4D.first, bounds4D.second, bounds4D.third, bounds4D.fourth)
            }
            12 -> {
                val packedValue = (obj as ShadowValue).packedValue
                Bounds2D(ShadowValue.xOf(packedValue), ShadowValue.yOf(packedValue))
            }
            13 -> {
                val bounds2D4 = obj as Bounds2D
                ShadowValue(ColorResources.packFloats(bounds2D4.x, bounds2D4.y))
            }
            14 -> {
                (obj as ScopeOwner as ScopeOwnerImpl).onAnimationEnd()
                Unit
            }
            // Its only effect is the cast, which throws ClassCastException for a non-DrawScope.
            // Codes 23 to 26 and else behave the same.
            16 -> {
                obj as DrawScope
                Unit
            }
            17 -> {
                (obj as Number).toLong()
                Unit
            }
            18 -> {
                val receiver = obj as PropertyReceiver
                val value = SettingsKey.instance
                val key: SelectionKey = PreferenceStore.instance
                // Writes the fixed SettingsKey instance into the receiver through the shared
                // PreferenceStore.
                key.setValue(receiver, value)
                Unit
            }
            19 -> IntSize((obj as Number).toInt())
            // Codes 20 and 21 share isNotConnected, which branches on type again.
            20 -> isNotConnected(obj as NetworkInfo)
            21 -> isNotConnected(obj as NetworkInfo)
            22 -> {
                (obj as Number).toFloat()
                Unit
            }
            23 -> {
                obj as DrawScope
                Unit
            }
            24 -> {
                obj as DrawScope
                Unit
            }
            25 -> {
                obj as DrawScope
                Unit
            }
            26 -> {
                obj as DrawScope
                Unit
            }
            27 -> {
                (obj as Number).toInt()
                // Returns null rather than Unit after the cast.
                null
            }
            28 -> {
                val list = obj as List<*>
                // Needs at least two elements, or it throws IndexOutOfBoundsException. For
                // example, [3, 40] gives first visible item 3 with a scroll offset of 40.
                LazyListState(
                    (list.get(0) as Number).toInt(),
                    (list.get(1) as Number).toInt()
                )
            }
            else -> {
                obj as DrawScope
                Unit
            }
        }

    /**
     * Code 20 always returns true. Any other code returns true unless state equals 2.
     */
    fun isNotConnected(networkInfo: NetworkInfo): Boolean =
        when (type) {
            20 -> true
            else -> networkInfo.state != 2
        }

    /**
     * The instances are shared and hold no state beyond their code, so they can be reused
     * anywhere.
     */
    companion object {
        val floatToVector = TypeConverterFunction(0)
        val vectorToFloat = TypeConverterFunction(1)
        val intSizeToBounds2D = TypeConverterFunction(2)
        val bounds2DToIntSize = TypeConverterFunction(3)
        val sizeToBounds2D = TypeConverterFunction(4)
        val bounds2DToSize = TypeConverterFunction(5)
        val intToBounds1D = TypeConverterFunction(6)
        val bounds1DToInt = TypeConverterFunction(7)
        val color2ToBounds2D = TypeConverterFunction(8)
        val bounds2DToColor2 = TypeConverterFunction(9)
        val colorProviderToBounds4D = TypeConverterFunction(10)
        val bounds4DToColorProvider = TypeConverterFunction(11)
        val shadowToBounds2D = TypeConverterFunction(12)
        val bounds2DToShadow = TypeConverterFunction(13)
        val scopeDisposer = TypeConverterFunction(14)
        val drawScopeNoop16 = TypeConverterFunction(16)
        val longNoop = TypeConverterFunction(17)
        val settingsSaver = TypeConverterFunction(18)
        val intToIntSize = TypeConverterFunction(19)
        val alwaysConnected = TypeConverterFunction(20)
        val notConnected = TypeConverterFunction(21)
        val floatNoop = TypeConverterFunction(22)
        val drawNoop23 = TypeConverterFunction(23)
        val drawNoop24 = TypeConverterFunction(24)
        val drawNoop25 = TypeConverterFunction(25)
        val drawNoop26 = TypeConverterFunction(26)
        val intToNull = TypeConverterFunction(27)
        val listToIntPair = TypeConverterFunction(28)
        val drawNoopDefault = TypeConverterFunction(29)
    }
}
