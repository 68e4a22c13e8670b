@file:JvmName("ColorBoxing")

package ui.colors

import androidx.compose.ui.graphics.Color

// Colours given as packed values, as a list of Color; Java code cannot box a Color itself.
fun colorList(vararg values: Long): List<Color> = values.map { Color(it.toULong()) }
