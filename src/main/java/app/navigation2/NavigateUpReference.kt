/*
 * Adapts navigateUp on the given receiver into a no-argument function object; invoke casts the
 * receiver to NavigationController and calls navigateUp, whatever value variant holds.
 */
package app.navigation2

import kotlin.jvm.internal.AdaptedFunctionReference
import navigator.NavigationController
import navigation.Navigator

class NavigateUpReference(o: Any, val variant: Int) : AdaptedFunctionReference(
    0,
    o,
    if (variant == 0) Navigator::class.java else Navigator::class.java,
    "navigateUp",
    if (variant == 0) "navigateUp()Z" else "navigateUp()Z",
    8,
), () -> Any? {
    override fun invoke() {
        when (variant) {
            else -> (receiver as NavigationController).navigateUp()
        }
    }
}
