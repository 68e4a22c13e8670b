/*
 * Builds the shared Compose screens and pieces for the battery-life, media-cleaner, contacts,
 * clone/install and home flows, plus color-math, shared-flow and serialization helpers. Screen
 * entry points such as HomeScreen, ReceiverConnectionScreen and InstallApplicationScreen take a
 * view model, read its state with collectAsState, route its ad events through CollectFullScreenAd,
 * and start its navigation observer once in LaunchedEffect(true). CollectFullScreenAd relies on
 * CollectWithLifecycle, so ad events are handled only while the lifecycle is at least STARTED.
 * State flows down into stateless composables that report user actions upward as events or id
 * callbacks, many of them guarded by a remembered ClickDebouncer. Window size picks between
 * compact and wider layouts in several places, and the non-UI helpers are pure functions whose
 * only shared data is constant tables such as whitePoint.
 */
package app.ui.shared

import com.zalrozo.beam.clutterfly.presentation.media_list.MediaListVM
import elements.MediaListContent
import app.home2.HomeAction
import app.home2.HomeActionEnabled
import app.home2.HomeEvent
import app.home2.MediaPermissionRequired
import com.zalrozo.beam.clutterfly.presentation.home.HomeVM
import home.HomeOrigin
import home.HomeScreenContent
import layouts.ScreenContainer
import shared.LoadingScreen
import showcase.ShowcaseScope
import showcase.addShowCaseModifier
import batterylife.BatteryLifeEvent
import layouts.BrightnessSlider
import app.ui.helpers.MediumVerticalSpacer
import ads.FullScreenAdDisplayer
import ads.FullScreenAdRequest
import com.zalrozo.common.ui.dialog.compose.ComposeDialog
import com.zalrozo.common.ui.dialog.compose.withResultHandler
import painters.drawablePainter
import preview.UriPreview
import recommendation.IconItem
import batterylife.drawBattery
import app.share.ui.ComposeHelpers.BackButton
import app.ui.helpers.UiHelpers.SmallVerticalSpacer
import clicks.ClickDebouncer
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import common.ConfigText
import common.ExtraSmallSpacer
import design.appColors
import design.appDimensions
import dialogs.CircularLoader
import elements.CaptionText
import elements.ResText
import elements.SubtitleText
import fonts.AppFonts
import images.DrawableImage
import layouts.HorizontalGap
import layouts.LargeVerticalSpacer
import shared.AppDivider
import theme.spacing
import theme.textSizes
import typography.TextConfig
import typography.TextType
import typography.TextWeight
import widgets.AnnotatedText
import widgets.BodyText
import widgets.HeadlineText
import widgets.SwitchRow
import widgets.TitleText
import window.WindowType
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.battery.life.BatteryLifeUiState
import battery.BatteryInfo
import batteryinfo.DeviceBatteryInfo
import batterylife.BatteryLifeScreenContent
import com.zalrozo.battery.optimizer.ui.life.BatteryLifeViewModel
import com.zalrozo.battery.optimizer.ui.life.observeNavigation
import com.zalrozo.battery.optimizer.ui.life.onBackClick
import common.BatteryLifeScaffold
import shared.ObserveLifecycle
import strings.StringProvider
import com.zalrozo.beam.clutterfly.presentation.util.MediaType
import com.zalrozo.beam.contactscleaner.ui.contacts.ContactListViewModel
import contactlist.ContactListUiEvents
import contactlist.ContactListUiState
import contacts.ContactGroupsList
import contacts.ContactsTopBar
import contacts.LoadingContainer
import dialogs.ConfirmationDialog
import dialogs.ContactGroupDialog
import elements.EmptyContactsView
import elements.FilterTabs
import filters.ContactCategory
import windowsize.rememberWindowSize
import com.zalrozo.common.ui.dialog.compose.ComposeDialogConfiguration
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import com.brabedor.datatransferapp.filesharing.R
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import app.home2.HomeUiState
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import analytics.AnalyticsLogger
import drag.ViewDragListener
import kotlinx.serialization.descriptors.SerialDescriptor
import ad.AdModule
import org.koin.androidx.compose.koinViewModel
import com.zalrozo.beam.clone.presentation.connection.receiver.ReceiverConnectionViewModel
import common.ReceiverConnectionContent
import app.theme5.AppColors
import settings.items.PowerMode
import recommendation.RecommendationType
import settings.items.RecommendedItem
import settings.items.SwitchItem
import app.ui3.WindowSize
import kotlin.reflect.KClass
import activation.ActivationState
import activation.PinActivationDialogContent
import com.zalrozo.beam.share.presentation.components.model.ActivationCodeDialogResult
import com.zalrozo.common.ui.dialog.compose.ComposeDialogContainer
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import activation.createPinView
import androidx.emoji2.text.t_2
import batterylife.batteryLifeItems
import app.ui.helpers.MediumHorizontalSpacer
import elements.AppText
import home.AllMediaCardContent
import home.MediaPreviewContent
import home.MediaListItem
import home.MediaThumbnail
import install.AppInstall
import install.InstallStatus
import marker.Marker
import theme.sizes
import widgets.LabelText
import onboarding.PermissionsState
import permissions.PermissionFlowUiState
import shared.LoadingDialog
import widgets.PermissionContent
import common.AppScaffold
import install.InstallApplicationContent
import com.zalrozo.beam.clone.presentation.pending.install_application.InstallApplicationVM
const val NO_FLAGS = 0

const val DEFAULT_SPAN = 9

const val FLAG_NONE = 0

val cam16Matrix: Array<FloatArray> = arrayOf(
        floatArrayOf(0.401288f, 0.650173f, -0.051461f),
        floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
        floatArrayOf(-0.002079f, 0.048952f, 0.953127f),
    )

val cam16InverseMatrix: Array<FloatArray> = arrayOf(
        floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
        floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
        floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f),
    )

/**
 * Per-axis scale for X, Y and Z in lstarToArgb; Y is 100, so a relative luminance of 1.0 becomes Y
 * = 100, matching the 0–100 XYZ range that ColorUtils.XYZToColor works in.
 */
val whitePoint: FloatArray = floatArrayOf(95.047f, 100.0f, 108.883f)

val srgbToXyzMatrix: Array<FloatArray> =
    arrayOf(
        floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
        floatArrayOf(0.2126f, 0.7152f, 0.0722f),
        floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f))

/**
 * One shared empty array that compactArray returns for every null or empty list, so those cases
 * allocate nothing.
 */
val EMPTY_DESCRIPTOR_ARRAY: Array<SerialDescriptor> = arrayOf()

/**
 * A 30 dp-wide strip with a 75% opaque black fill and a right arrow centered in it; it sets no
 * height of its own, so the caller supplies one (MediaItemCard gives it 120 dp and aligns it over
 * the end of its row).
 */
@Composable
fun SeeAllButton(modifier: Modifier = Modifier, onClick: (() -> Unit)) {
    Box(
        modifier = modifier
            .width(30.dp)
            .background(colorResource(com.ironsource.sdk.mediation.R.color.black).copy(alpha = 0.75f))
            .clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = rememberVectorPainter(Icons.Filled.KeyboardArrowRight),
            contentDescription = stringResource(R.string.see_all),
            modifier = Modifier,
            tint = colorResource(com.ironsource.sdk.mediation.R.color.white),
        )
    }
}

