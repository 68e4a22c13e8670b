package app.ui.screens

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.collectAsState
import androidx.compose.foundation.clickable
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.activity.ComponentActivity
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.compose.navigation
import ads.AdEventListener
import app.contract.AnimationData
import app.contract.NavGraphSpec
import app.contract.Session
import app.nav.NavGraphs
import app.ui3.WindowSize
import com.ramcosta.composedestinations.spec.DestinationStyle
import kotlin.reflect.KClass
import navigation.NavContentScopeImpl
import permissionapi.PermissionRequestApi

/**
 * Helpers that the screens share: dialogs shown and dismissed without state-loss crashes, links
 * opened in the browser, lazily resolved owners.
 */
object ScreenComposables {

    /** Resolves [owner] now; the caller asks only when it needs the value. */
    fun <T> lazyOwner(owner: Lazy<T>): T = owner.value

    /**
     * The clone's pending tasks screen (after a transfer): its title, with a progress indicator
     * while its view model (PendingTasksVM) waits on an ad; the events the view model sends are
     * followed on [navigationController] (NavigationEventCollector).
     */
    @Composable
    fun PendingTasksScreen(
        navigationController: androidx.navigation.NavController,
        windowSize: app.ui3.WindowSize,
        localApkPath: String?,
        showCustomDialog: com.ramcosta.composedestinations.result.ResultRecipient<*, Boolean>,
        adEventListener: ads.AdEventListener,
    ) {
        val activity = androidx.compose.ui.platform.LocalContext.current as androidx.activity.ComponentActivity
        val viewModel: com.zalrozo.beam.clone.presentation.pending.tasks.PendingTasksVM =
            androidx.lifecycle.viewmodel.compose.viewModel(factory = activity.defaultViewModelProviderFactory)
        val state = viewModel.state.collectAsState()
        androidx.compose.runtime.LaunchedEffect(viewModel) {
            viewModel.eventFlow.collect { app.ads2.NavigationEventCollector(navigationController).invoke(it) }
        }
        androidx.compose.foundation.layout.Column(Modifier.fillMaxSize().padding(16.dp)) {
            Text(androidx.compose.ui.res.stringResource(com.brabedor.datatransferapp.filesharing.R.string.actions_pending))
            if (state.value.isLoading) {
                androidx.compose.material3.CircularProgressIndicator()
            }
            // The pending task (the received applications' install) and Done.
            androidx.compose.material3.TextButton(onClick = { viewModel.onPendingTaskEvent(app.pending.AnimationResult) }) {
                Text(androidx.compose.ui.res.stringResource(com.brabedor.datatransferapp.filesharing.R.string.install_applications))
            }
            androidx.compose.material3.TextButton(onClick = { viewModel.onPendingTaskEvent(app.pending.AnimationTarget) }) {
                Text(androidx.compose.ui.res.stringResource(com.brabedor.datatransferapp.filesharing.R.string.done))
            }
        }
    }

    /**
     * The contact data kinds' type ids for the labels that the sender's contact reader
     * (ContactCursorReader) writes: the type whose label is [label], else the custom type (whose
     * label the caller keeps).
     */
    private fun typeOf(label: String?, custom: Int, types: IntRange, labelOf: (Int) -> CharSequence): Int =
        types.firstOrNull { label != null && labelOf(it).toString().equals(label.trim(), ignoreCase = true) } ?: custom

