/*
 * Registers three fixed objects, plus one that may depend on the current route, into a Compose
 * Destinations dependency container, each keyed by its KClass. invoke casts its three arguments
 * and calls registerDependencies. That method folds the builder's change state into the changed
 * bits and may return before registering anything. caseIndex is set at construction and picks the
 * branch.
 */
package app.ui.navigation

import androidx.compose.runtime.Composer
import app.dispatch2.AdEventListener
import app.share2.FileShareHandler
import app.navigation3.PermissionScreenRoute
import app.ui2.PermissionRequestApi
import app.ui3.WindowSize
import com.ramcosta.composedestinations.navigation.DependenciesContainerBuilder
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Reflection

/**
 * Each value is registered under the KClass of its declared parameter type, not its property name:
 * bookmarksHost as WindowSize, categoryViewModel as FileShareHandler, navigationHelper as
 * AdEventListener and imageViewModel as PermissionRequestApi.
 */
class DestinationsNavHostLambda(
    val bookmarksHost: WindowSize,
    val categoryViewModel: FileShareHandler,
    val navigationHelper: AdEventListener,
    val imageViewModel: PermissionRequestApi,
    val caseIndex: Int
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {

    /**
     * Registers the navigation dependencies. Case 0 adds the permission API only when the
     * current destination is the permission screen; other cases always add it.
     */
    fun registerDependencies(builder: DependenciesContainerBuilder, composer: Composer, changed: Int) {
        when (caseIndex) {
            0 -> {
                // When all of the bits in mask 0xe are clear, they are filled from
                // composer.g(builder): 4 if it returns true, 2 otherwise. If any of those bits is
                // already set, changed is kept as it is.
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as Composer).g(builder)) 4 else 2)
                } else {
                    changed
                }
                // Registration is skipped only when dirty masked by 0x5b is exactly 18 and
                // composer.A() then returns true. Example: changed 16 with g false gives dirty 18.
                // With g true, dirty is 20, and 20 and 0x5b is 16, so registration runs.
                if ((dirty and 0x5b) == 18) {
                    val composerImpl = composer as Composer
                    if (composerImpl.A()) {
                        composerImpl.O()
                        return
                    }
                }
                // Any DependenciesContainerBuilder that is not an xw.b_2 throws ClassCastException
                // here.
                val scope = builder as xw.b_2
                scope.b(
                    Reflection.getOrCreateKotlinClass(WindowSize::class.java),
                    bookmarksHost
                )
                scope.b(
                    Reflection.getOrCreateKotlinClass(FileShareHandler::class.java),
                    categoryViewModel
                )
                scope.b(
                    Reflection.getOrCreateKotlinClass(AdEventListener::class.java),
                    navigationHelper
                )
                // The route is read only after the first three registrations. It is compared with
                // == against ROUTE_PATTERN, so only an equal value adds imageViewModel.
                val destination = scope.e()
                val route = destination.a()
                if (route == PermissionScreenRoute.ROUTE_PATTERN) {
                    scope.b(
                        Reflection.getOrCreateKotlinClass(PermissionRequestApi::class.java),
                        imageViewModel
                    )
                }
            }
            else -> {
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as Composer).g(builder)) 4 else 2)
                } else {
                    changed
                }
                if ((dirty and 0x5b) == 18) {
                    val composerImpl = composer as Composer
                    if (composerImpl.A()) {
                        composerImpl.O()
                        return
                    }
                }
                val scope = builder as xw.b_2
                scope.b(
                    Reflection.getOrCreateKotlinClass(WindowSize::class.java),
                    bookmarksHost
                )
                scope.b(
                    Reflection.getOrCreateKotlinClass(FileShareHandler::class.java),
                    categoryViewModel
                )
                scope.b(
                    Reflection.getOrCreateKotlinClass(AdEventListener::class.java),
                    navigationHelper
                )
                scope.b(
                    Reflection.getOrCreateKotlinClass(PermissionRequestApi::class.java),
                    imageViewModel
                )
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // p1 must be an DependenciesContainerBuilder, p2 a Composer and p3 a Number, or the casts throw.
        registerDependencies(p1 as DependenciesContainerBuilder, p2 as Composer, (p3 as Number).toInt())
    }
}