/**
 * Wraps a running Long index into the array with a bit mask instead of a remainder, which reaches
 * every slot only when size is a power of two; for size 8, index 10 gives 10 and 7 = 2. Truncating
 * to Int first keeps the low 32 bits, and the mask keeps fewer than that, so the result matches
 * masking the Long.
 */
fun Array<Any?>.getBufferAt(index: Long): Any? = get(index.toInt() and (size - 1))

/**
 * Null and empty lists both return EMPTY_DESCRIPTOR_ARRAY; any other list is copied into a new
 * array in the same order.
 */
fun List<SerialDescriptor>?.compactArray(): Array<SerialDescriptor> =
    takeUnless { it.isNullOrEmpty() }?.toTypedArray() ?: EMPTY_DESCRIPTOR_ARRAY

/**
 * Turns an L* lightness (0–100) into an opaque gray ARGB by finding the matching relative
 * luminance for each axis and scaling it by whitePoint. Inputs below 1 snap to black and above 99
 * to white before any math runs.
 */
fun lstarToArgb(l: Float): Int {
    if (l < 1f) return 0xFF000000.toInt()
    if (l > 99f) return 0xFFFFFFFF.toInt()

    // y = ( (L + 16) / 116 )^3
    val y = (l + 16f) / 116f
    // Above L* = 8 the cube is used; at or below it the linear segment L / 903.2963 is used
    // instead. For L = 50: y = 66 / 116 ≈ 0.569 and its cube ≈ 0.1842.
    val yAdjust = if (l > 8f) y * y * y else l / 903.2963f
    val yCubed = y * y * y
    // X and Z are chosen by whether the cube passes 0.008856452 rather than by L. With L = 50 all
    // three factors are 0.1842, giving XYZ ≈ (17.51, 18.42, 20.06) after the whitePoint scaling
    // below.
    val isAboveEpsilon = yCubed > 0.008856452f
    val xAdjust = if (isAboveEpsilon) yCubed else (y * 116f - 16f) / 903.2963f
    val zAdjust = if (isAboveEpsilon) yCubed else (y * 116f - 16f) / 903.2963f

    // Scale to XYZ using the D65 white point
    return ColorUtils.XYZToColor(
        (xAdjust * whitePoint[0]).toDouble(),
        (yAdjust * whitePoint[1]).toDouble(),
        (zAdjust * whitePoint[2]).toDouble(),
    )
}

/**
 * Returns the classifier only when it is a concrete KClass; a type parameter, which is erased at
 * runtime, and any other classifier both throw IllegalStateException through error().
 */
fun KType.kclass(): KClass<*> = when (val classifier = classifier) {
    is KClass<*> -> classifier
    is KTypeParameter -> error(
        "Captured type paramerer $classifier from generic non-reified function. " +
            "Such functionality cannot be supported as $classifier is erased, either specify serializer explicitly or make " +
            "calling function inline with reified $classifier"
    )
    else -> error("Only KClass supported as classifier, got $classifier")
}

/**
 * Undoes the sRGB transfer curve for one 0–255 channel and scales the result to 0–100; inputs are
 * not clamped. Example: 10 → 0.0392, at or below the 0.04045 knee, so 0.0392 / 12.92 ≈ 0.00304 →
 * 0.304; 255 → 1.0 on the power branch → 100.
 */
fun linearized(rgbComponent: Int): Float {
    val normalized = rgbComponent / 255.0f
    val linear = if (normalized <= 0.04045f) {
        normalized / 12.92f
    } else {
        Math.pow(((normalized + 0.055f) / 1.055f).toDouble(), 2.4f.toDouble()).toFloat()
    }
    return linear * 100.0f
}

/**
 * Maps the three known mode codes to labels; any other value, negative ones included, falls to the
 * Invalid label carrying the raw number, so the function never throws.
 */
fun describeMode(mode: Int): String =
    when (mode) {
        0 -> "Blocking"
        1 -> "Optional"
        2 -> "Async"
        else -> "Invalid(value=$mode)"
    }

/**
 * Runs function for each value of flow only while the lifecycle is at least STARTED;
 * flowWithLifecycle cancels the upstream collection when the state drops below that and starts it
 * again on return.
 */
@Composable
fun <T> CollectWithLifecycle(
    flow: Flow<T>,
    function: suspend (T) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered per flow and owner so recomposition reuses the same wrapped flow; a new wrapper
    // on every recomposition would change the LaunchedEffect key below and restart collection each
    // time.
    val lifecycleAwareFlow = remember(flow, lifecycleOwner) {
        flow.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }
    LaunchedEffect(lifecycleAwareFlow) {
        // function is a suspend call made inside the collector, so a slow call holds back the next
        // value until it returns.
        lifecycleAwareFlow.collect { function(it) }
    }
}

/**
 * Relative luminance (0–100) of L* = 50: (66 / 116)^3 ≈ 0.1842, times 100 ≈ 18.42, the same Y
 * value lstarToArgb derives for 50.
 */
fun defaultLuminance(): Float {
    return Math.pow((50.0f + 16.0) / 116.0, 3.0).toFloat() * 100.0f
}

/**
 * Sends the event name with an empty parameter map.
 */
fun trackEvent(logger: AnalyticsLogger, name: String) {
    logger.logEvent(name, emptyMap())
}

/**
 * Builds a MutableSharedFlow from a total-capacity view of the buffer, checking the arguments
 * first so bad values fail with a message naming them.
 */
fun <T> createSharedFlow(
    replay: Int = 0,
    extraBufferCapacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
): MutableSharedFlow<T> {
    require(replay >= 0) { "replay cannot be negative, but was $replay" }
    require(extraBufferCapacity >= 0) { "extraBufferCapacity cannot be negative, but was $extraBufferCapacity" }
    // With replay and extraBufferCapacity both 0 there is no buffer to drop from, so any strategy
    // other than SUSPEND is rejected.
    require(replay > 0 || extraBufferCapacity > 0 || onBufferOverflow == BufferOverflow.SUSPEND) {
        "replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy $onBufferOverflow"
    }
    // Example: replay 2 and extraBufferCapacity 3 give a total of 5.
    val totalCapacity = replay + extraBufferCapacity
    // An overflowing sum means an unbounded buffer
    val bufferCapacity = if (totalCapacity < 0) Int.MAX_VALUE else totalCapacity
    // MutableSharedFlow takes the extra capacity, not the total, so replay is subtracted back: 5 −
    // 2 = 3. If the sum overflowed, as with replay Int.MAX_VALUE and extra 1, bufferCapacity is
    // Int.MAX_VALUE and the extra capacity passed becomes 0.
    return MutableSharedFlow(replay, bufferCapacity - replay, onBufferOverflow)
}

/**
 * The default view model is built with the activity's default factory, so LocalContext must be a
 * ComponentActivity or the cast throws ClassCastException.
 */
@Composable
fun BatteryLifeScreen(
    viewModel: BatteryLifeViewModel = androidx.lifecycle.viewmodel.compose.viewModel(factory = (LocalContext.current as androidx.activity.ComponentActivity).defaultViewModelProviderFactory),
    navigator: DestinationsNavigator,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
) {
    // Hands the view model and the owner's lifecycle to ObserveLifecycle before any content is
    // drawn.
    ObserveLifecycle(viewModel, lifecycleOwner.lifecycle)
    // The key never changes, so navigation observation starts on first composition and is
    // cancelled only when the screen leaves composition.
    LaunchedEffect(true) {
        viewModel.observeNavigation(navigator)
    }
    // Back in the scaffold goes to the view model's onBackClick instead of popping the navigator
    // directly.
    BatteryLifeScaffold(onBackClick = { viewModel.onBackClick() }) {
        BatteryLifeScreenContent(viewModel)
    }
}

