/*
 * Turns one captured action code and up to two captured values into work, so one function type can
 * stand in for many small lambdas. invoke first handles the codes that produce a value: a
 * navigation action, a last-page check, transfer info, and service and repository objects. Every
 * other code from 0 to 28 goes to dispatch, which runs a side effect, and invoke then returns
 * Unit. Codes outside 0..28 build an enum descriptor. Each branch casts firstArg and secondArg to
 * the types it expects, so a mismatched pair fails with a cast exception when invoked, not when
 * constructed.
 */
package app.ui.actions2

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import addlink.AddLinkLambda
import addlink.NavigateAction
import addlink.SaveLinkAction
import ad.AdModule
import ad.AdType
import app.ads2.LoadStatus
import app.ads2.PingResultCollector
import app.ads2.SpeedTestEventCollector2
import app.ads2.SpeedTestResultCollector
import app.ads2.SpeedTestState
import app.backup.model.ContactSource
import app.beam.selection.Content
import app.bookmarks3.CategoryUIItem
import app.bookmarks3.DeleteCategoryJob
import app.bookmarks3.ResetDialogLambda
import app.categoryitems.DeleteItemLambda
import app.categoryitems.SetFlagLambda
import app.consent.state.ViewUtilsBase
import app.core2.NetworkMonitor
import app.core2.NetworkStateCallback
import app.data.ModuleRepository
import app.data.RepositoryModule
import app.dialogs2.SwitchLambda
import app.dispatch.DispatcherProvider
import app.dispatch.FlowUtils
import app.dispatch.LoadState
import app.dispatch.UrlEncoder
import app.flow.BlockFlow
import app.flow.FlowWithHandler
import app.home.model.FileItem
import app.home.model.HomeMultiRowItem
import app.home.model.HomeSingleRowItem
import app.home.model.IconTitleItem
import app.intent.CategoryItemsDestination
import app.nav.ActionMarker
import app.nav.args.NavArgSerializers
import app.nav.args.NavArgsSerializer
import app.navigation.SheetNavigator
import app.netmonitor.PingBlock
import app.netmonitor.SpeedTestBlock
import app.netmonitor.SpeedTestRepository
import app.netmonitor.SpeedTestStartBlock
import app.onboarding.PageState
import app.progress.IntroShowcaseTargets
import app.serialization.EnumTypeDescriptor
import app.serialization.EnumTypeSerializer
import app.services.ContextServices
import app.services.ServiceConfig
import app.store.OurApp
import app.store.appStoreIntent
import app.request.DataAndTime
import app.transfer3.DataInfo
import app.transfer3.DataReceiverRepo
import app.transfer3.FetchListLambda
import app.transfer3.TransferDataLambda
import app.ui.screens.PermissionSettingsEvent
import app.ui.screens.ScreenComposables
import app.account.TransferMode2
import app.ui3.CategoryUpdate
import app.ui3.Search
import app.ui3.SwitchKind
import com.zalrozo.beam.dashboard.activities.resource_missing.ResourceMissingActivity
import com.zalrozo.bookmarks.ui.ui.screens.add_category.AddCategoryNavArgs
import com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkNavArgs
import com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkScreenViewModel
import com.zalrozo.bookmarks.ui.ui.screens.category_items.CategoryItemsScreenViewModel
import com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListItemsViewModel
import com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListScreenViewModel
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem
import com.zalrozo.common.ui.dialog.compose.ComposeAction
import com.zalrozo.common.ui.dialog.compose.ComposeDialogCloseAction
import com.zalrozo.network.information.ui.ui.speedtest.SpeedTestVM
import kotlinx.coroutines.launch

/**
 * Function object shared by several call sites: [caseIndex] picks the action,
 * [firstArg] and [secondArg] are the values it captured.
 */
