/*
 * Holds composable bodies for several screens behind one three-argument function: invoke switches
 * on caseIndex, casts its arguments, and either runs the body itself (indices 3, 4, 8, 12 and 15)
 * or hands off to composeModifier, columnContent, paddingContent, rowContent or itemContent, each
 * of which switches on caseIndex again. target and extra are the only state, fixed at
 * construction, and each body casts them to the types it expects, so a wrong pair fails with
 * ClassCastException when that body runs. Most composable bodies first merge the changed flags
 * with a g check on their scope; when the masked result matches a set pattern and A() returns
 * true, they call O() and return early. Column-shaped bodies repeat one node-building sequence
 * from T(-483455358) to the F or w call, then end with s or a0.a_2.B calls.
 */
package app.dispatch4

import actionbar.ActionBarFactory
import actions.ActionCollector
import adaptive.NetworkInfoState
import adaptive.TopBarSingletons
import adaptive.WindowSizeType
import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import com.ramcosta.composedestinations.navigation.DependenciesContainerBuilder
import settings.items.BatteryInfo
import batterynav.NavGraphHolder
import bookmarknav.BookmarkNavGraphs
import bookmarks.BookmarksIntroDestination
import bookmarks.BookmarksMainDestination
import com.zalrozo.battery.optimizer.ui.activity.BatteryMainActivity
import com.zalrozo.battery.optimizer.ui.home.HomeViewModel
import com.zalrozo.battery.optimizer.ui.status.BatteryStatusViewModel
import com.zalrozo.battery.optimizer.ui.usage.BatteryUsageViewModel
import com.zalrozo.bookmarks.ui.ui.activity.main.BookmarksActivity
import com.zalrozo.network.information.ui.ui.networkinformation.NetworkInformationVM
import com.brabedor.datatransferapp.filesharing.R
import components.ScreenComposables
import consent2.ConsentUiState
import guide.GuideUiData
import grid.Header
import lambdas.ButtonAction
import app.animation.ComposeSwitchLambda
import navbar.NavBarContentState
import navhost.TransferDestinations
import netinfo.NetworkInfoAction
import app.dispatch4.l1_2
import app.dispatch4.p1_2
import app.dispatch4.s_2
import app.dispatch4.z1_2
import permission.PermissionRequestApi
import app.dashboard.api.PermissionDestination
import spacing.SpaceConstants
import app.ui.typography.ButtonStyle
import textstyle.TextConfig
import textstyle.TextDefaults
import theme.AppTheme
import usage.BatteryUsageComposables
import widgets.ButtonConfigs
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda

/**
 * Composable lambdas of several screens sharing one class. [caseIndex] selects the body that
 * [invoke] runs; [target] and [extra] hold the captured values.
 */