/**
 * Builds the two display recommendations, each flagged as already met when the device setting
 * reaches its target. batteryInfo must be a DeviceBatteryInfo, since its context is read; any
 * other BatteryInfo throws ClassCastException.
 */
fun StringProvider.buildDisplaySettings(batteryInfo: BatteryInfo): List<RecommendedItem> {
    val list = ArrayList<RecommendedItem>()
    val icon = R.drawable.ic_checkbox_selected
    val context = (batteryInfo as DeviceBatteryInfo).context
    // Optimal when the screen turns off within 15 seconds
    val isLockTimeoutShort = Settings.System.getInt(context.contentResolver, "screen_off_timeout") <= 15000
    list.add(
        RecommendedItem(
            getString(R.string.lock_device),
            getString(R.string.lock_device_description),
            getString(R.string.minutes_value, 5),
            icon,
            isLockTimeoutShort,
            RecommendationType.LOCK_DEVICE,
        )
    )
    // "window" is the Context.WINDOW_SERVICE name; the lookup goes through the application
    // context.
    val windowManager = context.applicationContext.getSystemService("window") as WindowManager
    // A 60 Hz display counts as already low; 90 or 120 Hz gives false, so that recommendation
    // shows as not done.
    val isRefreshRateLow = windowManager.defaultDisplay.refreshRate <= 60.0f
    list.add(
        RecommendedItem(
            getString(R.string.screen_refresh),
            getString(R.string.screen_refresh_description),
            getString(R.string.minutes_value, 65),
            icon,
            isRefreshRateLow,
            RecommendationType.SCREEN_REFRESH,
        )
    )
    // Copies into a read-only List, so callers can't add to the working ArrayList.
    return list.toList()
}

/**
 * Builds two or three switch rows: Bluetooth and dark mode always, power saving only on API 22
 * (LOLLIPOP_MR1) and up. The same DeviceBatteryInfo cast rule as buildDisplaySettings applies.
 */
fun StringProvider.buildSystemSettings(batteryInfo: BatteryInfo): List<SwitchItem> {
    val deviceInfo = batteryInfo as DeviceBatteryInfo
    return mutableListOf<SwitchItem>().apply {
            // A device with no adapter makes the safe call return null, and null != true, so a
            // missing adapter is shown as Bluetooth off.
            val isBluetoothOff = BluetoothAdapter.getDefaultAdapter()?.isEnabled != true

            add(
                SwitchItem(
                    title = getString(R.string.turn_off_bluetooth),
                    isChecked = isBluetoothOff,
                    itemType = PowerMode.BLUETOOTH
                )
            )

            // Below API 22 the power-saving row is left out entirely rather than shown unchecked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                add(
                    SwitchItem(
                        title = getString(R.string.power_saving_mode),
                        isChecked = deviceInfo.isPowerSaveMode,
                        itemType = PowerMode.POWER_SAVING
                    )
                )
            }
            // Night mode is active when UI_MODE_NIGHT_YES is set
            val isDarkMode = (deviceInfo.context.resources.configuration.uiMode and 0x30) == 32
            add(
                SwitchItem(
                    title = getString(R.string.turn_on_dark_mode),
                    isChecked = isDarkMode,
                    itemType = PowerMode.DARK_MODE
                )
            )
        }.toList()
}

/**
 * Base for ViewDragListener implementations: the five open callbacks default to a zero drag range
 * or no action, so a subclass overrides only what it uses, while the seven abstract members
 * (alignment, horizontal and vertical clamping, capture, state change, position change and
 * release) must all be supplied.
 */
abstract class ScreenComposables : ViewDragListener {
    /**
     * A range of 0 on either axis is the default for subclasses that do not override these.
     */
    open fun getViewHorizontalDragRange(child: View): Int = 0

    open fun getViewVerticalDragRange(): Int = 0

    open fun onEdgeDragStarted(edge: Int) {}

    open fun onEdgeTouched(edge: Int) {}

    open fun onViewCaptured(pointerId: Int, capturedChild: View) {}

    abstract fun align(size: Int, layoutDirection: LayoutDirection): Int

    abstract fun clampViewPositionHorizontal(child: View, left: Int): Int

    abstract fun clampViewPositionVertical(child: View, top: Int): Int

    abstract fun onViewDragStateChanged(state: Int)

    abstract fun onViewPositionChanged(changedView: View, left: Int, top: Int)

    abstract fun onViewReleased(releasedChild: View, xVelocity: Float, yVelocity: Float)

    /**
     * Decides per pointer whether a child may be dragged; with no default, every subclass must
     * answer.
     */
    abstract fun tryCaptureView(pointerId: Int, child: View): Boolean

    /**
     * The members of this file that callers name through the class (as `ScreenComposablesKt`'s
     * static members are named from Java).
     */
    companion object {
        /**
         * The clone's install screen (InstallApplicationScreenDestination): its title and the
         * applications its view model ([view], else the one its back stack entry gets from the
         * activity's factory) lists, with a progress indicator while an ad loads; the events the
         * view model sends are followed on [navigationController] (NavigationEventCollector).
         */
        @Composable
        fun InstallApplicationScreen(
            navigationController: androidx.navigation.NavController,
            windowSize: app.ui3.WindowSize,
            adEventListener: ads.AdEventListener,
            view: com.zalrozo.beam.clone.presentation.pending.install_application.InstallApplicationVM?,
        ) {
            // The cast throws if the composition's context is not a ComponentActivity; the same
            // activity is later passed to install.
            val activity = LocalContext.current as androidx.activity.ComponentActivity
            val viewModel = view ?: androidx.lifecycle.viewmodel.compose.viewModel<com.zalrozo.beam.clone.presentation.pending.install_application.InstallApplicationVM>(
                factory = activity.defaultViewModelProviderFactory
            )
            val state = viewModel.state.collectAsState()
            // Keyed on the view model, so collection restarts only if a different view model
            // arrives; a new NavigationEventCollector wraps navigationController for each event.
            androidx.compose.runtime.LaunchedEffect(viewModel) {
                viewModel.eventFlow.collect { app.ads2.NavigationEventCollector(navigationController).invoke(it) }
            }
            Column(Modifier.fillMaxSize().padding(16.dp)) {
                Text(androidx.compose.ui.res.stringResource(com.brabedor.datatransferapp.filesharing.R.string.install_applications))
                // The spinner sits above the list rather than replacing it, so applications
                // already loaded stay visible while isLoading is true.
                if (state.value.isLoading) {
                    CircularProgressIndicator()
                }
                // Each received application's row; its Install installs it with this screen's context.
                state.value.applications.forEach { AppInstallItem(it as AppInstall, windowSize.width) { item -> viewModel.install(activity, item) } }
            }
        }

        /**
         * The package-qualified name picks the top-level trackEvent; an unqualified call would
         * resolve to this member and call itself without end.
         */
        fun trackEvent(logger: AnalyticsLogger, name: String) = app.ui.shared.trackEvent(logger, name)

        /**
         * All defaults apply: no replay, no extra buffer and SUSPEND, so an emit with subscribers
         * waits until each has taken the value, and an emit with none returns at once and the
         * value is dropped.
         */
        fun <T> mutableSharedFlow(): MutableSharedFlow<T> = createSharedFlow()

        /** A flow of events that keeps the last [replay] of them for a new collector. */
        fun <T> createEventChannel(replay: Int): MutableSharedFlow<T> = MutableSharedFlow(replay)

        /**
         * Forwards to the package-level function of the same name, qualified for the same reason
         * as trackEvent above.
         */
        @Composable
        fun showReceiverConnectionScreen(navController: androidx.navigation.NavController, windowSize: app.ui3.WindowSize, adEventListener: ads.AdEventListener) =
            app.ui.shared.showReceiverConnectionScreen(navController, windowSize, adEventListener)
    }
}

