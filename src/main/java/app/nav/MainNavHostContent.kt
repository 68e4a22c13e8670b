/*
 * Fills a compose-destinations DependenciesContainerBuilder, through builder.b, with a WindowSize,
 * an AdEventListener and a PermissionRequestApi, each under its own KClass key. For some
 * destinations it also adds a ViewModel whose owner is a parent graph's NavBackStackEntry, not the
 * screen's own entry. The private variant field is fixed by whichever public constructor was used.
 * Branch 0 adds SenderDashboardViewModel inside capabilitySelectionGraph, and branch 1 adds
 * JalneRoVM or MediaListVM for three route strings. Both branches run the same steps: an
 * early-return check on the p3 bitmask, the plain dependencies, then a getBackStackEntry lookup
 * that runs only when composer.g is true for its key or composer.J() returns emptyValue.
 */
package app.nav

import ads.AdEventListener
import androidx.compose.runtime.Composer
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ramcosta.composedestinations.navigation.DependenciesContainerBuilder
import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel
import com.zalrozo.beam.clutterfly.presentation.media_groups.JalneRoVM
import com.zalrozo.beam.clutterfly.presentation.media_list.MediaListVM
import media.JalneRoGraph
import media.MediaListGraph
import permissions.PermissionRequestApi
import app.ui3.WindowSize
import xw.b_2

/**
 * The private constructor is reached only through the two public ones, so variant is only ever 0
 * or 1; invoke treats any value other than 0 as branch 1.
 */
