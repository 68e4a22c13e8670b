/*
 * Draws an empty box with no content. Its modifier takes itemSize through h and the given aspect
 * ratio, with matchHeightConstraintsFirst false, then gets ZenbeTiaComposables.categoryItem
 * applied as its style.
 */
package app.home2

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.h
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.ui.base.Boxes
import app.ui.effects.ModifierEffects
import app.zenbetia.ZenbeTiaComposables

@Composable
fun ItemPaddingLambda(itemSize: Dp, ratio: Float) {
  Boxes.EmptyBox(ModifierEffects.applyStyle(Modifier.h(itemSize).aspectRatio(ratio, false),ZenbeTiaComposables.categoryItem))
}
