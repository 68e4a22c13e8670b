package ui.color

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
/**
 * Implementation of the [ColorResolver] interface that resolves colors from Android resources.
 * 
 * This class retrieves colors from Android's resource system using the provided context
 * and converts them to Compose UI Color values.
 * 
 * @property context The Android context used to resolve color resources
 */
class ContextColorResolver(private val context: Context) : ColorResolver {
  /**
   * Resolves an Android color resource ID into a Compose UI Color value.
   * 
   * This method:
   * 1. Retrieves the color integer value from Android's resource system
   * 2. Converts that integer to a Compose UI Color
   * 
   * @param resId The Android resource ID of the color to resolve
   * @return The resolved color as a Compose UI Color
   */
  override fun resolveColor(resId: Int): Color {
    // Color(Int) reads the integer as packed ARGB, so the resource's alpha is kept. The value is
    // looked up on every call and nothing is cached.
    return Color(ContextCompat.getColor(context, resId))
  }

  /** [resolveColor] under the name the dashboard's callers use. */
  fun getColor(resId: Int): Color = resolveColor(resId)
}
