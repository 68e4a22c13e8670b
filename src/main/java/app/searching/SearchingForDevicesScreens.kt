/*
 * Draws the device search screen: expanding radar rings, a pulsing dot for each color the view
 * model supplies, and a sheet listing found devices. SearchingForDevicesScreen reads UI state, ad
 * events and navigation events from the view model, then picks a layout by window width. Both
 * layouts place their dots through DeviceColorRow, which takes its offsets from
 * randomDeviceOffset. Both also send user actions back through the view model's onEvent. Every
 * circle is a ScreenBackground box.
 */
package app.searching

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.hilt.navigation.compose.hiltViewModel
import ad.AdModule
import app.welvevan.CollectFullScreenAd
import listener.FullScreenAdRequest as AdFormat
import ads.FullScreenAdDisplayer
import app.ui.helpers.ScreenScaffold
import app.ui3.WindowSizeClass
import routing.NavigationController
import app.contract.Destination
import app.navigation.CloseEvent
import app.navigation.Navigate
import app.nav.Navigator
import app.ui.compose2.DeviceTransferSheet
import app.ui.helpers.UiHelpers
import shared.LoadingDialog
import app.ui3.WindowSize
import com.zalrozo.beam.share.presentation.sender.searching_for_devices.SearchingForDevicesVM
import com.brabedor.datatransferapp.filesharing.R
import kotlin.math.abs
import kotlin.random.Random
import ui.colors.AppColors

/**
 * aspectRatio(1f) makes the box square, so CircleShape draws a circle rather than an oval whatever
 * size the caller's modifier sets.
 */
@Composable
fun ScreenBackground(
    modifier: Modifier = Modifier,
    color: Color = Color(AppColors.colorPrimary.toULong()),
) {
    Box(
        modifier = modifier
            .aspectRatio( ratio = 1f )
            .clipToBounds()
            .background(
                color = color,
                shape = CircleShape,
            )
    )
}


/**
 * The halo scales between 0.7 and 1.0 over 1000 ms each way, a 2 s round trip, at 20% alpha, while
 * the 19dp inner dot stays still. At its smallest the 31dp halo is 21.7dp, so it never shrinks
 * behind the dot.
 */
@Composable
fun PulsingCircle(
    modifier: Modifier = Modifier,
    color: Color = Color.Transparent,
) {
    val transition = rememberInfiniteTransition()
    val scale by transition.animateFloat(
        initialValue = 0.7f,
        targetValue = 1.0f,
        animationSpec = infiniteRepeatable(
            animation = tween( durationMillis = 1000 ),
            repeatMode = RepeatMode.Reverse
        )
    )

    Box(modifier = modifier.wrapContentSize(), contentAlignment = Alignment.Center) {
        // Outer circle
        ScreenBackground( modifier = Modifier.size( 31.dp ).scale( scale ), color = color.copy( alpha = 0.20f ) )

        // Inner circle
        ScreenBackground( modifier = Modifier.size( 19.dp ), color = color )
    }
}

/**
 * One expanding ring: scale runs from 0 to 1 over 3000 ms and restarts, and alpha is 1 minus
 * scale, so the ring fades out as it grows. The delay shifts its start so several rings can be
 * staggered.
 */
@Composable
fun BallScaleAnimation(
    delay: Int = 0,
    sizeWidth: Dp = 300.dp,
    sizeHeight: Dp = 300.dp,
) {
    val transition = rememberInfiniteTransition( label = "ball_scale_transition" )
    val scale = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween( durationMillis = 3000 ),
            repeatMode = RepeatMode.Restart,
            initialStartOffset = StartOffset( delay )
        ), label = "ball_scale_anim"
    )

    // The ring is capped at the smaller side less 48dp, so a 360 by 640 box gives 312dp. sizeIn
    // sets the cap and fillMaxSize fills up to it.
    val minSize = min( sizeWidth, sizeHeight ) - 48.dp
    ScreenBackground(
        modifier = Modifier
            .sizeIn( maxWidth = minSize, maxHeight = minSize )
            .fillMaxSize()
            .scale( scale.value )
            .alpha( 1 - scale.value ),
    )
}