/**
 * The pin text survives recreation through rememberSaveable and takes message only on first
 * composition; isError uses plain remember, so it resets to false after a configuration change.
 */
@Composable
fun ShowDialogWithResult(resultNavigator: ResultBackNavigator<ActivationCodeDialogResult>,
        message: String = "",
        icon: ActivationState = ActivationState.IDLE,) {
    val context = LocalContext.current
    val pin = rememberSaveable { mutableStateOf(message) }
    val isError = remember { mutableStateOf(false) }
    // The pin state, error flag, navigator and context are all handed to
    // PinActivationDialogContent, which owns the dialog body and sends the result back.
    ComposeDialogContainer {
        PinActivationDialogContent(icon, pin, resultNavigator, isError, context)
    }
}

/**
 * The switch's new checked value is dropped: the callback gets only id, so the caller works out
 * the new state itself, and the switch keeps showing item.isChecked until a new item arrives.
 */
@Composable
fun ToggleSettingItem(id: Int, item: SwitchItem, itemClick: ((Int) -> Unit)) {
    SwitchRow(
        text = item.title,
        checked = item.isChecked,
        onCheckedChange = { itemClick(id) },
    )
    ExtraSmallSpacer()
}

@Composable
fun SettingItemRow(
    id: Int,
    item: RecommendedItem,
    enabled: Boolean = true,
    itemClick: ((Int) -> Unit),
) {
    Row(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text column all width left after the icon button.
            Column(modifier = Modifier.weight(1f)) {
                AnnotatedText(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    text = buildAnnotatedString {
                        append(item.title)
                        // The minutes text follows the title directly in a green caption-sized
                        // span, only when enabled; a null minutes adds nothing through orEmpty.
                        withStyle(SpanStyle(color = colorResource(R.color.color_green), fontSize = textSizes().caption)) {
                            if (enabled) {
                                append(item.minutes.orEmpty())
                            }
                        }
                    },
                    fontSize = textSizes().title,
                    fontWeight = AppFonts.titleWeight,
                    color = colorResource(R.color.black_color),
                    maxLines = 5,
                )
                SmallVerticalSpacer()
                BodyText(text = item.description, color = colorResource(R.color.color_gray_light))
            }
            // With no icon there is no button, so the row has no clickable part and itemClick is
            // never called.
            item.icon?.let { icon ->
                IconButton(onClick = { itemClick(id) }) {
                    Image(painter = painterResource(icon), contentDescription = item.title)
                }
            }
        }
    SmallVerticalSpacer()
}

@Composable
fun RecommendationsHeader() {
    // The divider comes first, separating the header from whatever the caller placed above it.
    AppDivider(modifier = Modifier.fillMaxWidth().padding(vertical = spacing().medium))
    TitleText(
        text = stringResource(R.string.recommendations),
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        fontSize = textSizes().title,
        fontWeight = AppFonts.titleWeight,
    )
    SmallVerticalSpacer()
    BodyText(
        text = stringResource(R.string.battery_recommendations_description),
        color = colorResource(R.color.color_gray_light),
    )
    SmallVerticalSpacer()
}

@Composable
fun BottomSpacer() {
    Spacer(Modifier.height(appDimensions().spacingLarge))
}

/**
 * Two bold H5 labels side by side, 8 dp apart; they only draw text and take no clicks.
 */
@Composable
fun GalleryManagerLinks(modifier: Modifier = Modifier) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)){
            ConfigText(TextConfig(text = stringResource(R.string.lb_gallery), type = TextType.H5, weight = TextWeight.BOLD))
            ConfigText(TextConfig(text = stringResource(R.string.lb_manager), type = TextType.H5, weight = TextWeight.BOLD))
        }
}

/**
 * Compact windows get the bar with the logo; Medium and Expanded share the bar without it.
 */
@Composable
fun BackBarByWindow(windowType: WindowType, onBackPress: (() -> Unit)) {
    when (windowType) {
            WindowType.Compact -> CompactBackBar(
                onBackPress = onBackPress
            )

            WindowType.Medium, WindowType.Expanded -> ExpandedBackBar(
                onBackPress = onBackPress
            )
        }
}

/**
 * The links take all space between the back button and the 60 dp logo through weight(1f), which
 * pushes the logo to the end of the row.
 */
@Composable
fun CompactBackBar(modifier: Modifier = Modifier, onBackPress: (() -> Unit)) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically)  {
            BackButton(onBack = onBackPress)
            HorizontalGap(false)
            GalleryManagerLinks(Modifier.weight(1f))
            DrawableImage(modifier = Modifier.size(60.dp), drawableRes = R.drawable.cf_logo)
        }
}

/**
 * Unlike the compact bar there is no logo, the links take only their own width, and a large spacer
 * follows below the row.
 */
@Composable
fun ExpandedBackBar(onBackPress: (() -> Unit)) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            BackButton(modifier = Modifier, onBack = onBackPress)
            HorizontalGap(false)
            GalleryManagerLinks(Modifier)
        }
    LargeVerticalSpacer()
}

/**
 * Two siblings with no container of their own, so the caller's layout decides whether they stack
 * or sit side by side (CardContainer places them in a Row).
 */
@Composable
fun AnalyzingIndicator() {
    ResText(textRes = R.string.lb_analyzing, maxLines = 1, overflow = TextOverflow.Ellipsis)
    CircularLoader(size = appDimensions().loaderSize)
}

/**
 * count is turned into text first, so the string resource receives it as a string argument.
 */
@Composable
fun TotalCountHeader(count: Int) {
    Row(horizontalArrangement = Arrangement.spacedBy(appDimensions().itemSpacing)) {
        CaptionText(text = stringResource(R.string.lb_total_media_count, count.toString()))
    }
    SubtitleText(textRes = R.string.lb_your_library)
}

/**
 * A 20 dp ring with an indeterminate spinner of the same size drawn over it; the caller's modifier
 * goes to the ring box, not the outer box.
 */
@Composable
fun SectionDivider(modifier: Modifier = Modifier) {
    Box(modifier = Modifier) {
        Box(modifier = modifier.size(20.dp).border(2.dp, appColors().surface, CircleShape))
        CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.5.dp)
    }
}

@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
fun ScaffoldWithNav(navController: NavHostController,
        scaffoldState: ScaffoldState,
        content: @Composable (PaddingValues) -> Unit) {
    val bottomSheetNavigator = rememberBottomSheetNavigator()
    // Registers the bottom sheet navigator with the controller so sheet destinations render inside
    // ModalBottomSheetLayout below instead of full screen.
    navController.navigatorProvider.addNavigator(bottomSheetNavigator)
    ModalBottomSheetLayout(
        bottomSheetNavigator = bottomSheetNavigator,
        sheetShape = RoundedCornerShape(16.dp),
    ) {
        // The scaffold's inner padding is passed to content unchanged.
        Scaffold(scaffoldState = scaffoldState) { content(it) }
    }
}

