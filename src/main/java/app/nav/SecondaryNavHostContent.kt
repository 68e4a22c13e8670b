/*
 * Passes shared dependencies to a compose-destinations DependenciesContainerBuilder through
 * builder.b, with the same p3 bitmask early return as MainNavHostContent. Branch 0 always passes
 * WindowSize, AdEventListener and PermissionRequestApi. Any other variant passes the first two and
 * gates PermissionRequestApi on the destination.
 */
package app.nav

import ads.AdEventListener
import androidx.compose.runtime.Composer
import com.ramcosta.composedestinations.navigation.DependenciesContainerBuilder
import permissions.PermissionRequestApi
import app.ui.screens4.PermissionScreenDestination
import app.ui3.WindowSize
import xw.b_2

/**
 * Unlike the other host content classes, variant is a public constructor argument with no fixed
 * range: 0 selects the first branch and every other value selects the second.
 */
class SecondaryNavHostContent(
    private val dependencies: WindowSize,
    private val repositories: AdEventListener,
    private val settings: PermissionRequestApi,
    private val variant: Int
) : Function3<DependenciesContainerBuilder, Composer, Int, Unit> {

    override fun invoke(p1: DependenciesContainerBuilder, p2: Composer, p3: Int) {
        val permissionApi = settings
        val adEvents = repositories
        val sizeClass = dependencies
        when (variant) {
            0 -> {
                var changed = p3
                if ((changed and 0xe) == 0) {
                    changed = changed or (if ((p2 as Composer).g(p1)) 4 else 2)
                }
                // The method returns before touching the builder only when the adjusted p3 masked
                // with 0x5b equals 18 and composer.A() is true. On that path no dependency is
                // passed at all.
                if ((changed and 0x5b) == 18) {
                    val composer = p2 as Composer
                    if (composer.A()) {
                        composer.O()
                        return
                    }
                }
                val builder = p1 as b_2
                builder.b(WindowSize::class, sizeClass)
                builder.b(AdEventListener::class, adEvents)
                builder.b(PermissionRequestApi::class, permissionApi)
            }

            else -> {
                var changed = p3
                if ((changed and 0xe) == 0) {
                    changed = changed or (if ((p2 as Composer).g(p1)) 4 else 2)
                }
                if ((changed and 0x5b) == 18) {
                    val composer = p2 as Composer
                    if (composer.A()) {
                        composer.O()
                        return
                    }
                }
                val builder = p1 as b_2
                // These two are passed before the route check, so every destination in this branch
                // gets WindowSize and AdEventListener.
                builder.b(WindowSize::class, sizeClass)
                builder.b(AdEventListener::class, adEvents)
                // The permission API is only provided to the permission screen.
                if (builder.e().a() == PermissionScreenDestination.route) {
                    builder.b(PermissionRequestApi::class, permissionApi)
                }
            }
        }
    }
}