@Composable
fun SearchingForDevicesScreen(
    navigator: Navigator,
    windowSize: WindowSize, fullScreenAdDisplayer: FullScreenAdDisplayer,
    vm: SearchingForDevicesVM = hiltViewModel()
) {
    val context = LocalContext.current
    // The context must be an Activity, because this cast throws otherwise. The ad collector needs
    // the activity.
    val actContext = context as Activity
    val config = LocalConfiguration.current
    val sheetOffset = config.screenHeightDp.toFloat()
    val state by vm.uiState().collectAsState()

    CollectFullScreenAd(
        connectionUpdatesFlow = vm.adEvents,
        fullScreenAdDisplayer = fullScreenAdDisplayer,
        activity = actContext,
        module = AdModule.SHARE,
        adFormat = AdFormat.INTERSTITIAL_AD
    )

    // Keyed on true, the collector starts once when the screen enters composition and stops when
    // it leaves. CloseEvent goes back. Every other event is cast to Navigate and its destination
    // to Destination, so other types throw, and navigator must be a NavigationController.
    LaunchedEffect( key1 = true ) {
        vm.navigationEvents.collect { if ( it == CloseEvent ) (navigator as NavigationController).navigateBack() else navigator.navigate( (it as Navigate).destination as Destination ) }
    }

    UiHelpers.ScreenScaffold(
        title = stringResource(id = R.string.lb_available_devices),
        backAction = { (navigator as NavigationController).navigateBack() },
    ) {
        BoxWithConstraints( modifier = Modifier.fillMaxSize() ) {
            // Compact width gets the stacked layout with a resizable bottom sheet, and every other
            // width class gets the two-column layout.
            if ( windowSize.width == WindowSizeClass.Compact ) {
                SearchingForDevicesContentPortrait(
                    state = state,
                    deviceColors = vm.deviceColorPairs,
                    devices = vm.discoveredDevices,
                    sheetOffset = sheetOffset,
                    isSearching = state.isSearching,
                    onEvent = vm::onEvent
                )
            } else {
                DeviceListContent(
                    deviceColors = vm.deviceColorPairs,
                    devices = vm.discoveredDevices,
                    isSearching = state.isSearching,
                    onEvent = vm::onEvent
                )
            }
        }
    }

    if ( state.withLoadingAnimation || state.isConnecting ) {
        LoadingDialog()
    }
}

