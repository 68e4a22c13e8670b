/*
 * Defines two dimension sets and a composition local, read through AppTheme.dimens, that defaults
 * to the compact set.
 */
package app.theme5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp
import app.theme4.AppTheme

val LocalDimens = staticCompositionLocalOf { CompactDimens }

val CompactDimens = Dimens(8.dp, 2.dp, 4.dp, 8.dp, 16.dp, 70.dp, 10.dp, 8.dp, 2.dp)

/**
 * Most values double the compact ones (8 to 16, 16 to 32); the sixth grows from 70 to 117, and the
 * last two stay 8 and 2.
 */
val ExpandedDimens = Dimens(16.dp, 4.dp, 8.dp, 16.dp, 32.dp, 117.dp, 20.dp, 8.dp, 2.dp)

// The dimensions provided by the nearest LocalDimens.
val AppTheme.dimens: Dimens
    @Composable
    @ReadOnlyComposable
    get() = LocalDimens.current
