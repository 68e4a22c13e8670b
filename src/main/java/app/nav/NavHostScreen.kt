/*
 * Wraps a call to one of two ScreenComposables nav hosts as a Function2 of Composer and Int. The
 * captured modifier, controller, dependencies and flags are supplied each time it is invoked with
 * a Composer. The public constructor used decides the target: PrimaryNavHost for branch 0,
 * SecondaryNavHost otherwise. Both targets receive the same arguments in the same order.
 */
package app.nav

import ads.AdEventListener
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.ui.screens.ScreenComposables
import permissions.PermissionRequestApi
import app.ui3.WindowSize

/**
 * Through the public constructors, variant is only 0 or 1; changedBits and defaultBits are kept as
 * given and read on every call.
 */
class NavHostScreen private constructor(
    private val variant: Int,
    private val modifier: Modifier,
    private val navController: NavHostController,
    private val settings: PermissionRequestApi,
    private val dependencies: WindowSize,
    private val repositories: AdEventListener,
    private val showBottomBar: Boolean,
    private val changedBits: Int,
    private val defaultBits: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The two overloads differ only in whether AdEventListener or WindowSize comes fourth. With
     * AdEventListener fourth the target is PrimaryNavHost, with WindowSize fourth it is
     * SecondaryNavHost, so swapping them at a call site changes the host without a compile error.
     */
    constructor(
        modifier: Modifier,
        navController: NavHostController,
        settings: PermissionRequestApi,
        repositories: AdEventListener,
        dependencies: WindowSize,
        showBottomBar: Boolean,
        changedBits: Int,
        defaultBits: Int
    ) : this(0, modifier, navController, settings, dependencies, repositories, showBottomBar, changedBits, defaultBits)

    constructor(
        modifier: Modifier,
        navController: NavHostController,
        settings: PermissionRequestApi,
        dependencies: WindowSize,
        repositories: AdEventListener,
        showBottomBar: Boolean,
        changedBits: Int,
        defaultBits: Int
    ) : this(1, modifier, navController, settings, dependencies, repositories, showBottomBar, changedBits, defaultBits)

    fun main(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // Bit 0 is forced on before xu.ChangedFlags.Y: changedBits = 6 becomes 7, and 7
                // stays 7. defaultBits is passed through unchanged.
                val defaultBitsUpdated = xu.ChangedFlags.Y(changedBits or 1)
                ScreenComposables.PrimaryNavHost(
                    defaultBitsUpdated,
                    defaultBits,
                    composer,
                    modifier,
                    navController,
                    repositories,
                    dependencies,
                    settings,
                    showBottomBar
                )
            }

            else -> {
                val defaultBitsUpdated = xu.ChangedFlags.Y(changedBits or 1)
                // Same argument list and same bit 0 step as the branch above; only the target
                // composable differs.
                ScreenComposables.SecondaryNavHost(
                    defaultBitsUpdated,
                    defaultBits,
                    composer,
                    modifier,
                    navController,
                    repositories,
                    dependencies,
                    settings,
                    showBottomBar
                )
            }
        }
    }

    override fun invoke(p1: Composer, p2: Int) = main(p1, p2)
}