@Composable
fun BoxWithConstraintsScope.SearchingForDevicesContentPortrait(
    state: SearchingForDevicesUiState,
    deviceColors: List<Color>,
    devices: List<DevicesModel>,
    sheetOffset: Float,
    isSearching: Boolean,
    onEvent: (Any?) -> Unit,
) {
    // The sheet height animates to 70% of the screen height while the dialog is visible, or to
    // 250dp otherwise. An 800dp screen gives 560dp.
    val isOffsetFixed by animateDpAsState(
        targetValue = if ( state.isDialogVisible ) (sheetOffset * 0.7).dp else 250.dp
    )

    // Delays of 0, 600, 1200, 1800 and 2400 ms split the 3000 ms cycle into equal fifths, so a new
    // ring starts every 600 ms.
    repeat( times = 5 ) { index ->
        BallScaleAnimation(
            delay = (index * 600),
            sizeWidth = maxWidth,
            sizeHeight = maxHeight
        )
    }

    // The 160dp disc gives DeviceColorRow a maxHeight of 160dp, so randomDeviceOffset gets size 80
    // and the dots stay within 39dp of the center.
    Box(
        modifier = Modifier
            .size( size = 160.dp )
            .background(
                color = Color(AppColors.colorWhite.toULong()),
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center,
    ) {
        BoxWithConstraints {
            DeviceColorRow( colors = deviceColors )
        }
    }

    BottomScreen(
        modifier = Modifier
            .clip(
                shape = RoundedCornerShape(
                    topStart = 20.dp,
                    topEnd = 20.dp
                )
            )
            .background( color = Color(AppColors.colorWhite.toULong()) ),
        isCollapsible = state.isDialogVisible,
        devices = devices,
        sheetOffset = isOffsetFixed,
        isExpanded = isSearching,
        onDeviceSelected = { onEvent( it ) },
        onStartTransferClicked = { onEvent( SearchingForDevicesEvent.OnSendFile ) },
        onCollapsedOrExpandedBottomSheet = { onEvent( SearchingForDevicesEvent.OnCollapsedOrExpandedBottomSheet ) },
    )
}

/**
 * Nothing is drawn while the device list is empty. This needs BoxScope so the sheet can align to
 * the bottom center at the given height.
 */
@Composable
fun BoxScope.BottomScreen(
    modifier: Modifier = Modifier,
    isCollapsible: Boolean,
    devices: List<DevicesModel>,
    sheetOffset: Dp,
    isExpanded: Boolean,
    onDeviceSelected: (DevicesModel) -> Unit,
    onStartTransferClicked: () -> Unit,
    onCollapsedOrExpandedBottomSheet: () -> Unit,
) {
    if ( devices.isNotEmpty() ) {
        DeviceTransferSheet(
            modifier = modifier
                .height( sheetOffset )
                .align( Alignment.BottomCenter ),
            devices = devices,
            isExpandedFromOutside = isExpanded,
            isCollapsible = isCollapsible,
            onDeviceSelected = onDeviceSelected,
            onStartTransferClicked = onStartTransferClicked,
            onCollapsedOrExpanded = onCollapsedOrExpandedBottomSheet,
        )
    }
}

/**
 * The two columns each have weight 1, so the dots and the sheet split the width evenly. The sheet
 * animates in and out as the device list becomes non-empty or empty, has a fixed 250dp height and
 * is always collapsible.
 */
@Composable
fun DeviceListContent(
    deviceColors: List<Color>,
    devices: List<DevicesModel>,
    isSearching: Boolean,
    onEvent: (Any?) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        Box(
            modifier = Modifier.weight( 1f ).fillMaxHeight(),
            contentAlignment = Alignment.Center
        ) {
            // Here maxHeight is the full column height, so the dots land farther out. A 400dp
            // column gives size 320 and offsets of 80 to 329dp in either direction.
            BoxWithConstraints {
                DeviceColorRow( colors = deviceColors )
            }
        }

        AnimatedVisibility(
            visible = devices.isNotEmpty(),
            modifier = Modifier.weight( 1f ).fillMaxHeight(),
        ) {
            DeviceTransferSheet(
                modifier = Modifier.height( 250.dp ),
                devices = devices,
                isExpandedFromOutside = isSearching,
                isCollapsible = true,
                onDeviceSelected = { device ->
                    onEvent( SearchingForDevicesEvent.OnDeviceSelected( device ) )
                },
                onStartTransferClicked = {
                    onEvent( SearchingForDevicesEvent.OnSendFile )
                },
                onCollapsedOrExpanded = {
                    onEvent( SearchingForDevicesEvent.OnCollapsedOrExpandedBottomSheet )
                },
            )
        }
    }
}

/**
 * Random offset with a random sign: under half the given size when it is about 80 (the portrait
 * circle), else 80 up to about the size; 80 if no range fits.
 */
fun randomDeviceOffset(size: Int): Int {
    // runCatching turns a throwing nextInt, whose upper bound must exceed its lower bound, into
    // 80. For example, size 50 gives nextInt(80, 60), which throws, so the result is 80 with no
    // sign applied.
    return runCatching {
        val delta = abs( 80 - size )
        when {
            // When size is within 10 of 80 (the portrait's 160dp circle less 80), the dot stays
            // inside the circle: size 80 gives 0..39. Otherwise size 200 gives 80..209.
            delta <= 10 -> Random.nextInt( 0, size / 2 ) * listOf( 1, -1 ).random()
            else -> Random.nextInt( 80, size + 10 ) * listOf( 1, -1 ).random()
        }
    }.getOrDefault( 80 )
}

/**
 * Places a pulsing circle for each color at a random offset from the center.
 */
@Composable
fun BoxWithConstraintsScope.DeviceColorRow(
    colors: List<Color>
) {
    // Each color gets its own remember slots by call order, so its offsets are drawn once and kept
    // across recompositions. Because remember has no key, a later change in maxHeight does not
    // move dots already placed.
    colors.forEach { color ->
        val size = maxHeight.value.toInt() - 80
        // minSize becomes the x offset and maxSize the y offset. They are separate draws, so each
        // axis gets its own distance and sign.
        val minSize = remember { randomDeviceOffset( size = size ).dp }
        val maxSize = remember { randomDeviceOffset( size = size ).dp }

        PulsingCircle(
            modifier = Modifier
                .align( Alignment.Center )
                .offset(
                    x = minSize,
                    y = maxSize
                ),
            color = color
        )
    }
}