@Suppress("UNCHECKED_CAST")
class ScreenLambda(
    val caseIndex: Int,
    val target: Any?,
    val extra: Any?
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Returns the Modifier for invoke indices 0 and 1. Index 0 returns a p1_2 built from the
     * indication object in target. Any other index takes the pointer-input branch, which returns a
     * SuspendPointerInputElement keyed on the interaction source in extra.
     */
    fun composeModifier(modifier: Modifier, composer: Composer): Modifier {
        // empty is compared by identity (===) with each J() result below; a new value is built and
        // passed to e0 only on such a match or when g reports a change.
        val empty = v00.a_2.m
        when (caseIndex) {
            0 -> {
                val composerImpl = composer as Composer
                composerImpl.T(-353972293)
                // A null target falls back to z1_2.a, which is why the cast is to the nullable
                // l1_2? type; the chosen object's a(...) receives extra as r0.l_2 together with
                // the composer.
                val indication = target as l1_2?
                val instance = (indication ?: z1_2.a).a(extra as r0.l_2, composerImpl)
                composerImpl.T(1157296644)
                // The p1_2 wrapper is rebuilt only when g(instance) is true or J() returned the
                // sentinel; otherwise the object J() returned is cast and returned unchanged.
                val changed = composerImpl.g(instance)
                var remembered = composerImpl.J()
                if (changed || remembered === empty) {
                    remembered = p1_2(instance)
                    composerImpl.e0(remembered)
                }
                composerImpl.s(false)
                val result = remembered as p1_2
                // This branch makes two T calls and two s(false) calls, nested in that order.
                composerImpl.s(false)
                return result
            }
            else -> {
                val composerImpl = composer as Composer
                // This branch makes five T calls and five s(false) calls, interleaved with the
                // three J() reads; an edit that adds one of them should add its partner at the
                // same depth.
                composerImpl.T(-102778667)
                composerImpl.T(773894976)
                composerImpl.T(-492369756)
                var scopeHolder = composerImpl.J()
                // The coroutine scope is created only when J() returns the sentinel. k1.n0_2.f
                // builds it from EmptyCoroutineContext and k1.a0_2 wraps it; that holder, not the
                // scope itself, is what e0 receives, and its b field is read afterwards.
                if (scopeHolder === empty) {
                    val scope = k1.n0_2.f(EmptyCoroutineContext, composerImpl)
                    val canceller = k1.a0_2(scope)
                    composerImpl.e0(canceller)
                    scopeHolder = canceller
                }
                composerImpl.s(false)
                val coroutineScope = (scopeHolder as k1.a0_2).b
                composerImpl.s(false)
                composerImpl.T(-492369756)
                var stateHolder = composerImpl.J()
                // This MutableState has no key check, only the sentinel test, so b0.h_2.e0(null)
                // runs on the first pass and the J() result is used on later ones.
                if (stateHolder === empty) {
                    stateHolder = b0.h_2.e0(null)
                    composerImpl.e0(stateHolder)
                }
                composerImpl.s(false)
                val state = stateHolder as MutableState
                // The callback in target goes through b0.h_2.p0 on every pass instead of being
                // captured directly, and the pointer-input handler below receives that
                // MutableState.
                val updatedCallback: MutableState = b0.h_2.p0(target as Function1<Any?, Any?>, composerImpl)
                val interactionSource = extra as r0.m_2
                composerImpl.T(922652220)
                // or is used instead of ||, so g runs on both state and interactionSource on every
                // pass; a short-circuit would skip the second g call whenever the first reported a
                // change.
                val changed = composerImpl.g(state) or composerImpl.g(interactionSource)
                var disposable = composerImpl.J()
                if (changed || disposable === empty) {
                    // s_2 with index 11 captures state and interactionSource, is rebuilt whenever
                    // either one changes, and is then passed with interactionSource to k1.n0_2.a.
                    disposable = s_2(11, state, interactionSource)
                    composerImpl.e0(disposable)
                }
                val onDispose = disposable as Function1<Any?, Any?>
                composerImpl.s(false)
                k1.n0_2.a(interactionSource, onDispose, composerImpl)
                // a1.h2_2 receives the coroutine scope, the state, the interaction source and the
                // callback holder. The resulting handler goes into SuspendPointerInputElement with
                // interactionSource as its first key, so a new interaction source gives a
                // different element.
                val pointerInput = a1.h2_2(coroutineScope, state, interactionSource, updatedCallback, null)
                val element = SuspendPointerInputElement(interactionSource, null, null, pointerInput, 6)
                composerImpl.s(false)
                return element
            }
        }
    }

    /**
     * Runs the column-scope bodies for indices 2, 6, 7 and 14. Any other index reaches the
     * WindowSizeType branch, which is where invoke sends indices outside 0 to 17. start is passed
     * to s0.v_2.a and scope.b in the bodies below.
     */
    fun columnContent(scope: s0.w_2, composer: Composer, changed: Int) {
        val start = vb.a_2.p
        val baseModifier = Modifier.Companion
        when (caseIndex) {
            2 -> {
                // Only bits 0x01 and 0x10 are tested. With changed = 16 the result is 16, so the
                // A() check runs; with changed = 17 the result is 17 and the body always runs. O()
                // and the early return happen only when A() also returns true.
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as Composer
                    if (composerImpl.A()) {
                        composerImpl.O()
                        return
                    }
                }
                // Both captures are passed straight on as two-argument functions with 0 as the
                // last argument, so this body lays out nothing of its own.
                i1.c2_2.d(target as Function2<Any?, Any?, Any?>, extra as Function2<Any?, Any?, Any?>, composer, 0)
            }
            6 -> {
                // The 0x51 mask adds bit 0x40 to the test. changed = 16 can return early, but
                // changed = 80 (0x50) gives 80 and always draws.
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as Composer
                    if (composerImpl.A()) {
                        composerImpl.O()
                        return
                    }
                }
                // The column modifier combines e_2.c with a value that a_2.p reads from the
                // composer; index 7 builds the same pair.
                val modifier = androidx.compose.foundation.a_2.r(
                    androidx.compose.foundation.layout.e_2.c,
                    androidx.compose.foundation.a_2.p(composer)
                )
                val viewModel = target as BatteryStatusViewModel
                val batteryInfoState = extra as State
                val composerImpl = composer as Composer
                // The steps from this T call to the F call below recur in every column body of
                // this class. measurePolicy, localMap and keyHash are read first. If
                // composerImpl.a is not a k1.d_2, y.d_2.N() runs and a NullPointerException is
                // thrown. Then n(constructor) runs when O is true, and h0() otherwise.
                composerImpl.T(-483455358)
                val measurePolicy = s0.v_2.a(s0.l_2.c, start, composerImpl)
                composerImpl.T(-1323940314)
                val keyHash = composerImpl.P
                val localMap = composerImpl.o()
                val constructor = r2.h_2.b
                val content = androidx.compose.ui.layout.a_2.i(modifier)
                if (composerImpl.a !is k1.d_2) {
                    y.d_2.N()
                    throw NullPointerException()
                }
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.n(constructor)
                } else {
                    composerImpl.h0()
                }
                sy.n0_2.f1(composerImpl, measurePolicy, r2.h_2.e)
                sy.n0_2.f1(composerImpl, localMap, r2.h_2.d)
                val setKeyHash = r2.h_2.f
                // a0.a_2.v runs when O is true or when J() returns something other than keyHash;
                // on a pass with O false and an equal value, it is skipped.
                if (composerImpl.O || composerImpl.J() != keyHash) {
                    a0.a_2.v(keyHash, composerImpl, keyHash, setKeyHash)
                }
                kotlin.reflect.jvm.internal.impl.types.a_2.F(composerImpl, content, composerImpl, 0, 2058660585)
                // The title uses the battery_status string with the theme's titleStyle, on a
                // modifier built from e_2.g and then e_2.w.
                wd.a_2.V(
                    androidx.compose.foundation.layout.e_2.w(androidx.compose.foundation.layout.e_2.g(baseModifier)),
                    sy.n0_2.j1(R.string.battery_status, composerImpl), null,
                    AppTheme.typography(composerImpl).titleStyle, 0, 0L, 0L, 0, 0, composerImpl, 6, 500
                )
                // batteryInfoState.value is read and cast separately for each of the two calls; a
                // null or non-BatteryInfo value fails the cast and stops the body at that point.
                u6.f_2.W(batteryInfoState.value as BatteryInfo, composerImpl, 8)
                u6.f_2.K(batteryInfoState.value as BatteryInfo, composerImpl, 8)
                // The view model is wrapped in a new ActionCollector on each pass that reaches
                // this line.
                u6.f_2.V(ActionCollector(viewModel), composerImpl, 0)
                // Four s calls close this body, the second with true; indices 7 and 16 end with
                // the same sequence.
                composerImpl.s(false)
                composerImpl.s(true)
                composerImpl.s(false)
                composerImpl.s(false)
            }
            7 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as Composer
                    if (composerImpl.A()) {
                        composerImpl.O()
                        return
                    }
                }
                val modifier = androidx.compose.foundation.a_2.r(
                    androidx.compose.foundation.layout.e_2.c,
                    androidx.compose.foundation.a_2.p(composer)
                )
                val viewModel = target as BatteryUsageViewModel
                val batteryInfoState = extra as State
                val composerImpl = composer as Composer
                composerImpl.T(-483455358)
                val measurePolicy = s0.v_2.a(s0.l_2.c, start, composerImpl)
                composerImpl.T(-1323940314)
                val keyHash = composerImpl.P
                val localMap = composerImpl.o()
                val constructor = r2.h_2.b
                val content = androidx.compose.ui.layout.a_2.i(modifier)
                if (composerImpl.a !is k1.d_2) {
                    y.d_2.N()
                    throw NullPointerException()
                }
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.n(constructor)
                } else {
                    composerImpl.h0()
                }
                sy.n0_2.f1(composerImpl, measurePolicy, r2.h_2.e)
                sy.n0_2.f1(composerImpl, localMap, r2.h_2.d)
                val setKeyHash = r2.h_2.f
                if (composerImpl.O || composerImpl.J() != keyHash) {
                    a0.a_2.v(keyHash, composerImpl, keyHash, setKeyHash)
                }
                kotlin.reflect.jvm.internal.impl.types.a_2.F(composerImpl, content, composerImpl, 0, 2058660585)
                // Unlike index 6, the children come from BatteryUsageComposables. Only the summary
                // reads the BatteryInfo state, and the details receive the BatteryUsageViewModel
                // itself instead of an ActionCollector.
                BatteryUsageComposables.UsageHeader(composerImpl, 0)
                BatteryUsageComposables.UsageSummary(batteryInfoState.value as BatteryInfo, composerImpl, 8)
                BatteryUsageComposables.UsageDetails(viewModel, composerImpl, 8)
                composerImpl.s(false)
                composerImpl.s(true)
                composerImpl.s(false)
                composerImpl.s(false)
            }
            14 -> {
                // The bits under mask 0xe describe the scope. When the caller left them 0,
                // g(scope) decides: a reported change ORs in 4, otherwise 2. For example, changed
                // = 16 with no change gives dirty = 18.
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as Composer).g(scope)) 4 else 2)
                } else {
                    changed
                }
                // 0x5b covers bits 0x40, 0x10, 0x08, 0x02 and 0x01, and 18 is 0x12. dirty = 18
                // gives 18 and can return early. dirty = 20 gives 16 and always draws.
                if ((dirty and 0x5b) == 18) {
                    val composerImpl = composer as Composer
                    if (composerImpl.A()) {
                        composerImpl.O()
                        return
                    }
                }
                // The content order is fixed from top to bottom: spacer, image, title, spacer,
                // description, spacer, then a column holding the continue button.
                ScreenComposables.TopSpacer(false, composer, 0, 1)
                val uiState = target as ConsentUiState
                // The image modifier starts from e_2.f with 0.65F, goes through scope.c with 1.0F
                // and true, then through scope.b with vb.a_2.q. uiState.description is passed here
                // as the third argument and is also shown as body text below.
                sy.n0_2.s(
                    uiState.image,
                    scope.b(scope.c(androidx.compose.foundation.layout.e_2.f(baseModifier, 0.65F), 1.0F, true), vb.a_2.q),
                    uiState.description,
                    null, null, null, 0, null, null, null, composer, 0, 6, 1016
                )
                // The title and description both use scope.b(baseModifier, start) and differ in
                // style: H5 with BOLD for the title, BODY_2 with null for the description.
                a0.b_2.i(
                    TextConfig(uiState.title, TextDefaults.H5, ButtonStyle.BOLD, 0, 0, 0, 0, 120),
                    scope.b(baseModifier, start), 0, composer, 0, 4
                )
                ScreenComposables.ItemSpacer(false, composer, 0, 1)
                a0.b_2.i(
                    TextConfig(uiState.description, TextDefaults.BODY_2, null, 0, 0, 0, 0, 124),
                    scope.b(baseModifier, start), 0, composer, 0, 4
                )
                ScreenComposables.SectionSpacer(false, composer, 0, 1)
                // Only the fourth padding value is set, from R.dimen.screen_padding; the first
                // three stay 0.0F.
                val modifier = androidx.compose.foundation.layout.a_2.q(
                    androidx.compose.foundation.layout.e_2.g(baseModifier),
                    0.0F, 0.0F, 0.0F,
                    wd.a_2.Y0(R.dimen.screen_padding, composer), 7
                )
                // onContinue comes from extra and is handed to FabButton unchanged.
                val onContinue = extra as Function0<Any?>
                val composerImpl = composer as Composer
                composerImpl.T(-483455358)
                val measurePolicy = s0.v_2.a(s0.l_2.c, start, composerImpl)
                composerImpl.T(-1323940314)
                val keyHash = composerImpl.P
                val localMap = composerImpl.o()
                val constructor = r2.h_2.b
                val content = androidx.compose.ui.layout.a_2.i(modifier)
                if (composerImpl.a !is k1.d_2) {
                    y.d_2.N()
                    throw NullPointerException()
                }
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.n(constructor)
                } else {
                    composerImpl.h0()
                }
                sy.n0_2.f1(composerImpl, measurePolicy, r2.h_2.e)
                sy.n0_2.f1(composerImpl, localMap, r2.h_2.d)
                val setKeyHash = r2.h_2.f
                if (composerImpl.O || composerImpl.J() != keyHash) {
                    a0.a_2.v(keyHash, composerImpl, keyHash, setKeyHash)
                }
                kotlin.reflect.jvm.internal.impl.types.a_2.F(composerImpl, content, composerImpl, 0, 2058660585)
                // vb.a_2.r is wrapped in HorizontalAlignElement and given only to the button,
                // while the surrounding column is built with start, so the button takes its own
                // horizontal alignment.
                val end = vb.a_2.r
                val element = HorizontalAlignElement(end)
                // The button label uses common_continue with SUBTITLE_1, MEDIUM and the blue
                // colour, and the icon is ic_fab_arrow_right.
                ButtonConfigs.FabButton(
                    TextConfig(R.string.common_continue, TextDefaults.SUBTITLE_1, ButtonStyle.MEDIUM, R.color.blue, 48),
                    R.drawable.ic_fab_arrow_right, element, 0,
                    0, 0, 0, onContinue, composerImpl, 0, 120
                )
                // a0.a_2.B receives the same false, true, false, false sequence as the four s
                // calls that end the index 6 and 7 bodies.
                a0.a_2.B(composerImpl, false, true, false, false)
            }
            else -> {
                var dirty = changed
                if ((dirty and 0xe) == 0) {
                    dirty = dirty or (if ((composer as Composer).g(scope)) 4 else 2)
                }
                // This uses the same merge and 0x5b test as index 14. For example, changed = 0
                // with a changed scope gives dirty = 4, and 4 and 0x5b = 0, so the body runs.
                if ((dirty and 0x5b) == 18) {
                    val composerImpl = composer as Composer
                    if (composerImpl.A()) {
                        composerImpl.O()
                        return
                    }
                }
                // Any index routed here must capture a WindowSizeType in target and, for Compact,
                // Medium and Expanded, a NavBarContentState in extra.
                val sizeType = target as WindowSizeType
                when (sizeType) {
                    // Compact and Medium share one body; only Expanded passes the column scope on.
                    WindowSizeType.Compact, WindowSizeType.Medium -> {
                        val composerImpl = composer as Composer
                        composerImpl.T(1584815442)
                        wd.a_2.g0(extra as NavBarContentState, composerImpl, 8)
                        composerImpl.s(false)
                    }
                    WindowSizeType.Expanded -> {
                        val composerImpl = composer as Composer
                        composerImpl.T(1584815560)
                        // Only the scope bits of dirty are kept, and 0x40 is added. dirty = 4
                        // gives 4 or 64 = 68; dirty = 18 gives 2 or 64 = 66.
                        ScreenComposables.ExpandedContent(scope, extra as NavBarContentState, composerImpl, (dirty and 0xe) or 0x40)
                        composerImpl.s(false)
                    }
                    else -> {
                        // Any other WindowSizeType value draws nothing; its T and s pair still
                        // runs with its own key.
                        val composerImpl = composer as Composer
                        composerImpl.T(1584815651)
                        composerImpl.s(false)
                    }
                }
            }
        }
    }

    /**
     * Runs the padding-scope bodies for index 5 and, through the else branch, index 10. Both apply
     * the padding through androidx.compose.foundation.layout.a_2.l and hand the result to a nav
     * host from TransferDestinations.
     */
    fun paddingContent(padding: s0.a1_2, composer: Composer, changed: Int) {
        val baseModifier = Modifier.Companion
        when (caseIndex) {
            5 -> {
                // This is the same flag merge as the column bodies with the OR operands swapped.
                // changed = 0 with a changed padding gives dirty = 4, which never returns early.
                val dirty = if ((changed and 0xe) == 0) {
                    (if ((composer as Composer).g(padding)) 4 else 2) or changed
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
                val modifier = androidx.compose.foundation.layout.a_2.l(baseModifier, padding)
                val navController = target as androidx.navigation.q0_2
                // The permission screen provider is read from the activity in extra on every pass
                // that gets past the early return; an extra of another type fails the cast.
                val provider = (extra as BatteryMainActivity).permissionScreenProvider
                TransferDestinations.BatteryNavHost(modifier, navController, provider, composer, 576, 0)
            }
            else -> {
                val dirty = if ((changed and 0xe) == 0) {
                    (if ((composer as Composer).g(padding)) 4 else 2) or changed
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
                // ow.a_2.a is called with null and 7 before the graph is chosen, and its result is
                // passed to GraphNavHost as engine.
                val engine = ow.a_2.a(null, composer, 7)
                val navGraph = BookmarkNavGraphs.root
                val activity = target as BookmarksActivity
                // startAtMain.value is read on every pass that gets past the early return, and the
                // route chosen at that moment is passed on. true gives BookmarksMainDestination
                // and false gives BookmarksIntroDestination.
                val startRoute: ax.n_2 = if (activity.viewModel.startAtMain.value) {
                    BookmarksMainDestination
                } else {
                    BookmarksIntroDestination
                }
                // Here the nav controller comes from extra, while index 5 takes it from target.
                // The activity in target also goes into m0.h_2 with 15, which y.d_2.v wraps.
                TransferDestinations.GraphNavHost(
                    navGraph, androidx.compose.foundation.layout.a_2.l(baseModifier, padding), startRoute, engine,
                    extra as androidx.navigation.q0_2, y.d_2.v(composer, 1992032335, m0.h_2(activity, 15)), null, composer,
                    233480, 64
                )
            }
        }
    }

    /**
     * Runs the row-scope bodies for index 11 and, through the else branch, index 13.
     */
    fun rowContent(scope: s0.j1_2, composer: Composer, changed: Int) {
        when (caseIndex) {
            11 -> {
                // Index 11 never reads the row scope, so only the 0x51 mask is tested and g(scope)
                // is never called.
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as Composer
                    if (composerImpl.A()) {
                        composerImpl.O()
                        return
                    }
                }
                // ComposeSwitchLambda receives the ActionBarFactory from target, the Function0
                // from extra and index 7; TopBarSingletons.actionIcon is passed as the sixth
                // argument.
                b0.h_2.c(
                    ComposeSwitchLambda(target as ActionBarFactory, extra as Function0<Any?>, 7),
                    null, false, null, null, TopBarSingletons.actionIcon, composer, 196608, 30
                )
            }
            else -> {
                var dirty = changed
                if ((dirty and 0xe) == 0) {
                    dirty = dirty or (if ((composer as Composer).g(scope)) 4 else 2)
                }
                // After the early-return check, the Function4 in target receives the row scope,
                // extra, the composer and dirty and 0xe. For example, changed = 0 with a changed
                // scope forwards 4.
                if ((dirty and 0x5b) == 18) {
                    val composerImpl = composer as Composer
                    if (composerImpl.A()) {
                        composerImpl.O()
                        return
                    }
                }
                (target as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(scope, extra, composer, dirty and 0xe)
            }
        }
    }

    /**
     * Runs the lazy-grid item bodies for index 9, index 16 and, through the else branch, index 17.
     * Each body builds one column node; index 17 nests either a row or a further column inside it,
     * depending on the WindowSizeType in target.
     */
    fun itemContent(scope: LazyGridItemScope, composer: Composer, changed: Int) {
        val start = vb.a_2.p
        val baseModifier = Modifier.Companion
        when (caseIndex) {
            9 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as Composer
                    if (composerImpl.A()) {
                        composerImpl.O()
                        return
                    }
                }
                val modifier = androidx.compose.foundation.layout.e_2.g(baseModifier)
                val noSpace = SpaceConstants.NO_SPACE
                val noSpaceValue = noSpace.space_D9Ej5fM
                val spacing = target as SpaceConstants
                // NO_SPACE fills the first and third padding values and the captured
                // SpaceConstants fills the second and fourth, so only two sides take the item's
                // spacing.
                val paddedModifier = androidx.compose.foundation.layout.a_2.p(
                    modifier, noSpaceValue, spacing.space_D9Ej5fM,
                    noSpace.space_D9Ej5fM, spacing.space_D9Ej5fM
                )
                val header = extra as Header
                val composerImpl = composer as Composer
                composerImpl.T(-483455358)
                val measurePolicy = s0.v_2.a(s0.l_2.c, start, composerImpl)
                composerImpl.T(-1323940314)
                val keyHash = composerImpl.P
                val localMap = composerImpl.o()
                val constructor = r2.h_2.b
                val content = androidx.compose.ui.layout.a_2.i(paddedModifier)
                if (composerImpl.a !is k1.d_2) {
                    y.d_2.N()
                    throw NullPointerException()
                }
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.n(constructor)
                } else {
                    composerImpl.h0()
                }
                sy.n0_2.f1(composerImpl, measurePolicy, r2.h_2.e)
                sy.n0_2.f1(composerImpl, localMap, r2.h_2.d)
                val setKeyHash = r2.h_2.f
                if (composerImpl.O || composerImpl.J() != keyHash) {
                    a0.a_2.v(keyHash, composerImpl, keyHash, setKeyHash)
                }
                kotlin.reflect.jvm.internal.impl.types.a_2.F(composerImpl, content, composerImpl, 0, 2058660585)
                composerImpl.T(-1242704388)
                // The header's id, font size and font family are copied to locals and passed to
                // m6.i0_2.o with null first; color is read straight from header.
                val headerId = header.headerId
                val fontSize = header.fontSize
                val fontFamily = header.fontFamily
                m6.i0_2.o(null, headerId, fontSize, header.color, fontFamily, composerImpl, 0, 1)
                // This B call carries false, false, true, false, unlike the false, true, false,
                // false used elsewhere, and the s(false) after it follows the extra T(-1242704388)
                // made for the header.
                a0.a_2.B(composerImpl, false, false, true, false)
                composerImpl.s(false)
            }
            16 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as Composer
                    if (composerImpl.A()) {
                        composerImpl.O()
                        return
                    }
                }
                // Index 16 lays its column out on the bare Modifier, with no fill or padding, and
                // lists infoState.items followed by a section spacer.
                val infoState = target as NetworkInfoState
                val vm = extra as NetworkInformationVM
                val composerImpl = composer as Composer
                composerImpl.T(-483455358)
                val measurePolicy = s0.v_2.a(s0.l_2.c, start, composerImpl)
                composerImpl.T(-1323940314)
                val keyHash = composerImpl.P
                val localMap = composerImpl.o()
                val constructor = r2.h_2.b
                val content = androidx.compose.ui.layout.a_2.i(baseModifier)
                if (composerImpl.a !is k1.d_2) {
                    y.d_2.N()
                    throw NullPointerException()
                }
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.n(constructor)
                } else {
                    composerImpl.h0()
                }
                sy.n0_2.f1(composerImpl, measurePolicy, r2.h_2.e)
                sy.n0_2.f1(composerImpl, localMap, r2.h_2.d)
                val setKeyHash = r2.h_2.f
                if (composerImpl.O || composerImpl.J() != keyHash) {
                    a0.a_2.v(keyHash, composerImpl, keyHash, setKeyHash)
                }
                kotlin.reflect.jvm.internal.impl.types.a_2.F(composerImpl, content, composerImpl, 0, 2058660585)
                // The list uses NetworkInfoAction index 1. The buttons in index 17 use 2 and 3 on
                // expanded windows and 4 and 5 on medium and compact ones.
                ButtonConfigs.InfoItems(infoState.items, NetworkInfoAction(vm, 1), composerImpl, 0)
                ScreenComposables.SectionSpacer(false, composerImpl, 0, 1)
                composerImpl.s(false)
                composerImpl.s(true)
                composerImpl.s(false)
                composerImpl.s(false)
            }
            else -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as Composer
                    if (composerImpl.A()) {
                        composerImpl.O()
                        return
                    }
                }
                val modifier = androidx.compose.foundation.layout.e_2.g(baseModifier)
                val sizeType = target as WindowSizeType
                val vm = extra as NetworkInformationVM
                val composerImpl = composer as Composer
                composerImpl.T(-483455358)
                val measurePolicy = s0.v_2.a(s0.l_2.c, start, composerImpl)
                composerImpl.T(-1323940314)
                val keyHash = composerImpl.P
                val localMap = composerImpl.o()
                val constructor = r2.h_2.b
                val content = androidx.compose.ui.layout.a_2.i(modifier)
                // validApplier is computed once and reused for the nested row or column below, as
                // are constructor, setMeasurePolicy, setLocalMap and setKeyHash, so the nested
                // node repeats the outer node's steps with shared values.
                val validApplier = composerImpl.a is k1.d_2
                if (!validApplier) {
                    y.d_2.N()
                    throw NullPointerException()
                }
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.n(constructor)
                } else {
                    composerImpl.h0()
                }
                val setMeasurePolicy = r2.h_2.e
                sy.n0_2.f1(composerImpl, measurePolicy, setMeasurePolicy)
                val setLocalMap = r2.h_2.d
                sy.n0_2.f1(composerImpl, localMap, setLocalMap)
                val setKeyHash = r2.h_2.f
                if (composerImpl.O || composerImpl.J() != keyHash) {
                    a0.a_2.v(keyHash, composerImpl, keyHash, setKeyHash)
                }
                kotlin.reflect.jvm.internal.impl.types.a_2.F(composerImpl, content, composerImpl, 0, 2058660585)
                // A fixed header runs before the size switch: a spacer, sy.n0_2.k on a full-width
                // modifier, a spacer, SizeHeader for the current size, and another spacer.
                ScreenComposables.SectionSpacer(false, composerImpl, 0, 1)
                sy.n0_2.k(androidx.compose.foundation.layout.e_2.g(baseModifier), 0L, false, composerImpl, 6, 6)
                ScreenComposables.ItemSpacer(false, composerImpl, 0, 1)
                ButtonConfigs.SizeHeader(sizeType, composerImpl, 0)
                ScreenComposables.SectionSpacer(false, composerImpl, 0, 1)
                when (sizeType) {
                    WindowSizeType.Expanded -> {
                        composerImpl.T(-44866772)
                        val rowModifier = androidx.compose.foundation.layout.e_2.g(baseModifier)
                        // rowPolicy comes from a_2.B with s0.l_2.g(16) and vb.a_2.n; the same 16
                        // spaces the column in the Medium and Compact branch.
                        val rowPolicy = kotlin.reflect.jvm.internal.impl.types.a_2.B(
                            composerImpl, 693286680,
                            s0.l_2.g(16), vb.a_2.n, composerImpl, -1323940314
                        )
                        val rowKeyHash = composerImpl.P
                        val rowLocalMap = composerImpl.o()
                        val rowContent = androidx.compose.ui.layout.a_2.i(rowModifier)
                        if (!validApplier) {
                            y.d_2.N()
                            throw NullPointerException()
                        }
                        composerImpl.W()
                        if (composerImpl.O) {
                            composerImpl.n(constructor)
                        } else {
                            composerImpl.h0()
                        }
                        sy.n0_2.f1(composerImpl, rowPolicy, setMeasurePolicy)
                        sy.n0_2.f1(composerImpl, rowLocalMap, setLocalMap)
                        if (composerImpl.O || composerImpl.J() != rowKeyHash) {
                            a0.a_2.v(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                        }
                        kotlin.reflect.jvm.internal.impl.types.a_2.F(composerImpl, rowContent, composerImpl, 0, 2058660585)
                        val rowScope = s0.k1_2.a
                        // Both buttons pass the same 1.0F through q2.f_2.G on s0.k1_2.a and differ
                        // only in string, icon and action index.
                        wd.a_2.P(
                            q2.f_2.G(rowScope, baseModifier, 1.0F),
                            sy.n0_2.j1(R.string.speed_test, composerImpl),
                            null, null, null, null, null,
                            R.drawable.ic_speed_test,
                            NetworkInfoAction(vm, 2), composerImpl, 0, 124
                        )
                        wd.a_2.P(
                            q2.f_2.G(rowScope, baseModifier, 1.0F),
                            sy.n0_2.j1(R.string.data_usage, composerImpl),
                            null, null, null, null, null,
                            R.drawable.ic_data_usage,
                            NetworkInfoAction(vm, 3), composerImpl, 0, 124
                        )
                        a0.a_2.B(composerImpl, false, true, false, false)
                        composerImpl.s(false)
                    }
                    WindowSizeType.Medium, WindowSizeType.Compact -> {
                        composerImpl.T(-44865476)
                        // Medium applies a_2.m(baseModifier, 24) before e_2.g, while Compact uses
                        // the bare modifier. sizeType is compared with medium again for each text
                        // style, so Medium gets H6 with BOLD and Compact gets SUBTITLE_1 with
                        // REGULAR.
                        val medium = WindowSizeType.Medium
                        val columnModifier = androidx.compose.foundation.layout.e_2.g(
                            if (sizeType == medium) androidx.compose.foundation.layout.a_2.m(baseModifier, 24) else baseModifier
                        )
                        val centerAlignment = vb.a_2.q
                        val spacedBy = s0.l_2.g(16)
                        composerImpl.T(-483455358)
                        // This inner column is built with 16 spacing and vb.a_2.q, while the outer
                        // column uses start.
                        val columnPolicy = s0.v_2.a(spacedBy, centerAlignment, composerImpl)
                        composerImpl.T(-1323940314)
                        val columnKeyHash = composerImpl.P
                        val columnLocalMap = composerImpl.o()
                        val columnContent = androidx.compose.ui.layout.a_2.i(columnModifier)
                        if (!validApplier) {
                            y.d_2.N()
                            throw NullPointerException()
                        }
                        composerImpl.W()
                        if (composerImpl.O) {
                            composerImpl.n(constructor)
                        } else {
                            composerImpl.h0()
                        }
                        sy.n0_2.f1(composerImpl, columnPolicy, setMeasurePolicy)
                        sy.n0_2.f1(composerImpl, columnLocalMap, setLocalMap)
                        if (composerImpl.O || composerImpl.J() != columnKeyHash) {
                            a0.a_2.v(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                        }
                        kotlin.reflect.jvm.internal.impl.types.a_2.F(composerImpl, columnContent, composerImpl, 0, 2058660585)
                        wd.a_2.P(
                            androidx.compose.foundation.layout.e_2.g(baseModifier),
                            sy.n0_2.j1(R.string.speed_test, composerImpl),
                            null, if (sizeType == medium) TextDefaults.H6 else TextDefaults.SUBTITLE_1,
                            if (sizeType == medium) ButtonStyle.BOLD else ButtonStyle.REGULAR, null, null,
                            R.drawable.ic_speed_test,
                            NetworkInfoAction(vm, 4), composerImpl, 6, 100
                        )
                        wd.a_2.P(
                            androidx.compose.foundation.layout.e_2.g(baseModifier),
                            sy.n0_2.j1(R.string.data_usage, composerImpl),
                            null, if (sizeType == medium) TextDefaults.H6 else TextDefaults.SUBTITLE_1,
                            if (sizeType == medium) ButtonStyle.BOLD else ButtonStyle.REGULAR, null, null,
                            R.drawable.ic_data_usage,
                            NetworkInfoAction(vm, 5), composerImpl, 6, 100
                        )
                        a0.a_2.B(composerImpl, false, true, false, false)
                        composerImpl.s(false)
                    }
                    else -> {
                        // Any other size leaves the switch empty; the fixed header above has still
                        // been drawn.
                        composerImpl.T(-44863573)
                        composerImpl.s(false)
                    }
                }
                // This B call runs after every branch of the size switch, including the empty one.
                a0.a_2.B(composerImpl, false, true, false, false)
            }
        }
    }

    /**
     * Entry point for every index. For composable bodies, p1 is the scope or receiver, p2 the
     * composer and p3 the changed flags; index 3 instead takes a span style and start and end
     * offsets. Indices 0 and 1 return a Modifier, and all others return Unit. A helper's else
     * branch takes every index it does not name, so an index routed to a helper needs its own
     * branch there.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val baseModifier = Modifier.Companion
        when (caseIndex) {
            0 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                return composeModifier(modifier, composer)
            }
            // Index 1 reaches the else branch of composeModifier, the pointer-input path.
            1 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                return composeModifier(modifier, composer)
            }
            2 -> {
                // Indices 2, 6, 7 and 14 share columnContent, and each has its own branch there.
                columnContent(p1 as s0.w_2, p2 as Composer, (p3 as Number).toInt())
                return Unit
            }
            3 -> {
                // Index 3 is not composable: it resolves one Typeface for a span style and
                // attaches it to the Spannable in target between start and end.
                val spanStyle = p1 as y2.a0_2
                val start = (p2 as Number).toInt()
                val end = (p3 as Number).toInt()
                val spannable = target as Spannable
                val resolveTypeface = extra as Function4<Any?, Any?, Any?, Any?, Any?>
                val fontFamily = spanStyle.f
                // A null weight falls back to FontWeight.h, a null style to 0 and a null synthesis to
                // 1 before the resolver in extra is called.
                val fontWeight = spanStyle.c ?: FontWeight.Normal
                val fontStyle = spanStyle.d
                val style = FontStyle(fontStyle?.a ?: 0)
                val fontSynthesis = spanStyle.e
                // The resolver in extra receives family, weight, style and synthesis in that order
                // and must return a Typeface; any other result fails the cast before setSpan runs.
                val typeface = resolveTypeface.invoke(fontFamily, fontWeight, style, FontSynthesis(fontSynthesis?.a ?: 1)) as Typeface
                // start and end come straight from p2 and p3 with no check here, so setSpan alone
                // rejects reversed or out-of-range offsets; b3.m_2 wraps the resolved typeface.
                spannable.setSpan(b3.m_2(typeface), start, end, 33)
                return Unit
            }
            4 -> {
                val builder = p1 as DependenciesContainerBuilder
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Index 4 fills a destination's dependency container. The merge matches the column
                // bodies, with g(builder) choosing between 4 and 2.
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if (!(composer as Composer).g(builder)) 2 else 4)
                } else {
                    changed
                }
                // Because of &&, A() is called only when the masked flags equal 18; dirty = 20
                // goes straight to the else branch.
                if ((dirty and 0x5b) == 18 && (composer as Composer).A()) {
                    (composer as Composer).O()
                } else {
                    val navGraph = NavGraphHolder.root
                    val navController: androidx.navigation.x_2 = target as androidx.navigation.q0_2
                    val scope = builder as xw.b_2
                    // requireNotNull throws IllegalArgumentException when scope.a().c.k is null,
                    // so every destination using this lambda must supply that value.
                    val route = requireNotNull(scope.a().c.k)
                    // The HomeViewModel is registered only when z8.CoroutineLaunch.m returns
                    // non-null for NavGraphHolder.root and this route; otherwise this block adds
                    // nothing to the builder.
                    if (z8.CoroutineLaunch.m(navGraph, route) != null) {
                        val currentEntry = navController.i()
                        val composerImpl = composer as Composer
                        composerImpl.T(100249265)
                        // The lookup through navController.h runs again only when the entry from
                        // navController.i() changes or J() returns the sentinel. It uses
                        // navGraph.route, not the destination's own route.
                        val entryChanged = composerImpl.g(currentEntry)
                        var remembered = composerImpl.J()
                        if (entryChanged || remembered === v00.a_2.m) {
                            remembered = navController.h(navGraph.route)
                            composerImpl.e0(remembered)
                        }
                        val graphEntry = remembered as androidx.navigation.o_2
                        composerImpl.s(false)
                        composerImpl.T(1890788296)
                        val factory = u6.f_2.K0(graphEntry, composerImpl)
                        composerImpl.T(1729797275)
                        // Creation extras come from the graph entry when it is an
                        // androidx.lifecycle.v_2, and from i5.a_2.b otherwise.
                        val extras = if (graphEntry is androidx.lifecycle.v_2) {
                            graphEntry.defaultViewModelCreationExtras
                        } else {
                            i5.a_2.b
                        }
                        // y.d_2.p0 receives the class, graphEntry, the factory from u6.f_2.K0 and
                        // the extras, so the view model is resolved against graphEntry rather than
                        // the destination's own entry.
                        val viewModel = y.d_2.p0(HomeViewModel::class.java, graphEntry, factory, extras, composerImpl)
                        composerImpl.s(false)
                        composerImpl.s(false)
                        scope.b(HomeViewModel::class, viewModel as HomeViewModel)
                    }
                    // This check runs whether or not the HomeViewModel step ran. The
                    // PermissionRequestApi from extra is registered only when scope.e().a() equals
                    // PermissionDestination.route.
                    val permissionProvider = extra as PermissionRequestApi
                    if (scope.e().a() == PermissionDestination.route) {
                        scope.b(PermissionRequestApi::class, permissionProvider)
                    }
                }
                return Unit
            }
            5 -> {
                // Indices 5 and 10 share paddingContent; 10 takes its else branch.
                paddingContent(p1 as s0.a1_2, p2 as Composer, (p3 as Number).toInt())
                return Unit
            }
            6 -> {
                columnContent(p1 as s0.w_2, p2 as Composer, (p3 as Number).toInt())
                return Unit
            }
            7 -> {
                columnContent(p1 as s0.w_2, p2 as Composer, (p3 as Number).toInt())
                return Unit
            }
            8 -> {
                // p1 is cast and otherwise unused. The body is a column built with vb.a_2.q
                // holding a success icon, a message and a continue button.
                p1 as s0.t_2
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).A()) {
                    (composer as Composer).O()
                } else {
                    val centerAlignment = vb.a_2.q
                    // target is the amount text. It fills the single format argument of the
                    // message and is also passed on its own to TextConfig together with the bold
                    // style.
                    val amount = target as String
                    val navigator = extra as yw.d_2
                    val composerImpl = composer as Composer
                    composerImpl.T(-483455358)
                    val measurePolicy = s0.v_2.a(s0.l_2.c, centerAlignment, composerImpl)
                    composerImpl.T(-1323940314)
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.o()
                    val constructor = r2.h_2.b
                    val content = androidx.compose.ui.layout.a_2.i(baseModifier)
                    if (composerImpl.a !is k1.d_2) {
                        y.d_2.N()
                        throw NullPointerException()
                    }
                    composerImpl.W()
                    if (composerImpl.O) {
                        composerImpl.n(constructor)
                    } else {
                        composerImpl.h0()
                    }
                    sy.n0_2.f1(composerImpl, measurePolicy, r2.h_2.e)
                    sy.n0_2.f1(composerImpl, localMap, r2.h_2.d)
                    val setKeyHash = r2.h_2.f
                    if (composerImpl.O || composerImpl.J() != keyHash) {
                        a0.a_2.v(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    // This body calls a0.a_2.w with a SkippableUpdater where the other column
                    // bodies call the F helper; both receive 0 and 2058660585.
                    a0.a_2.w(0, content, SkippableUpdater(composerImpl), composerImpl, 2058660585)
                    val iconModifier = androidx.compose.foundation.layout.e_2.p(baseModifier, 72)
                    androidx.compose.foundation.a_2.c(
                        m6.i0_2.g1(R.drawable.ic_success, composerImpl, 0), null, iconModifier,
                        null, null, 0.0F, null, composerImpl, 432, 120
                    )
                    ScreenComposables.DimenSpacer(R.dimen.medium_large, false, composerImpl, 0, 2)
                    val message = sy.n0_2.k1(R.string.you_currently_have_purchased_data, arrayOf<Any?>(amount), composerImpl)
                    val bold = FontWeight.Bold
                    // highlightStyle sets only FontWeight.Bold; every other field is passed as 0L
                    // or null.
                    val highlightStyle = y2.a0_2(
                        0L, 0L, bold, null, null, null, null, 0L, null, null, null, 0L, null,
                        null, 65531
                    )
                    val bodyType = TextDefaults.BODY_2
                    val regular = ButtonStyle.REGULAR
                    a0.b_2.i(TextConfig(message, amount, highlightStyle, bodyType, regular), null, 3, composerImpl, 8, 2)
                    ScreenComposables.DimenSpacer(R.dimen.medium_large, false, composerImpl, 0, 2)
                    // The full-width continue button wraps the navigator from extra in
                    // ButtonAction with index 9.
                    sy.n0_2.D(
                        androidx.compose.foundation.layout.e_2.g(baseModifier), 0L, 0L, 0L, 0L, false,
                        sy.n0_2.j1(R.string.common_continue, composerImpl), 0,
                        null, 0L, null, null, false, ButtonAction(navigator, 9), composerImpl, 6, 0, 8126
                    )
                    a0.a_2.B(composerImpl, false, true, false, false)
                }
                return Unit
            }
            9 -> {
                // Indices 9, 16 and 17 share itemContent; 17 takes its else branch.
                itemContent(p1 as LazyGridItemScope, p2 as Composer, (p3 as Number).toInt())
                return Unit
            }
            10 -> {
                paddingContent(p1 as s0.a1_2, p2 as Composer, (p3 as Number).toInt())
                return Unit
            }
            11 -> {
                // Indices 11 and 13 share rowContent; 13 takes its else branch.
                rowContent(p1 as s0.j1_2, p2 as Composer, (p3 as Number).toInt())
                return Unit
            }
            12 -> {
                // Index 12 picks a body from the value of scope.b.s. Each state type has its own T
                // key, and both content lambdas are optional.
                val scope = p1 as b7.v_2
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                if ((changed and 0xe) == 0) {
                    changed = changed or (if (!(composer as Composer).g(scope)) 2 else 4)
                }
                if ((changed and 0x5b) == 18 && (composer as Composer).A()) {
                    (composer as Composer).O()
                } else {
                    // The value is cast to b7.g_2, so a value of another type fails here before
                    // any branch is chosen.
                    val state = scope.b.s.value as b7.g_2
                    // b7.c_2.a is matched by equality and draws nothing.
                    if (state == b7.c_2.a) {
                        val composerImpl = composer as Composer
                        composerImpl.T(-771462273)
                        composerImpl.s(false)
                    } else if (state is b7.d_2) {
                        val composerImpl = composer as Composer
                        composerImpl.T(-771462211)
                        // A null target skips the content without error. When present, it receives
                        // state.a(), state.b.c, the composer and 72.
                        val loadingContent = target as Function4<Any?, Any?, Any?, Any?, Any?>?
                        loadingContent?.invoke(state.a(), state.b.c, composerImpl, 72)
                        composerImpl.s(false)
                    } else if (state is b7.e_2) {
                        val composerImpl = composer as Composer
                        composerImpl.T(-771462058)
                        // extra is likewise optional; when present, it receives state.a() with 8.
                        val successContent = extra as Function3<Any?, Any?, Any?, Any?>?
                        successContent?.invoke(state.a(), composerImpl, 8)
                        composerImpl.s(false)
                    } else if (state is b7.f_2) {
                        val composerImpl = composer as Composer
                        composerImpl.T(-771461986)
                        // Only the scope bits of changed are forwarded to m6.i0_2.w0 along with
                        // the scope. For example, changed = 0 with a changed scope forwards 4.
                        m6.i0_2.w0(scope, null, null, null, null, null, 0.0F, null, false, composerImpl, changed and 0xe, 255)
                        composerImpl.s(false)
                    } else {
                        // Any other state type draws nothing.
                        val composerImpl = composer as Composer
                        composerImpl.T(-771461947)
                        composerImpl.s(false)
                    }
                }
                return Unit
            }
            13 -> {
                rowContent(p1 as s0.j1_2, p2 as Composer, (p3 as Number).toInt())
                return Unit
            }
            14 -> {
                columnContent(p1 as s0.w_2, p2 as Composer, (p3 as Number).toInt())
                return Unit
            }
            15 -> {
                // p1 is cast and unused and the flags are dropped, so index 15 has no early-return
                // path and its text call runs on every invoke.
                p1 as m0.k0_2
                val composer = p2 as Composer
                (p3 as Number).toInt()
                // The label from the GuideUiData in extra goes into the row scope captured in
                // target with 0.7F through q2.f_2.G, using the theme's labelStyle and
                // light_black_color read through b0.h_2.J.
                wd.a_2.T(
                    q2.f_2.G(target as s0.j1_2, baseModifier, 0.7F), (extra as GuideUiData).label,
                    AppTheme.typography(composer).labelStyle, null,
                    b0.h_2.J(R.color.light_black_color, composer), 3, 0, 0,
                    null, 0, composer, 0, 968
                )
                return Unit
            }
            16 -> {
                itemContent(p1 as LazyGridItemScope, p2 as Composer, (p3 as Number).toInt())
                return Unit
            }
            17 -> {
                itemContent(p1 as LazyGridItemScope, p2 as Composer, (p3 as Number).toInt())
                return Unit
            }
            else -> {
                // Indices outside 0 to 17 land in columnContent's WindowSizeType branch, so they
                // need a WindowSizeType in target.
                columnContent(p1 as s0.w_2, p2 as Composer, (p3 as Number).toInt())
                return Unit
            }
        }
    }
}