@Composable
fun BatteryLifeTitle() {
    HeadlineText(
        text = stringResource(R.string.battery_life),
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        fontSize = textSizes().headline,
    )
}

@Composable
fun InstallButton(modifier: Modifier = Modifier, onClick: (() -> Unit)) {
    // Remembered so the same debouncer sees every click across recompositions; a new one each time
    // would start with no record of the last click.
    val debouncer = remember { ClickDebouncer() }
    Box(
        modifier = modifier
            .height(30.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colors.primary)
            .clickable { debouncer.processEvent(onClick) }
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(R.string.install),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.button,
        )
    }
}

@Composable
fun TopSpacer() {
    Spacer(modifier = Modifier.height(appDimensions().spacingSmall))
}

@Composable
fun BottomPadding() = Spacer(modifier = Modifier.height(appDimensions().spacingMedium))

@Composable
fun NoMediaPlaceholder(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
            // The warning image is tinted grey, matching the grey text below it.
            DrawableImage(
                modifier = Modifier.size(70.dp),
                drawableRes = R.drawable.ic_warning_red,
                tint = colorResource(com.ironsource.sdk.mediation.R.color.grey),
            )
            ConfigText(
                TextConfig(
                    text = stringResource(R.string.lb_no_media_found),
                    type = TextType.H6,
                    colorRes = com.ironsource.sdk.mediation.R.color.grey,
                )
            )
        }
}

@Composable
fun IconSettingRow(id: Int, item: IconItem, itemClick: ((Int) -> Unit)) {
    Row(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // item.iconStart must be set, because a null icon throws NullPointerException here. The action
        // button is optional.
        Image(painter = drawablePainter(item.iconStart!!), contentDescription = null, modifier = Modifier.size(35.dp))
        BodyText(
            text = item.description,
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.color_gray_light),
        )
        SmallVerticalSpacer()
        // The end action exists only when iconEnd is set, and clicking it reports the row's id.
        item.iconEnd?.let { actionIcon ->
            IconButton(onClick = { itemClick(id) }) {
                Image(painter = painterResource(actionIcon), contentDescription = item.description)
            }
        }
    }
    SmallVerticalSpacer()
}

@Composable
fun StatusContent(modifier: Modifier = Modifier, uri: String) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(appDimensions().cornerRadius),
        backgroundColor = appColors().surface,
        border = BorderStroke(appDimensions().borderWidth, appColors().outline),
    ) {
        // The preview fills the rounded, outlined card; how the uri is loaded is left to
        // UriPreview.
        UriPreview(uri)
    }
}

/**
 * The default modifier fills the parent and then fixes width to height at 0.8; width is a plain
 * Float, not Dp, and all shape values go to drawBattery in a fixed order.
 */
@Composable
fun ChargingIndicator(
    modifier: Modifier = Modifier.fillMaxSize().aspectRatio(0.8f),
    width: Float = 90.0f,
    color: Color = Color(0xFF484D4D),
    borderWidth: Dp = 4.dp,
    cornerRadius: Dp = 10.dp,
    capHeight: Dp = 10.dp,
    chargeColor: Color = Color(0xFF37DF48),
    chargePadding: Dp = 5.dp,
    capWidth: Dp = 8.dp,
    iconTint: Color = Color(0xFFFFFFFF),
    icon: Painter = drawablePainter(R.drawable.ic_battery_charging),
    showIcon: Boolean = true,
) {
    Box(modifier = modifier)  {
        Canvas(modifier = Modifier.fillMaxSize()) {
            drawBattery(width, chargePadding, capWidth, chargeColor, color, borderWidth, cornerRadius, capHeight)
        }
        // With showIcon false only the drawn battery remains.
        if (showIcon) {
            Icon(
                painter = icon,
                contentDescription = "Lightning Bolt Icon",
                modifier = Modifier.wrapContentSize().align(Alignment.Center),
                tint = iconTint,
            )
        }
    }
}

@Composable
fun ShowResultDialog(resultBackNavigator: ResultBackNavigator<Boolean>,
        dialog: ComposeDialogConfiguration,) {
    // Whatever Boolean the dialog's result handler reports is sent back through the navigator as
    // this destination's result, which also navigates back.
    ComposeDialog(dialog.withResultHandler { resultBackNavigator.navigateBack(result = it) })
}

/**
 * Each Unit emitted while the lifecycle is at least STARTED shows one full-screen ad of the given
 * module and kind; values sent while stopped are not collected at that time.
 */
@Composable
fun Flow<Unit>.CollectFullScreenAd(
    fullScreenAdDisplayer: FullScreenAdDisplayer,
    activity: Activity,
    adModule: AdModule,
    fullScreenAdRequest: FullScreenAdRequest,
) {
    CollectWithLifecycle(this) {
        fullScreenAdDisplayer.showFullScreenAd(activity, adModule, fullScreenAdRequest)
    }
}

@Composable
fun NotifyWhenChargedSection(
    enabled: Boolean,
    onEvent: ((BatteryLifeEvent) -> Unit),
) {
    MediumVerticalSpacer()
    TitleText(
        text = stringResource(R.string.notify),
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        fontSize = textSizes().title,
        fontWeight = AppFonts.titleWeight,
    )
    SmallVerticalSpacer()
    // The 80% threshold is passed as literal text into the string; the switch reports its new
    // value, unlike ToggleSettingItem, which reports only an id.
    SwitchRow(
        text = stringResource(R.string.notify_when_charged, "80%"),
        checked = enabled,
        onCheckedChange = { onEvent(BatteryLifeEvent.NotifyWhenChargedChanged(it)) },
    )
    ExtraSmallSpacer()
    AppDivider(modifier = Modifier.fillMaxWidth().padding(vertical = spacing().medium))
}

@Composable
fun ReduceBrightnessSection(value: Float, onEvent: ((BatteryLifeEvent) -> Unit)) {
    TitleText(
        text = stringResource(R.string.reduce_brightness),
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        fontSize = textSizes().title,
        fontWeight = AppFonts.titleWeight,
    )
    SmallVerticalSpacer()
    BodyText(
        text = stringResource(R.string.reduce_brightness_description),
        color = colorResource(R.color.color_gray_light),
    )
    SmallVerticalSpacer()
    // Each slider change sends a BrightnessChanged with the slider's current value.
    BrightnessSlider(value = value, onValueChange = { onEvent(BatteryLifeEvent.BrightnessChanged(it)) })
    AppDivider(modifier = Modifier.fillMaxWidth().padding(vertical = spacing().medium))
}

val defaultMarker: Marker = Marker(3)

val NO_VALUE: t_2 = t_2("NO_VALUE", 3)

val CONDITION_FALSE: t_2 = t_2("CONDITION_FALSE", 3)

@Composable
fun MediaSectionContent(
    modifier: Modifier = Modifier,
    title: String,
    mediaList: List<MediaEntity>,
    showPlayIcon: Boolean = false,
    enabled: Boolean,
    weight: Float = 1f,
    count: Int,
    onClick: (() -> Unit),
) {
    val shape = RoundedCornerShape(16.dp)
    val debouncer = remember { ClickDebouncer() }
    // Clicks go through the remembered debouncer. aspectRatio(weight) makes width weight × height,
    // so 1.6 gives a card 1.6 times as wide as it is tall.
    Surface(
        onClick = { debouncer.processEvent(onClick) },
        modifier = modifier.aspectRatio(weight),
        shape = shape,
        border = BorderStroke(2.dp, appColors().outline),
    ) {
        // All drawing of the thumbnails, count, title and play icon is left to
        // MediaPreviewContent, which receives the same shape so its clipping matches the border.
        MediaPreviewContent(shape, mediaList, count, showPlayIcon, title, enabled)
    }
}