class DispatchLambda(
    val caseIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : () -> Any? {
    /**
     * Branch order matters: codes 10, 21, 22, 26 and 27 match before the 0..28 range, so dispatch
     * never sees them, and any code below 0 or above 28 reaches the enum branch.
     */
    override fun invoke(): Any? {
        val g = secondArg
        val f = firstArg
        return when (caseIndex) {
            10 -> {
                // The second argument is cast to List<Nothing>, an unchecked generic cast, so its
                // elements are not checked here.
                val args = AddCategoryNavArgs(f as String, g as List<Nothing>)
                // The route is the fixed prefix plus the serialized args passed through
                // UrlEncoder, so the args travel as one route segment; popCurrent is false here,
                // unlike code 11.
                NavigateAction(
                    Destination(
                        route = ActionMarker.create(
                            "add_category_screen/" +
                                UrlEncoder.encode(
                                    (NavArgSerializers.addCategoryNavArgs as NavArgsSerializer).encode(args)
                                ),
                        ),
                        popCurrent = false,
                    ),
                )
            }
            // True only on the last page: with three pages lastIndex is 2, so currentPage 2 gives
            // true and 1 gives false; an empty list has lastIndex -1.
            21 -> (f as PageState).currentPage == (g as List<*>).lastIndex
            22 -> {
                // Keeps one info entry per transfer item, in list order.
                val list = (f as DataReceiverRepo).transferDataList.map { it.transferDataInfo }
                DataInfo(transferData = list, dataAndTime = g as DataAndTime)
            }
            26 -> ContextServices(f as Context, g as ServiceConfig)
            27 -> {
                // config.value is read once here, so the repository gets the value current at this
                // call.
                val module = f as RepositoryModule
                ModuleRepository(
                    module.primarySource,
                    module.secondarySource,
                    module.config.value,
                    g as DispatcherProvider,
                )
            }
            in 0..28 -> {
                // Each remaining code up to 28 is a side effect, and invoke reports Unit for it.
                dispatch()
                Unit
            }
            else -> {
                // Returns the serializer's descriptor when it has one; otherwise builds one named
                // by the second argument, with one element per enum value in list order, each
                // added with false.
                val serializer = f as EnumTypeSerializer
                var descriptor = serializer.descriptor
                if (descriptor == null) {
                    val values = serializer.values
                    val enumDescriptor = EnumTypeDescriptor(g as String, values.size)
                    descriptor = enumDescriptor
                    for (value in values) {
                        enumDescriptor.addElement(value.name, false)
                    }
                }
                descriptor
            }
        }
    }

    /**
     * Runs the side-effect codes. Code 28 and any code without its own branch here fall to the
     * last branch, which reads the arguments as a sheet navigator and a back stack entry state.
     */
    fun dispatch() {
        val f = firstArg
        val g = secondArg
        when (caseIndex) {
            0 -> (f as (ContactSource) -> Unit).invoke(g as ContactSource)
            1 -> (f as NetworkMonitor).connectivityManager.unregisterNetworkCallback(
                g as NetworkStateCallback
            )
            2 -> {
                // Here the activity is the second argument, and the first is unused.
                val a = g as ResourceMissingActivity
                // Opens the store through appStoreIntent first; if that throws anything, it
                // retries with storeLinkIntent and true. A failure in the retry is not caught and
                // propagates to the caller.
                runCatching {
                    a.screenNavigator.navigateToScreen(
                        a.appStoreLinkProvider.appStoreIntent(OurApp()),
                    )
                }.onFailure {
                    a.screenNavigator.navigateToScreen(
                        a.appStoreLinkProvider.storeLinkIntent(OurApp(), true),
                    )
                }
            }
            3 -> {
                val l = g as HomeMultiRowItem
                (f as (String, String) -> Unit).invoke(l.deeplink, l.event)
            }
            4 -> {
                val l = g as HomeSingleRowItem
                (f as (String, String) -> Unit).invoke(l.deeplink, l.event)
            }
            5 -> {
                // subtitle may be null and is passed on as is.
                val l = g as FileItem
                (f as (String, String?) -> Unit).invoke(l.path, l.subtitle)
            }
            6 -> (f as (IconTitleItem) -> Unit).invoke(g as IconTitleItem)
            7 -> (f as (Any?) -> Unit).invoke((g as Content).dataContent)
            8 -> ScreenComposables.openLink(f as Context, g as String)
            9 -> {
                // Saves using the request type carried in the nav args.
                val m = f as AddLinkScreenViewModel
                m.onAction(SaveLinkAction((g as AddLinkNavArgs).requestType))
            }
            11 -> {
                val m = f as AddLinkScreenViewModel
                // The category list is invalidated before the effect is set, and the effect routes
                // to the category's items screen with popCurrent true.
                CategoryListScreenViewModel.invalidate(m.storage)
                val category = g as Category
                m.setEffect(
                    CategoryUpdate(
                        Destination(
                            route = CategoryItemsDestination.buildRoute(category),
                            popCurrent = true,
                        ),
                        25,
                    ),
                )
            }
            12 -> {
                val m = f as CategoryItemsScreenViewModel
                CategoryListScreenViewModel.invalidate(m.storage)
                // State is set to deletingItem before either coroutine starts. The delete runs on
                // the io dispatcher and the flag job on the scope's own context; both are launched
                // without a join, so nothing here orders their completion.
                m.setState(AddLinkLambda.deletingItem)
                m.viewModelScope.launch(
                    m.dispatchers.io,
                    block = DeleteItemLambda(m, g as CategoryItem, null),
                )
                m.viewModelScope.launch(
                    block = SetFlagLambda(m, null),
                )
            }
            13 -> {
                val m = f as CategoryListItemsViewModel
                // Same pattern as code 12 for a whole category: deletingCategory state first, then
                // the delete on io and the dialog reset launched separately.
                m.setState(AddLinkLambda.deletingCategory)
                m.viewModelScope.launch(
                    m.dispatchers.io,
                    block = DeleteCategoryJob(m, g as CategoryItem, null),
                )
                m.viewModelScope.launch(
                    block = ResetDialogLambda(m, null),
                )
            }
            14 -> (f as (CategoryUIItem) -> Unit).invoke(g as CategoryUIItem)
            15 -> {
                // A null callback falls back to the activity's onBackPressed.
                val onBack = f as (() -> Any?)?
                if (onBack != null) {
                    onBack.invoke()
                } else {
                    (g as Activity).onBackPressed()
                }
            }
            16 -> {
                // Toggles the switch: OPEN becomes CLOSE and clears the search query with an empty
                // string; any other value becomes OPEN.
                val s = g as MutableState<SwitchKind>
                if (s.value == SwitchKind.OPEN) {
                    s.value = SwitchKind.CLOSE
                    (f as Search).onQueryChange.invoke("")
                } else {
                    s.value = SwitchKind.OPEN
                }
            }
            // Forwards the second argument unchanged to the first.
            17 -> (f as (Any?) -> Unit).invoke(g)
            18 -> {
                // Codes 18 and 19 both pass a key and result pair to a two-argument callback.
                val l = g as ComposeAction
                (f as (Any?, Any?) -> Unit).invoke(l.key, l.result)
            }
            19 -> {
                val l = g as ComposeDialogCloseAction
                (f as (Any?, Any?) -> Unit).invoke(l.key, l.result)
            }
            20 -> {
                val s = f as IntroShowcaseTargets
                // Advances one step, for example from 0 to 1, then reads the target at the new
                // index; when that slot is null, the second argument runs as a callback.
                val step = s.currentIndex.intValue + 1
                s.currentIndex.intValue = step
                if (s.targets[s.currentIndex.intValue] == null) (g as () -> Any?).invoke()
            }
            23 -> {
                val r = f as DataReceiverRepo
                // Starts the fetch for the given string in the repository's own scope.
                r.scope.launch(block = FetchListLambda(r, g as String, null))
            }
            24 -> {
                val s = f as DataReceiverRepo
                // Transfers start only when the mode is TransferMode2; any other mode does
                // nothing.
                if (s.transferMode is TransferMode2) {
                    s.scope.launch(
                        block = TransferDataLambda(s, g as List<Nothing>, null),
                    )
                }
            }
            25 -> {
                val m = f as SpeedTestVM
                // Reads the state's current value once per call.
                val status = (g as State<SpeedTestState>).value.speedTestInProgress
                // Map the shown test status to the event the button sends.
                val event: Any = when (status.ordinal) {
                    1 -> ViewUtilsBase.SETTINGS
                    0 -> LoadStatus.START
                    2 -> ViewUtilsBase.REWARDED_AD
                    else -> throw NoWhenBranchMatchedException()
                }
                when (event) {
                    LoadStatus.START -> {
                        val url = m.serverUrl
                        // Without a server URL no test starts, and findServer runs instead.
                        if (url != null) {
                            val repository = m.repository as SpeedTestRepository
                            // Pings a fixed host on the repository's io dispatcher; each result
                            // goes to SpeedTestEventCollector2.
                            val pingFlow = FlowUtils.flowOn(
                                BlockFlow(PingBlock(repository, "ping.online.net", null)),
                                repository.dispatchers.io,
                            )
                            FlowUtils.launchIn(
                                FlowUtils.onEachValue(SpeedTestEventCollector2(m, null), pingFlow),
                                m.viewModelScope,
                            )
                            // The speed test flow is wrapped with SpeedTestStartBlock, moved to
                            // io, and has its errors passed to PingResultCollector before
                            // SpeedTestResultCollector sees its values.
                            val speedTestFlow = FlowUtils.catchErrors(
                                FlowUtils.flowOn(
                                    FlowWithHandler(
                                        BlockFlow(SpeedTestBlock(repository, url, null)),
                                        SpeedTestStartBlock(null),
                                    ),
                                    repository.dispatchers.io,
                                ),
                                PingResultCollector(7, null),
                            )
                            // Both flows are launched separately in viewModelScope, so the ping
                            // and the speed test are collected side by side and end with that
                            // scope.
                            FlowUtils.launchIn(
                                FlowUtils.onEachValue(SpeedTestResultCollector(m, null), speedTestFlow),
                                m.viewModelScope,
                            )
                        } else {
                            m.findServer()
                        }
                    }
                    ViewUtilsBase.SETTINGS -> m.sendEvent(PermissionSettingsEvent.OPEN)
                    ViewUtilsBase.REWARDED_AD -> {
                        // rewardAction is set before the ads check, so it is in place on both the
                        // ad path and the no-ad path.
                        m.rewardAction = SwitchLambda(m, 8)
                        // With rewarded ads enabled for the network module, the ad state moves to
                        // LOAD; otherwise the flow continues without an ad.
                        if (m.adsManager.isEnabled(AdModule.NETWORK, AdType.REWARDED)) {
                            m.setAdState(LoadState.LOAD)
                        } else {
                            m.continueWithoutAd()
                        }
                    }
                }
            }
            else -> {
                val q = f as SheetNavigator
                // value!! throws NullPointerException when the state holds no back stack entry.
                q.b().g((g as State<NavBackStackEntry?>).value!!, false)
            }
        }
    }
}