    fun getPhoneType(context: Context, label: String?): Int =
        typeOf(label, 0, 1..20) { android.provider.ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.resources, it, "") }

    fun getEmailType(context: Context, label: String?): Int =
        typeOf(label, 0, 1..4) { android.provider.ContactsContract.CommonDataKinds.Email.getTypeLabel(context.resources, it, "") }

    fun getRelationType(context: Context, label: String?): Int =
        typeOf(label, 0, 1..14) { android.provider.ContactsContract.CommonDataKinds.Relation.getTypeLabel(context.resources, it, "") }

    /** The protocol, or -1 (custom) for a protocol name of its own. */
    fun getImProtocolType(context: Context, label: String?): Int =
        typeOf(label, -1, 0..8) { android.provider.ContactsContract.CommonDataKinds.Im.getProtocolLabel(context.resources, it, "") }

    fun getStructuredPostalType(context: Context, label: String?): Int =
        typeOf(label, 0, 1..3) { android.provider.ContactsContract.CommonDataKinds.StructuredPostal.getTypeLabel(context.resources, it, "") }

    /** A website's type from the sender's labels ("Home Page", "Blog", "Profile", home, work, "FTP"); other. */
    fun toPageType(context: Context, label: String?): Int = when (label) {
        "Home Page" -> 1
        "Blog" -> 2
        "Profile" -> 3
        "FTP" -> 6
        // Home (4) and work (5) carry the labels of the postal home (1) and work (2).
        else -> typeOf(label, 7, 4..5) { android.provider.ContactsContract.CommonDataKinds.StructuredPostal.getTypeLabel(context.resources, it - 3, "") }
    }

    /** Opens [url] in the app that handles it; nothing happens when no app can. */
    fun openLink(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            android.util.Log.w("ScreenComposables", "no app opens $url", e)
        }
    }

    /** Shows [dialog] unless it is already added or its manager has saved its state. */
    fun showIfNotVisible(dialog: DialogFragment, fragmentManager: FragmentManager) {
        if (dialog.isAdded || fragmentManager.isStateSaved) return
        dialog.show(fragmentManager, dialog.javaClass.simpleName)
    }

    /** Dismisses [dialog] if it is showing, also after its manager saved its state. */
    fun dismissSafely(dialog: DialogFragment) {
        if (!dialog.isAdded) return
        dialog.dismissAllowingStateLoss()
    }

    /**
     * The clone's dialog for [dialogData] (its title, description and buttons): the positive button
     * sends true back to the screen that opened it, the negative one false.
     */
    @androidx.compose.runtime.Composable
    fun CustomDialogContent(
        resultNavigator: com.ramcosta.composedestinations.result.ResultBackNavigator<Boolean>,
        dialogData: com.zalrozo.beam.clone.presentation.components.CustomDialogData,
    ) {
        androidx.compose.foundation.layout.Column(modifier = Modifier.padding(24.dp)) {
            dialogData.title?.let { Text(it) }
            dialogData.description?.let { Text(it) }
            dialogData.positiveBtn?.let {
                androidx.compose.material3.TextButton(onClick = { resultNavigator.navigateBack(result = true) }) { Text(it) }
            }
            dialogData.negativeBtn?.let {
                androidx.compose.material3.TextButton(onClick = { resultNavigator.navigateBack(result = false) }) { Text(it) }
            }
        }
    }

    /** The connection request dialog: the same dialog, for the sender's request [dialogData]. */
    @androidx.compose.runtime.Composable
    fun showCustomDialog(
        resultNavigator: com.ramcosta.composedestinations.result.ResultBackNavigator<Boolean>,
        dialogData: com.zalrozo.beam.clone.presentation.components.CustomDialogData,
    ) = CustomDialogContent(resultNavigator, dialogData)

    /** A switch of [width] x [height] dp; a tap reports the new state to [onCheckedChange]. */
    fun Toggle(
        modifier: Modifier, checked: Boolean, onCheckedChange: kotlin.jvm.functions.Function1<Boolean, Unit>, width: Int, height: Int,
        composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer, changed) {
        Switch(checked = checked, onCheckedChange = { onCheckedChange.invoke(it) }, modifier = modifier.size(width.dp, height.dp))
    }

    /**
     * A chip of [width] x [height] dp showing [label]; a tap reports the opposite of [selected] to
     * [onClick]. The label's size and letter spacing are packed TextUnits.
     */
    fun LabeledToggle(
        modifier: Modifier, selected: Boolean, onClick: kotlin.jvm.functions.Function1<Boolean, Unit>, width: Int, height: Int, label: String,
        fontSize: Long, fontFamily: FontFamily, letterSpacing: Long, maxLines: Int, overflow: Int,
        fontWeight: FontWeight, borderWidth: Dp?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = runComposable(composer, changed) {
        FilterChip(
            selected = selected,
            onClick = { onClick.invoke(!selected) },
            modifier = modifier.size(width.dp, height.dp),
            label = {
                Text(
                    text = label, fontSize = textUnitOf(fontSize), fontFamily = fontFamily,
                    letterSpacing = textUnitOf(letterSpacing), maxLines = maxLines,
                    overflow = if (overflow == 2) TextOverflow.Ellipsis else if (overflow == 3) TextOverflow.Visible else TextOverflow.Clip,
                    fontWeight = fontWeight,
                )
            },
        )
    }

    /** The text size whose packed value is [packed], as TextUnit keeps it: the unit in bits 32-39, the number below. */
    private fun textUnitOf(packed: Long): TextUnit {
        val value = Float.fromBits(packed.toInt())
        return when (packed and 0xFF00000000L) {
            0x100000000L -> value.sp
            0x200000000L -> value.em
            else -> TextUnit.Unspecified
        }
    }

    /** Runs [content] on [composer], as a compiled composable call with [changed] flags does. */
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    private fun runComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit).invoke(composer, changed and 1)
    }

    /**
     * The storage cleaner's consent screen (its first screen on the module's first use): the
     * module's title and the consent description, with a progress indicator while its view model
     * loads, and Continue, which sends the view model its permission-check event. The view model's
     * navigation events are followed (then the idle state is sent), as ConsentFlowStarter does.
     */
    @androidx.compose.runtime.Composable
    fun showConsentScreen(
        navigator: com.ramcosta.composedestinations.navigation.DestinationsNavigator,
        adEventListener: ads.AdEventListener,
        resultRecipient: com.ramcosta.composedestinations.result.ResultRecipient<*, Boolean>,
    ) {
        val activity = androidx.compose.ui.platform.LocalContext.current as androidx.activity.ComponentActivity
        val viewModel: com.zalrozo.beam.clutterfly.presentation.consent.ConsentScreenViewModel =
            androidx.lifecycle.viewmodel.compose.viewModel(factory = activity.defaultViewModelProviderFactory)
        val state = viewModel.state.collectAsState()
        androidx.compose.runtime.LaunchedEffect(viewModel) {
            viewModel.eventFlow.collect { event ->
                when (event) {
                    is app.navigation.Navigate -> {
                        navigator.navigate(event.destination as com.ramcosta.composedestinations.spec.Direction)
                        viewModel.sendEvent(app.consent.state.ConsentIdleState.INSTANCE)
                    }
                    is app.navigation.CloseEvent -> activity.finish()
                    else -> {}
                }
            }
        }
        androidx.compose.foundation.layout.Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
        ) {
            Text(androidx.compose.ui.res.stringResource(com.brabedor.datatransferapp.filesharing.R.string.storage_module))
            Text(androidx.compose.ui.res.stringResource(com.brabedor.datatransferapp.filesharing.R.string.lb_consent_screen_description))
            if (state.value.loading) {
                androidx.compose.material3.CircularProgressIndicator()
            }
            androidx.compose.material3.Button(onClick = { viewModel.sendEvent(app.consent.state.ViewUtilsBase.instance) }) {
                Text(androidx.compose.ui.res.stringResource(com.brabedor.datatransferapp.filesharing.R.string.lb_continue))
            }
        }
    }

    /**
     * The clone's choice of the file types to send (CustomFilesTypesSelectionScreenDestination): the
     * file types that the sender dashboard's view model lists, each chosen or not (a tap toggles it),
     * and a field whose Add lists a typed type chosen; Ok counts the chosen types' files on the
     * dashboard and goes back with true.
     */
    @Composable
    fun SenderDashboardScreen(
        senderDashboardViewModel: com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel,
        windowSize: app.ui3.WindowSize,
        resultNavigator: com.ramcosta.composedestinations.result.ResultBackNavigator<Boolean>,
    ) {
        val state = senderDashboardViewModel.state.collectAsState()
        val typed = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf("") }
        androidx.compose.foundation.layout.Column(Modifier.fillMaxSize().padding(16.dp)) {
            // The file types listed, each chosen or not; a type typed and added is listed chosen.
            senderDashboardViewModel.pendingItems.forEach { type ->
                androidx.compose.foundation.layout.Row(Modifier.clickable { senderDashboardViewModel.toggleExtension(type) }) {
                    androidx.compose.material3.Checkbox(type in state.value.extensions, null)
                    Text(type)
                }
            }
            androidx.compose.material3.OutlinedTextField(typed.value, { typed.value = it })
            androidx.compose.material3.TextButton({ senderDashboardViewModel.addExtension(typed.value); typed.value = "" }) {
                Text(androidx.compose.ui.res.stringResource(com.brabedor.datatransferapp.filesharing.R.string.add))
            }
            androidx.compose.material3.Button(onClick = { senderDashboardViewModel.onExtensionsSelected(); resultNavigator.navigateBack(result = true) }) {
                Text(androidx.compose.ui.res.stringResource(com.brabedor.datatransferapp.filesharing.R.string.ok))
            }
        }
    }

    /**
     * The clone module's navigation host: the root graph (NavGraphs.root) with the graphs nested in
     * it, each destination shown as its style says (a dialog or a screen) and its content composed
     * in its NavContentScope, which gives it the window size, the ad event listener and the
     * permission API; the destinations of the capability selection graph also get the graph's
     * SenderDashboardViewModel, scoped to that graph's back stack entry. [showBottomBar] is as the
     * activity gives it. With [start], each graph on the way to that destination starts at it (the
     * clone transfer's activity enters the graphs at its start route's destination).
     */
    @Composable
    fun PrimaryNavHost(
        modifier: Modifier,
        navController: NavHostController,
        adEventListener: AdEventListener,
        windowSize: WindowSize,
        permissionRequestApi: PermissionRequestApi,
        showBottomBar: Boolean,
        start: Session? = null,
    ) {
        val root = NavGraphs.root
        NavHost(navController, startDestination = startRoute(root, start), modifier = modifier, route = root.a()) {
            addDestinations(root, start) { destination, entry ->
                val provided = mutableMapOf<KClass<*>, Any>(
                    WindowSize::class to windowSize,
                    AdEventListener::class to adEventListener,
                    PermissionRequestApi::class to permissionRequestApi,
                )
                if (destination in NavGraphs.capabilitySelectionGraph.destinations) {
                    val graphEntry = remember(entry) { navController.getBackStackEntry(NavGraphs.capabilitySelectionGraph.route) }
                    provided[SenderDashboardViewModel::class] = viewModel<SenderDashboardViewModel>(
                        graphEntry, factory = (LocalContext.current as ComponentActivity).defaultViewModelProviderFactory
                    )
                }
                val scope = NavContentScopeImpl(destination, entry, navController, destination.parse(entry.arguments), provided)
                with(destination) { scope.apply() }
            }
        }
    }

    /** The route that a graph's start names: a destination's route or a nested graph's. */
    private fun startRoute(start: AnimationData): String = if (start is NavGraphSpec) start.a() else (start as Session).route

    /**
     * [graph]'s start route: [start] when it is one of its destinations, the nested graph that holds
     * [start], else the graph's own start.
     */
    private fun startRoute(graph: NavGraphSpec, start: Session?): String = when {
        start == null -> startRoute(graph.d())
        start in graph.f().values -> start.route
        else -> graph.b().firstOrNull { contains(it, start) }?.a() ?: startRoute(graph.d())
    }

    private fun contains(graph: NavGraphSpec, destination: Session): Boolean =
        destination in graph.f().values || graph.b().any { contains(it, destination) }

    /** Adds [graph]'s destinations and, as nested graphs, the graphs nested in it. */
    private fun NavGraphBuilder.addDestinations(graph: NavGraphSpec, start: Session?, content: @Composable (Session, NavBackStackEntry) -> Unit) {
        graph.f().values.forEach { destination ->
            val deepLinks = destination.items.filterIsInstance<NavDeepLink>()
            if (destination.policy is DestinationStyle.Dialog) {
                dialog(destination.route, destination.arguments, deepLinks) { content(destination, it) }
            } else {
                composable(destination.route, destination.arguments, deepLinks) { content(destination, it) }
            }
        }
        graph.b().forEach { nested ->
            navigation(startRoute(nested, start), nested.a()) { addDestinations(nested, start, content) }
        }
    }
}