@Composable
fun AppInstallItem(item: AppInstall, windowType: WindowType, onEvent: ((AppInstall) -> Unit)) {
    val debouncer = remember { ClickDebouncer() }
    val shape = RoundedCornerShape(20.dp)
    // Compact windows get a 70 dp row, Medium and Expanded 90 dp; the border uses the outline
    // color at 16% opacity.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(if (windowType == WindowType.Compact) 70.dp else 90.dp)
            .background(appColors().cardBackground, shape)
            .border(1.dp, appColors().outline.copy(alpha = 0.16f), shape)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppText(
            text = item.app.label(),
            modifier = Modifier.weight(1f),
            color = appColors().titleColor,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        MediumHorizontalSpacer()
        // Each status shows one thing at the end of the row: the Install button, an Installing
        // label, or a tick with an Installed label.
        when (item.status) {
            // The tap passes through this row's own debouncer as well as the one inside
            // InstallButton before onEvent gets the item.
            InstallStatus.NOT_INSTALLED -> InstallButton(onClick = { debouncer.processEvent { onEvent(item) } })

            InstallStatus.INSTALLING -> LabelText(text = stringResource(R.string.installing))

            InstallStatus.INSTALLED -> Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Trace: Compact gives 17×11 dp; Medium or Expanded start from the plain Modifier
                // and get 27×21 dp.
                val compactModifier = if (windowType == WindowType.Compact) Modifier.size(17.dp, 11.dp) else Modifier
                val iconModifier = if (windowType == WindowType.Medium || windowType == WindowType.Expanded) {
                    compactModifier.size(27.dp, 21.dp)
                } else {
                    compactModifier
                }
                Image(painter = painterResource(R.drawable.ic_tick), contentDescription = null, modifier = iconModifier)
                AppText(text = stringResource(R.string.installed), color = appColors().badgeBackground)
            }
        }
    }
}

@Composable
fun RowScope.ActivationPinViewComponent(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: String = "",
    length: Int,
    textSize: Dp = 35.dp,
    onEvent: ((String) -> Unit) = {},
) {
    val density = LocalDensity.current
    // Dp sizes are turned into pixels for the classic View; at density 2.0 the 50 dp cell is 100
    // px and the default 35 dp text is 70 px.
    val itemWidth = with(density) { 50.dp.toPx() }
    val textSizePx = with(density) { textSize.toPx() }
    val lineWidth = with(density) { 2.dp.toPx() }
    Column(modifier = modifier.wrapContentWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // factory runs once per AndroidView instance, so enabled, length, sizes and onEvent are
        // fixed at creation; only text is pushed again in update.
        AndroidView(
            factory = { context ->
                createPinView(context, enabled, length, lineWidth, textSizePx, itemWidth, text, onEvent)
            },
            update = { pinView -> pinView.setText(text) },
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AllMediaCard(
    modifier: Modifier = Modifier,
    title: String,
    mediaList: List<MediaEntity>,
    enabled: Boolean,
    aspectRatio: Float = 1f,
    count: Int,
    onClick: (() -> Unit),
) {
    val debouncer = remember { ClickDebouncer() }
    // The whole card is the click target, with clicks passed through the remembered debouncer;
    // width fills the parent and height follows aspectRatio.
    Card(
        onClick = { debouncer.processEvent(onClick) },
        modifier = modifier.fillMaxWidth().aspectRatio(aspectRatio),
        shape = RoundedCornerShape(appDimensions().cornerRadius),
        backgroundColor = appColors().surface,
        border = BorderStroke(appDimensions().borderWidth, appColors().outline),
    ) {
        AllMediaCardContent(title, mediaList, count, enabled)
    }
}

@Composable
fun BatteryLifeContent(uiState: BatteryLifeUiState, onEvent: ((BatteryLifeEvent) -> Unit)) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // All rows come from batteryLifeItems, which receives the full state and the event
        // callback.
        batteryLifeItems(uiState, onEvent)
    }
}

@Composable
fun LabeledIconButton(
    modifier: Modifier = Modifier,
    iconRes: Int,
    labelRes: Int,
    iconColor: Color? = null,
    backgroundColor: Color = appColors().cardBackground,
    cornerRadius: Dp = sizes().cornerRadius,
    onClick: (() -> Unit),
) {
    val debouncer = remember { ClickDebouncer() }
    val shape = RoundedCornerShape(cornerRadius)
    // Modifier order matters: the shadow is drawn before clip so it isn't cut off, clickable comes
    // after clip so the ripple stays inside the rounded shape, and padding comes last so it insets
    // the content without shrinking the click area.
    Column(
        modifier = modifier
            .size(sizes().buttonSize)
            .shadow(sizes().padding, shape, ambientColor = appColors().shadow, spotColor = appColors().shadow)
            .clip(RoundedCornerShape(cornerRadius))
            .background(backgroundColor)
            .clickable { debouncer.processEvent(onClick) }
            .padding(sizes().padding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon box takes all height left after the label through weight(1f); a null iconColor
        // leaves the image untinted.
        Box(modifier = Modifier.fillMaxSize().weight(1f), contentAlignment = Alignment.Center) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = stringResource(labelRes),
                modifier = Modifier.size(sizes().iconSize),
                colorFilter = iconColor?.let { androidx.compose.ui.graphics.ColorFilter.tint(it) },
            )
        }
        Text(text = stringResource(labelRes), style = MaterialTheme.typography.button)
    }
}

@Composable
fun MediaSection(
    title: String,
    mediaList: List<MediaEntity>,
    count: Int,
    enabled: Boolean,
    showPlayIcon: Boolean,
    weight: Float = 1f,
    visible: Boolean,
    onClick: (() -> Unit),
) {
    // enabled picks the card kind (AllMediaCard when true), while visible is what both cards
    // receive as their own enabled flag; weight becomes the aspect ratio either way.
    if (enabled) {
        AllMediaCard(
            title = title,
            mediaList = mediaList,
            enabled = visible,
            aspectRatio = weight,
            count = count,
            onClick = onClick,
        )
    } else {
        MediaSectionContent(modifier = Modifier,
            title = title,
            mediaList = mediaList,
            showPlayIcon = showPlayIcon,
            enabled = visible,
            weight = weight,
            count = count,
            onClick = onClick
        )
    }
}

/**
 * Descriptors that already cache their names return that set directly; others get a new HashSet
 * presized to elementsCount, in which duplicate names collapse into one. The suppression is what
 * permits referring to the library's internal CachedNames.
 */
@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
fun SerialDescriptor.cachedSerialNames(): Set<String> {
    if (this is kotlinx.serialization.internal.CachedNames) return serialNames
    val result = HashSet<String>(elementsCount)
    for (i in 0 until elementsCount) {
        result.add(getElementName(i))
    }
    return result
}