class MainNavHostContent private constructor(
    private val variant: Int,
    private val dependencies: WindowSize,
    private val repositories: AdEventListener,
    private val settings: PermissionRequestApi,
    private val navController: NavHostController
) : Function3<DependenciesContainerBuilder, Composer, Int, Unit> {

    /**
     * This parameter order selects branch 0. The other overload takes the same four types with
     * PermissionRequestApi first and WindowSize third, so swapping those two arguments at a call
     * site compiles and silently picks the other branch.
     */
    constructor(
        dependencies: WindowSize,
        repositories: AdEventListener,
        settings: PermissionRequestApi,
        navController: NavHostController
    ) : this(0, dependencies, repositories, settings, navController)

    /**
     * Stores the same fields as the other overload; only variant differs, and it selects the media
     * view model branch.
     */
    constructor(
        settings: PermissionRequestApi,
        repositories: AdEventListener,
        dependencies: WindowSize,
        navController: NavHostController
    ) : this(1, dependencies, repositories, settings, navController)

    /**
     * In both branches p1 is cast to b_2 and p2 to Composer, so any other implementation passed in
     * throws ClassCastException.
     */
    override fun invoke(p1: DependenciesContainerBuilder, p2: Composer, p3: Int) {
        // Read once per call and compared by identity (===) with each composer.J() result below; a
        // match forces the back stack lookup to run.
        val emptyValue = v00.a_2.m
        val navEntry = navController
        val permissionApi = settings
        val adEvents = repositories
        val windowSize = dependencies
        when (variant) {
            0 -> {
                var changed = p3
                // If bits 1 to 3 of p3 (mask 0xe) are all clear, one of them is set: 4 when
                // composer.g(p1) is true, otherwise 2. Example: p3 = 16 with g false gives changed
                // = 18.
                if ((changed and 0xe) == 0) {
                    changed = changed or (if ((p2 as Composer).g(p1)) 4 else 2)
                }
                // 0x5b keeps bits 0, 1, 3, 4 and 6, so only a value with exactly bits 1 and 4 left
                // (18) can return early, and only if composer.A() is true. Continuing the example,
                // 18 and 0x5b is 18, so the builder is left untouched. With changed = 4 the masked
                // value is 0, and the code always falls through.
                if ((changed and 0x5b) == 18) {
                    val composer = p2 as Composer
                    if (composer.A()) {
                        composer.O()
                        return
                    }
                }
                // Branch 0 passes WindowSize, AdEventListener and PermissionRequestApi, in that
                // order, for every destination, before the graph check.
                val builder = p1 as b_2
                builder.b(WindowSize::class, windowSize)
                builder.b(AdEventListener::class, adEvents)
                builder.b(PermissionRequestApi::class, permissionApi)
                val spec = NavGraphs.capabilitySelectionGraph
                val destination = builder.e()
                // SenderDashboardViewModel is added only when the value of builder.e() is among
                // those that z8.CoroutineLaunch.o returns for capabilitySelectionGraph. Elsewhere
                // this branch passes no view model.
                if (z8.CoroutineLaunch.o(spec).contains(destination)) {
                    val currentEntry = navEntry.i()
                    val composer = p2 as Composer
                    // This branch makes three composer.T calls and three composer.s(false) calls.
                    // An edit that adds or removes one kind should keep the two counts equal.
                    composer.T(-2093945141)
                    val keyChanged = composer.g(currentEntry)
                    var remembered = composer.J()
                    // The view model is scoped to the back stack entry of the whole graph.
                    if (keyChanged || remembered === emptyValue) {
                        // NavController.getBackStackEntry throws IllegalArgumentException when no
                        // entry has this route, so capabilitySelectionGraph must be on the back
                        // stack whenever the contains check passes. When the lookup is skipped,
                        // the object from composer.J() is used as is.
                        remembered = navEntry.getBackStackEntry(spec.route)
                        composer.e0(remembered)
                    }
                    val graphEntry = remembered as NavBackStackEntry
                    composer.s(false)
                    composer.T(1890788296)
                    // u6.f_2.K0 receives the graph entry, not the current one, so the factory, the
                    // CreationExtras and the owner handed to y.d_2.p0 all come from the same
                    // NavBackStackEntry.
                    val viewModelFactory = u6.f_2.K0(graphEntry, composer)
                    composer.T(1729797275)
                    // CreationExtras.Empty is used only when graphEntry does not implement
                    // HasDefaultViewModelProviderFactory.
                    val creationExtras: CreationExtras =
                        if (graphEntry is HasDefaultViewModelProviderFactory) graphEntry.defaultViewModelCreationExtras else CreationExtras.Empty
                    val viewModel: ViewModel = y.d_2.p0(
                        SenderDashboardViewModel::class.java, graphEntry, viewModelFactory, creationExtras, composer
                    )
                    composer.s(false)
                    composer.s(false)
                    // Passed as a plain ViewModel with no cast, whereas the media blocks cast
                    // first and throw ClassCastException on a type mismatch.
                    builder.b(SenderDashboardViewModel::class, viewModel)
                }
                return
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
                // Branch 1 passes the same three values as branch 0, in reverse order with
                // PermissionRequestApi first, again for every destination.
                val builder = p1 as b_2
                builder.b(PermissionRequestApi::class, permissionApi)
                builder.b(AdEventListener::class, adEvents)
                builder.b(WindowSize::class, windowSize)
                val composer = p2 as Composer
                // The group opened here is closed by the composer.s(false) after the if block
                // whether or not the route matched. The media_list_preview check is wrapped the
                // same way.
                composer.T(481795284)
                // This is an exact string comparison, and builder.e().a() is evaluated again for
                // each of the three checks rather than once.
                if (builder.e().a() == "specific_media_group_screen") {
                    // builder.a() is the key given to composer.g, so when g reports true for it
                    // the getBackStackEntry lookup runs again.
                    val entryKey = builder.a()
                    composer.T(-1834541751)
                    val keyChanged = composer.g(entryKey)
                    var remembered = composer.J()
                    if (keyChanged || remembered === emptyValue) {
                        // This route and media_groups_preview both resolve JalneRoVM against
                        // the JalneRoGraph.route entry, so both screens get it from one owner;
                        // that graph must be on the back stack.
                        remembered = navEntry.getBackStackEntry(JalneRoGraph.route)
                        composer.e0(remembered)
                    }
                    val graphEntry = remembered as NavBackStackEntry
                    composer.s(false)
                    composer.T(1890788296)
                    val viewModelFactory = u6.f_2.K0(graphEntry, composer)
                    composer.T(1729797275)
                    val creationExtras: CreationExtras =
                        if (graphEntry is HasDefaultViewModelProviderFactory) graphEntry.defaultViewModelCreationExtras else CreationExtras.Empty
                    val viewModel: ViewModel = y.d_2.p0(
                        JalneRoVM::class.java, graphEntry, viewModelFactory, creationExtras, composer
                    )
                    composer.s(false)
                    composer.s(false)
                    // If y.d_2.p0 returns anything other than a JalneRoVM, this cast throws before
                    // builder.b is reached.
                    val jalneRoViewModel = viewModel as JalneRoVM
                    builder.b(JalneRoVM::class, jalneRoViewModel)
                }
                composer.s(false)
                composer.T(481795588)
                if (builder.e().a() == "media_list_preview") {
                    val entryKey = builder.a()
                    composer.T(-1834541455)
                    val keyChanged = composer.g(entryKey)
                    var remembered = composer.J()
                    if (keyChanged || remembered === emptyValue) {
                        // media_list_preview resolves against MediaListGraph.route, so that graph
                        // must be on the back stack or getBackStackEntry throws
                        // IllegalArgumentException.
                        remembered = navEntry.getBackStackEntry(MediaListGraph.route)
                        composer.e0(remembered)
                    }
                    val graphEntry = remembered as NavBackStackEntry
                    composer.s(false)
                    composer.T(1890788296)
                    val viewModelFactory = u6.f_2.K0(graphEntry, composer)
                    composer.T(1729797275)
                    val creationExtras: CreationExtras =
                        if (graphEntry is HasDefaultViewModelProviderFactory) graphEntry.defaultViewModelCreationExtras else CreationExtras.Empty
                    val viewModel: ViewModel = y.d_2.p0(
                        MediaListVM::class.java, graphEntry, viewModelFactory, creationExtras, composer
                    )
                    composer.s(false)
                    composer.s(false)
                    val mediaListViewModel = viewModel as MediaListVM
                    builder.b(MediaListVM::class, mediaListViewModel)
                }
                composer.s(false)
                // This block resolves the same JalneRoVM class against the same JalneRoGraph.route
                // entry as the specific_media_group_screen block, under a different composer.T key
                // and with no outer group around it.
                if (builder.e().a() == "media_groups_preview") {
                    val entryKey = builder.a()
                    composer.T(-1834541160)
                    val keyChanged = composer.g(entryKey)
                    var remembered = composer.J()
                    if (keyChanged || remembered === emptyValue) {
                        remembered = navEntry.getBackStackEntry(JalneRoGraph.route)
                        composer.e0(remembered)
                    }
                    val graphEntry = remembered as NavBackStackEntry
                    composer.s(false)
                    composer.T(1890788296)
                    val viewModelFactory = u6.f_2.K0(graphEntry, composer)
                    composer.T(1729797275)
                    val creationExtras: CreationExtras =
                        if (graphEntry is HasDefaultViewModelProviderFactory) graphEntry.defaultViewModelCreationExtras else CreationExtras.Empty
                    val viewModel: ViewModel = y.d_2.p0(
                        JalneRoVM::class.java, graphEntry, viewModelFactory, creationExtras, composer
                    )
                    composer.s(false)
                    composer.s(false)
                    val jalneRoViewModel = viewModel as JalneRoVM
                    builder.b(JalneRoVM::class, jalneRoViewModel)
                }
                return
            }
        }
    }
}
