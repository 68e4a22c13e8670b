/*
 * Supplies default values by index. Each instance is a zero-argument function whose invoke returns
 * the value chosen by its index, and the companion object holds one instance per index from 0 to
 * 29. Some branches return shared singletons, while others build a new object or random UUID on
 * each call, so identity comparisons of results differ by index. Boolean branches defer to
 * flagValue and the palette branch to buildSpec, both reading the same index.
 */
package app.dispatch2

import app.colors.ColorPalette
import app.colors.PaletteHolder
import app.focus.FocusStateHolder
import app.foundation.ComposeSlotHolder
import app.foundation.OpaqueHolder
import app.graphics.ColorValue
import app.palette.PaletteTokens
import app.shapes.CornerSizes
import app.sizing.SizeHolder
import app.theme.EmptyHolder
import app.theme.ShapeHolder
import app.theme.ShapeValues
import app.theme.StyleSet
import app.theme.ThemeDefaults
import app.ui.state.UiDefaults
import app.unit.Dimension
import java.util.UUID

class DefaultProvider(val index: Int) : () -> Any? {

  override fun invoke(): Any? {
    // s changes only in branch 0, so index 22 returns the literal DEFAULT_TEST_TAG while index 0
    // returns a fresh UUID string on each call.
    var s = "DEFAULT_TEST_TAG"
    // Index 29 and any index outside 0..28 reach else and get Dimension(0), the same value as
    // index 14.
    return when (index) {
      0 -> {
        s = UUID.randomUUID().toString()
        s
      }

      1, 2, 3 -> null

      4 -> OpaqueHolder.instance

      5 -> ComposeSlotHolder()

      6 -> flagValue()

      7 -> FocusStateHolder()

      8, 9 -> null

      10 -> UiDefaults.value

      11 -> ThemeDefaults.build(0L, 0L, 0L, 4095)

      12 -> 1.0f

      13 -> ColorValue(ColorValue.defaultValue)

      14 -> Dimension(0)

      15 -> EmptyHolder.instance

      16 -> flagValue()

      17 -> null

      18 -> ShapeValues(CornerSizes.fromFloat(4f), CornerSizes.fromFloat(4f), CornerSizes.fromInt(0))

      19 -> ShapeHolder.instance

      20 -> StyleSet(null, null, null, null, null, null, null, 16383)

      21 -> UUID.randomUUID()

      22 -> s

      23 -> SizeHolder.instance

      24 -> buildSpec()

      25 -> flagValue()

      26 -> ColorValue(ColorValue.defaultValue)

      27 -> flagValue()

      28 -> PaletteHolder()

      else -> Dimension(0)
    }
  }

  /**
   * Returns false only for index 6. Index 16, index 25 and every other index yield true, so index
   * 27 gets true through else.
   */
  fun flagValue(): Boolean {
    return when (index) {
      6 -> false
      16 -> true
      25 -> true
      else -> true
    }
  }

  /**
   * Fills every ColorPalette argument from PaletteTokens, passing primary both first and again as
   * the twentieth argument. A new palette is built on each index 24 call.
   */
  private fun buildSpec(): Any {
    val primary = PaletteTokens.primary
    return ColorPalette(
      primary,
      PaletteTokens.onPrimary,
      PaletteTokens.primaryContainer,
      PaletteTokens.onPrimaryContainer,
      PaletteTokens.inversePrimary,
      PaletteTokens.secondary,
      PaletteTokens.onSecondary,
      PaletteTokens.secondaryContainer,
      PaletteTokens.onSecondaryContainer,
      PaletteTokens.tertiary,
      PaletteTokens.onTertiary,
      PaletteTokens.tertiaryContainer,
      PaletteTokens.onTertiaryContainer,
      PaletteTokens.background,
      PaletteTokens.onBackground,
      PaletteTokens.surface,
      PaletteTokens.onSurface,
      PaletteTokens.surfaceVariant,
      PaletteTokens.onSurfaceVariant,
      primary,
      PaletteTokens.inverseSurface,
      PaletteTokens.inverseOnSurface,
      PaletteTokens.error,
      PaletteTokens.onError,
      PaletteTokens.errorContainer,
      PaletteTokens.onErrorContainer,
      PaletteTokens.outline,
      PaletteTokens.outlineVariant,
      PaletteTokens.scrim,
      PaletteTokens.surfaceBright,
      PaletteTokens.surfaceContainer,
      PaletteTokens.surfaceContainerHigh,
      PaletteTokens.surfaceContainerHighest,
      PaletteTokens.surfaceContainerLow,
      PaletteTokens.surfaceContainerLowest,
      PaletteTokens.surfaceDim,
    )
  }

  /**
   * Each constant wraps its index. For example, ONE returns 1.0f, and RANDOM_UUID returns a UUID
   * object where RANDOM_ID_STRING returns its string form.
   */
  companion object {
    val RANDOM_ID_STRING = DefaultProvider(0)

    val NULL_FIRST = DefaultProvider(1)

    val NULL_SECOND = DefaultProvider(2)

    val NULL_THIRD = DefaultProvider(3)

    val OPAQUE_HOLDER = DefaultProvider(4)

    val NEW_SLOT_HOLDER = DefaultProvider(5)

    val FALSE_FLAG = DefaultProvider(6)

    val NEW_FOCUS_STATE = DefaultProvider(7)

    val NULL_FOURTH = DefaultProvider(8)

    val NULL_FIFTH = DefaultProvider(9)

    val UI_DEFAULT = DefaultProvider(10)

    val THEME_DEFAULTS = DefaultProvider(11)

    val ONE = DefaultProvider(12)

    val DEFAULT_COLOR = DefaultProvider(13)

    val ZERO_DIMENSION = DefaultProvider(14)

    val EMPTY_HOLDER = DefaultProvider(15)

    val TRUE_FLAG = DefaultProvider(16)

    val NULL_SIXTH = DefaultProvider(17)

    val DEFAULT_SHAPES = DefaultProvider(18)

    val SHAPE_HOLDER = DefaultProvider(19)

    val DEFAULT_STYLE = DefaultProvider(20)

    val RANDOM_UUID = DefaultProvider(21)

    val DEFAULT_TEST_TAG = DefaultProvider(22)

    val SIZE_HOLDER = DefaultProvider(23)

    val DEFAULT_PALETTE = DefaultProvider(24)

    val TRUE_FLAG_SECOND = DefaultProvider(25)

    val DEFAULT_COLOR_SECOND = DefaultProvider(26)

    val TRUE_FLAG_THIRD = DefaultProvider(27)

    val NEW_PALETTE_HOLDER = DefaultProvider(28)

    val ZERO_DIMENSION_SECOND = DefaultProvider(29)
  }
}