@Composable
fun PermissionFlowScreen(uiState: PermissionFlowUiState, activity: Activity, onBackClick: (() -> Unit), onContinue: (() -> Unit)) {
    PermissionContent(
        state = PermissionsState(uiState.title, uiState.description, uiState.icon),
        activity = activity,
        onContinue = onContinue,
        onBackClick = onBackClick,
    )
    // LoadingDialog is drawn after the content, so it sits over it while loading is true.
    if (uiState.loading) {
        LoadingDialog()
    }
}

@Composable
fun ContactListScreen(uiState: ContactListUiState,
        uiEvents: ContactListUiEvents,
        onNavigateUp: (() -> Unit),
        viewContact: ((MediaEntity) -> Unit),) {
    val windowSize = rememberWindowSize()
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        val model = uiState as ContactListViewModel
        // Phones get an H5 title and tablets an H4.
        val titleType = when (model.deviceType) {
            config.DeviceType.MOBILE -> TextType.H5
            config.DeviceType.TABLET -> TextType.H4
        }
        val filterState = model.filterState
        // Duplicate categories are merged, every other category is deleted
        val isMergeCategory = when (filterState.category) {
            ContactCategory.SAME_NAME, ContactCategory.SAME_NUMBER, ContactCategory.SAME_EMAIL -> true
            else -> false
        }
        // The action icon shows only when at least one contact is selected; merge categories get
        // the merge icon and every other category the delete icon.
        ContactsTopBar(
            title = model.title(),
            titleType = titleType,
            titleWeight = TextWeight.BOLD,
            isActionVisible = model.selectedCount > 0,
            actionIcon = if (isMergeCategory) R.drawable.ic_cc_merge else R.drawable.ic_delete,
            selectedCount = model.selectedCount,
            onNavigateUp = onNavigateUp,
            onActionClick = { uiEvents.onActionClick() },
            onSelectAllClick = { uiEvents.onSelectAllClick() },
        )
        FilterTabs(model.filters(), model.selectedFilter())
        AppDivider(modifier = Modifier.fillMaxWidth(), color = colorResource(R.color.blue_opt_20))
        // While isLoading is true the container shows its loading state in place of the groups
        // list.
        LoadingContainer(
            modifier = Modifier.padding(16.dp).fillMaxWidth(),
            isLoading = model.isLoading,
        ) {
            ContactGroupsList(model, uiEvents, windowSize)
        }
        // The confirm button's text follows the same category split as the top bar icon: merge for
        // the three same-value categories, delete otherwise.
        if (model.isPermissionDialogShown) {
            val isMerge = when (filterState.category) {
                ContactCategory.SAME_NAME, ContactCategory.SAME_NUMBER, ContactCategory.SAME_EMAIL -> true
                else -> false
            }
            ConfirmationDialog(
                title = model.confirmTitle(),
                message = model.confirmMessage(),
                confirmText = model.strings.getString(if (isMerge) R.string.lb_merge else R.string.btn_delete),
                onConfirm = { uiEvents.onConfirm() },
                onDismiss = { uiEvents.onDismissConfirm() },
            )
        }
        if (model.isDialogShown) {
            // When the dialog flag is set but no group is selected, nothing is drawn.
            model.selectedGroup.value?.let { group ->
                ContactGroupDialog(
                    group = group,
                    windowType = windowSize.type,
                    options = model.groupOptions(),
                    selectedContacts = model.selectedContacts(),
                    onContactChecked = uiEvents::onContactChecked,
                    viewContact = viewContact,
                    onDismiss = { uiEvents.onDismissContactDialog() },
                )
            }
        }
        // The empty view waits for loading to end so it does not appear while contacts are still
        // being fetched.
        if (!model.isLoading && model.contacts().isEmpty()) {
            EmptyContactsView(model.emptyTitle, model.emptyDescription, onNavigateUp)
        }
    }
}

@Composable
fun MediaTypeSection(item: MediaListItem, enabled: Boolean, onClick: (() -> Unit)) {
    val type = item.type
    // The when has no else, so every MediaType subtype must have a branch here; image-style types
    // are square, video and messenger types 1.6, and AllMedia 1.9.
    val aspectRatio = when (type) {
        is MediaType.DuplicateImages, is MediaType.RelatedImages, is MediaType.ScreenShots,
        is MediaType.SimilarImages, is MediaType.Notes, is MediaType.BlurImages -> 1.0f

        is MediaType.DuplicateVideos, is MediaType.Facebook, is MediaType.Line, is MediaType.Signal,
        is MediaType.Telegram, is MediaType.WeChat, is MediaType.Whatsapp -> 1.6f

        is MediaType.AllMedia -> 1.9f
    }
    // Only AllMedia goes to AllMediaCard and only DuplicateVideos shows the play icon; this
    // function's enabled is passed on as visible.
    MediaSection(
        title = stringResource(item.titleRes),
        mediaList = item.mediaList,
        count = item.type.count,
        enabled = item.type is MediaType.AllMedia,
        showPlayIcon = item.type is MediaType.DuplicateVideos,
        weight = aspectRatio,
        visible = enabled,
        onClick = onClick,
    )
}

@Composable
fun MediaItemCard(item: MediaListItem, enabled: Boolean, onClick: (() -> Unit)) {
    // Remembered per type: DuplicateVideos thumbnails are 125 dp high at ratio 1.7, all others 120
    // dp at 1.0.
    val (itemHeight, aspectRatio) = remember(item.type) {
        if (item.type is MediaType.DuplicateVideos) 125.dp to 1.7f else 120.dp to 1.0f
    }
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            HeadlineText(text = stringResource(item.titleRes))
        }
        Box(modifier = Modifier.wrapContentWidth()) {
            // The 40 dp end padding lets the last thumbnail scroll clear of the 30 dp-wide See All
            // strip that overlays the row's end.
            LazyRow(
                modifier = Modifier.wrapContentWidth().height(125.dp),
                contentPadding = PaddingValues(end = 40.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                items(item.mediaList) { media ->
                    MediaThumbnail(media, enabled, itemHeight, aspectRatio)
                }
            }
            // With no media the strip is left out, so there is nothing to open.
            if (item.mediaList.isNotEmpty()) {
                SeeAllButton(
                    modifier = Modifier.height(120.dp).align(Alignment.CenterEnd),
                    onClick = onClick,
                )
            }
        }
    }
    Spacer(modifier = Modifier.height(16.dp))
}

@Composable
fun ReceiverConnectionScreen(navController: NavController,
        windowSize: WindowSize,
        fullScreenAdDisplayer: FullScreenAdDisplayer,
        model: ReceiverConnectionViewModel = koinViewModel(),) {
    // The cast throws if the context is not an Activity; the activity is used both to show ads and
    // to observe navigation.
    val activity = LocalContext.current as Activity
    val uiState by model.state.collectAsState()
    ObserveLifecycle(model, LocalLifecycleOwner.current.lifecycle)
    // Ad events from this view model show a clone-module interstitial while the screen is started.
    model.adEvents.CollectFullScreenAd(
        fullScreenAdDisplayer = fullScreenAdDisplayer,
        activity = activity,
        adModule = AdModule.CLONE,
        fullScreenAdRequest = FullScreenAdRequest.INTERSTITIAL_AD,
    )
    // Runs once for the life of this composition, since the key never changes.
    LaunchedEffect(true) {
        model.observeNavigation(navController, activity)
    }
    // Events from the content go straight to the view model through a method reference.
    ReceiverConnectionContent(windowSize, uiState, model::processEvent)
}

