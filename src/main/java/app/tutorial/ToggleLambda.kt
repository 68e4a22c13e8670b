/*
 * Replays ScreenComposables.Toggle with the captured modifier, checked state, onCheckedChange
 * callback, width and height. invoke ignores its Int, sets bit 0 on changedBits before
 * updateChangedFlags, and forwards flags unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tutorial

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.screens.ScreenComposables
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ToggleLambda(
    private val modifier: Modifier,
    private val checked: Boolean,
    private val onCheckedChange: Function1<Boolean, Unit>,
    private val width: Int,
    private val height: Int,
    private val changedBits: Int,
    private val flags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        ScreenComposables.Toggle(
            modifier, checked, onCheckedChange, width, height, p1, updateChangedFlags(changedBits or 1), flags
        )
    }
}
