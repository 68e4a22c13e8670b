/*
 * Suspending callable that runs the preloader's preload step on each invocation.
 */
package app.textfield

import sync.CalendarSyncHost

class PreloadCoroutine(
    val preloader: CalendarSyncHost
) {
    suspend operator fun invoke() {
        preloader.preload()
    }
}