@Composable
fun InstallApplicationScreen(navigator: DestinationsNavigator,
        windowSize: WindowSize,
        fullScreenAdDisplayer: FullScreenAdDisplayer,
        vm: InstallApplicationVM = koinViewModel(),) {
    val uiState = vm.state.collectAsState()
    val context = LocalContext.current
    // context and activity are the same object; the cast is needed only for the ad displayer.
    val activity = LocalContext.current as Activity
    // This screen shows a rewarded ad, where the receiver and home screens use interstitials.
    vm.adEvents.CollectFullScreenAd(
        fullScreenAdDisplayer = fullScreenAdDisplayer,
        activity = activity,
        adModule = AdModule.CLONE,
        fullScreenAdRequest = FullScreenAdRequest.REWARDED_AD,
    )
    LaunchedEffect(true) {
        vm.observeNavigation(navigator)
    }
    AppScaffold(title = stringResource(R.string.install_applications)) {
        InstallApplicationContent(uiState, windowSize, vm, context)
    }
    // The loading dialog is drawn after the scaffold, so it covers it while isLoading is true.
    if (uiState.value.isLoading) {
        LoadingDialog()
    }
}

@Composable
fun ShowcaseScope.RescanButton(onRescan: ((HomeEvent) -> Unit)) {
    // The label and icon are two siblings laid out by the caller; tapping the 24 dp icon sends
    // HomeActionEnabled(true), and the icon is registered as a showcase target with its
    // description.
    ResText(textRes = R.string.btn_rescan, maxLines = 1, overflow = TextOverflow.Ellipsis)
    DrawableImage(
        modifier = Modifier
            .size(24.dp)
            .clickable { onRescan(HomeActionEnabled(true)) }
            .then(Modifier.addShowCaseModifier(description = stringResource(R.string.selected_data))),
        drawableRes = R.drawable.ic_rescan,
    )
}

@Composable
fun ShowcaseScope.MediaLayoutByWindow(
    windowType: WindowType,
    data: List<MediaListItem>,
    enabled: Boolean,
    id: Int,
    onEvent: ((HomeEvent) -> Unit),
) {
    when (windowType) {
            WindowType.Compact -> LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // maxLineSpan makes the summary card take the whole first row of the two-column
                // grid, so media sections start on the next row in pairs.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    CardContainer(enabled = enabled, count = id, onEvent = onEvent)
                }
                // Every tap sends MediaPermissionRequired with the item's type rather than
                // navigating directly.
                items(data) { item ->
                    MediaTypeSection(item, enabled) { onEvent(MediaPermissionRequired(item.type)) }
                }
            }

            // Wider windows list the same summary card and items in one column, using
            // MediaItemCard rows instead of grid sections.
            WindowType.Expanded, WindowType.Medium -> LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                item {
                    CardContainer(enabled = enabled, count = id, onEvent = onEvent)
                }
                items(data) { item ->
                    MediaItemCard(item, enabled) { onEvent(MediaPermissionRequired(item.type)) }
                }
            }
        }
}

@Composable
fun ShowcaseScope.HomeContent(
    windowType: WindowType,
    uiState: HomeUiState,
    list: List<MediaListItem>,
    onEvent: ((HomeEvent) -> Unit),
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.background))
            .padding(appDimensions().screenPadding),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Back from the bar is sent to the caller as HomeAction.optionB.
        BackBarByWindow(windowType, onBackPress = { onEvent(HomeAction.optionB) })
        Box(modifier = Modifier.fillMaxSize()) {
            // isScanning is passed as enabled and totalCount as id; CardContainer then shows the
            // analyzing indicator while scanning and the rescan button otherwise.
            MediaLayoutByWindow(windowType, list, uiState.isScanning, uiState.totalCount, onEvent)
            // The placeholder is laid over the list area only when nothing was found and no scan
            // is running.
            if (list.isEmpty() && !uiState.isScanning) {
                NoMediaPlaceholder(Modifier.align(Alignment.Center))
            }
        }
    }
}

@Composable
fun ShowcaseScope.CardContainer(
    enabled: Boolean,
    modifier: Modifier = Modifier,
    count: Int,
    onEvent: ((HomeEvent) -> Unit),
) {
    val shape = RoundedCornerShape(appDimensions().cornerRadius)
    // The shadow is tinted with the primary color on both its ambient and spot parts and shares
    // the card's shape.
    Card(
        modifier = modifier
            .wrapContentHeight()
            .shadow(
                elevation = 24.dp,
                shape = shape,
                ambientColor = MaterialTheme.colors.primary,
                spotColor = MaterialTheme.colors.primary,
            ),
        shape = shape,
        backgroundColor = appColors().surface,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column { TotalCountHeader(count) }
            if (enabled) AnalyzingIndicator() else RescanButton(onEvent)
        }
    }
}

@Composable
fun HomeScreen(
    navigator: NavController,
    fullScreenAdDisplayer: FullScreenAdDisplayer,
    vm: HomeVM = koinViewModel(),
    resultRecipient: ResultRecipient<*, Boolean>,
    window: WindowSize,
    origin: HomeOrigin = HomeOrigin.HOME,
) {
    val activity = LocalContext.current as Activity
    val uiState = vm.state.collectAsState()
    // Results coming back from a destination are handed to the view model.
    resultRecipient.onNavResult { result -> vm.onNavResult(result) }
    // Ad events show a storage-module interstitial while the screen is started.
    vm.adEvents.CollectFullScreenAd(
        fullScreenAdDisplayer = fullScreenAdDisplayer,
        activity = activity,
        adModule = AdModule.STORAGE,
        fullScreenAdRequest = FullScreenAdRequest.INTERSTITIAL_AD,
    )
    // Keyed on window, so the view model is told again whenever the window size changes, always
    // with the same origin.
    LaunchedEffect(window) {
        vm.onWindowChanged(window, origin)
    }
    LaunchedEffect(true) {
        vm.observeNavigation(activity, navigator)
    }
    // System back goes to the view model instead of popping the navigator.
    BackHandler { vm.onBackPressed() }
    // LoadingDialog does not depend on isDataLoaded, so it can appear over either branch below.
    if (uiState.value.isLoading) {
        LoadingDialog()
    }
    // Until data is loaded, a full loading screen replaces the home content.
    if (uiState.value.isDataLoaded) {
        ScreenContainer(isLoading = false, onBack = { vm.onDialogDismissed() }, isEnabled = true) {
            HomeScreenContent(window, vm, uiState.value)
        }
    } else {
        LoadingScreen(text = stringResource(R.string.fetching_data_for_recommended_action))
    }
}

@Composable
fun MediaListScreen(navigator: DestinationsNavigator,
        resultRecipient: ResultRecipient<*, Boolean>,
        windowSize: WindowSize,
        viewModel: MediaListVM,) {
    // Items that are not MediaEntity are dropped before they reach the content.
    val mediaEntities = viewModel.items.filterIsInstance<MediaEntity>()
    // Throws NullPointerException if no current media is set, so this screen may be composed only
    // after the view model holds one.
    val currentMedia = viewModel.currentMedia!!
    MediaListContent(
        navigator = navigator,
        resultRecipient = resultRecipient,
        windowSize = windowSize,
        uiState = viewModel.uiState(),
        media = mediaEntities,
        selection = viewModel.selectionState(),
        currentMedia = currentMedia,
        onEvent = { viewModel.onEvent(it) },
        onBack = { viewModel.onBack() },
    )
}
