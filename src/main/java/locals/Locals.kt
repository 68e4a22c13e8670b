@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package locals

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dimension.DimenSp
import dimension.RawDimenSp
import dimension.Spacing

/** The spacings; where none is provided, Spacing's fixed values. */
val spacingLocal = staticCompositionLocalOf { Spacing() }

// The steps of DimensionTokens: 1 to 32 with the fourth equal to the fifth (5), then 36 to 70 by 2,
// then (dp only) 80, 90, 100, 130, 140 and 150.
private val steps = listOf(1, 2, 3, 5) + (5..32) + (36..70 step 2) + listOf(80, 90, 100, 130, 140, 150)

/** The text sizes; where none is provided, the first fifty steps in sp. */
val LocalTextSizes = staticCompositionLocalOf {
    val s = steps.map { it.sp.packedValue }
    DimenSp(
        s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[8], s[9], s[10], s[11], s[12], s[13], s[14], s[15],
        s[16], s[17], s[18], s[19], s[20], s[21], s[22], s[23], s[24], s[25], s[26], s[27], s[28], s[29], s[30],
        s[31], s[32], s[33], s[34], s[35], s[36], s[37], s[38], s[39], s[40], s[41], s[42], s[43], s[44], s[45],
        s[46], s[47], s[48], s[49],
    )
}

/** The dp steps; where none is provided, all fifty-six steps. */
val LocalThemeExtras = staticCompositionLocalOf {
    val d = steps.map { it.dp }
    RawDimenSp(
        d[0], d[1], d[2], d[3], d[4], d[5], d[6], d[7], d[8], d[9], d[10], d[11], d[12], d[13], d[14], d[15],
        d[16], d[17], d[18], d[19], d[20], d[21], d[22], d[23], d[24], d[25], d[26], d[27], d[28], d[29], d[30],
        d[31], d[32], d[33], d[34], d[35], d[36], d[37], d[38], d[39], d[40], d[41], d[42], d[43], d[44], d[45],
        d[46], d[47], d[48], d[49], d[50], d[51], d[52], d[53], d[54], d[55],
    )
}
