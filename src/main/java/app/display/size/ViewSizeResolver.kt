/*
 * Supplies a view's pixel size, suspending until a pre-draw pass when no size is ready, and
 * removing its listener if the wait is cancelled.
 */
package app.display.size

import android.view.View
import kotlinx.coroutines.suspendCancellableCoroutine

/** A [SizeResolver] that measures the size of a [View]. */
internal class ViewSizeResolver<T : View>(
    private val view: T,
    private val usePreDraw: Boolean,
) : SizeResolver {

    override suspend fun size(): PixelSize {

        // Returns at once when a size is already available.
        kotlin.reflect.jvm.internal.impl.types.a_2.j(this)?.let { return it }
        return suspendCancellableCoroutine { cont ->
            val observer = view.viewTreeObserver
            // The continuation is handed to the listener; nothing else here resumes it.
            val preDrawListener = PreDrawListener(this, observer, cont)
            observer.addOnPreDrawListener(preDrawListener)

            cont.invokeOnCancellation {
                // A dead ViewTreeObserver throws when used, so removal falls back to the view's
                // current observer.
                val observerToRemove = if (observer.isAlive) observer else view.viewTreeObserver
                observerToRemove.removeOnPreDrawListener(preDrawListener)
            }
        }
    }

    override fun equals(other: Any?) = other is ViewSizeResolver<*> &&
            view == other.view &&
            usePreDraw == other.usePreDraw

    /**
     * Hashes the same two fields that equals compares.
     */
    override fun hashCode() = 31 * view.hashCode() + usePreDraw.hashCode()

}
