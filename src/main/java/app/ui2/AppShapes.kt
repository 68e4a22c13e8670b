/*
 * Holds the five Material 3 default corner shapes, from extra small to extra large, as one value
 * object whose equality, hash and text form are built from all five fields.
 */
package app.ui2

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.runtime.Immutable
import androidx.compose.material3.ShapeDefaults

/**
 * Each field is a val set from ShapeDefaults, so every instance holds the same shapes and any two
 * instances compare equal.
 */
@Immutable class AppShapes {
  val extraSmall:CornerBasedShape=ShapeDefaults.ExtraSmall
  val small:CornerBasedShape=ShapeDefaults.Small
  val medium:CornerBasedShape=ShapeDefaults.Medium
  val large:CornerBasedShape=ShapeDefaults.Large
  val extraLarge:CornerBasedShape=ShapeDefaults.ExtraLarge

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AppShapes) return false
    // Fields are compared in declaration order, and the first mismatch returns false.
    if (extraSmall != other.extraSmall) return false
    if (small != other.small) return false
    if (medium != other.medium) return false
    if (large != other.large) return false
    if (extraLarge != other.extraLarge) return false
    return true
  }

  /**
   * Folds the field hashes in the same order equals checks them, multiplying by 31 at each step,
   * so instances that are equal also hash alike.
   */
  override fun hashCode(): Int {
    var result = extraSmall.hashCode()
    result = 31 * result + small.hashCode()
    result = 31 * result + medium.hashCode()
    result = 31 * result + large.hashCode()
    result = 31 * result + extraLarge.hashCode()
    return result
  }

  override fun toString(): String =
    "Shapes(extraSmall=$extraSmall, small=$small, medium=$medium, large=$large, extraLarge=$extraLarge)"
}
