// A member of ScreenComposables.kt (moved unchanged) that does not compile yet: the contacts list
// screen of another generation, which names view model members, a contacts list state and events
// and contacts composables that stand nowhere (README). It goes back into ScreenComposables.kt once
// it compiles; until then this file stays in not-in-build.txt.
package app.ui.shared

import activation.ActivationState
import activation.PinActivationDialogContent
import activation.createPinView
import ads.FullScreenAdDisplayer
import ads.FullScreenAdRequest
import analytics.AnalyticsLogger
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
import androidx.emoji2.text.t_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import battery.BatteryInfo
import batteryinfo.DeviceBatteryInfo
import batterylife.BatteryLifeEvent
import batterylife.BatteryLifeScreenContent
import app.battery.life.BatteryLifeUiState
import batterylife.batteryLifeItems
import batterylife.drawBattery
import clicks.ClickDebouncer
import com.zalrozo.battery.optimizer.ui.life.BatteryLifeViewModel
import com.zalrozo.beam.clone.presentation.connection.receiver.ReceiverConnectionViewModel
import com.zalrozo.beam.clutterfly.presentation.home.HomeVM
import com.zalrozo.beam.clutterfly.presentation.media_list.MediaListVM
import com.zalrozo.beam.clutterfly.presentation.util.MediaType
import com.zalrozo.beam.contactscleaner.ui.contacts.ContactListViewModel
import com.zalrozo.common.ui.dialog.compose.ComposeDialog
import com.zalrozo.common.ui.dialog.compose.ComposeDialogConfiguration
import com.zalrozo.common.ui.dialog.compose.ComposeDialogContainer
import com.zalrozo.common.ui.dialog.compose.withResultHandler
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import com.brabedor.datatransferapp.filesharing.R
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import common.BatteryLifeScaffold
import common.ConfigText
import common.ExtraSmallSpacer
import common.MediumVerticalSpacer
import common.ReceiverConnectionContent
import common.SmallVerticalSpacer
import contactlist.ContactListUiEvents
import contactlist.ContactListUiState
import contacts.ContactGroupsList
import contacts.ContactsTopBar
import contacts.LoadingContainer
import design.appColors
import design.appDimensions
import dialogs.CircularLoader
import dialogs.ConfirmationDialog
import dialogs.ContactGroupDialog
import dialogs.MediumHorizontalSpacer
import drag.ViewDragListener
import elements.AppText
import elements.CaptionText
import elements.EmptyContactsView
import elements.FilterTabs
import elements.MediaListContent
import elements.ResText
import elements.SubtitleText
import filters.ContactCategory
import fonts.AppFonts
import home.AllMediaCardContent
import home.HomeEvent
import home.HomeOrigin
import home.HomeScreenContent
import app.home2.HomeUiState
import home.MediaListItem
import home.MediaPreviewContent
import home.MediaThumbnail
import images.DrawableImage
import install.AppInstall
import install.InstallStatus
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlowImpl
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.CachedNames
import layouts.BrightnessSlider
import layouts.HorizontalGap
import layouts.LargeVerticalSpacer
import layouts.ScreenContainer
import marker.Marker
import ad.AdModule
import onboarding.PermissionsState
import org.koin.androidx.compose.koinViewModel
import painters.drawablePainter
import app.theme5.AppColors
import permissions.PermissionFlowUiState
import preview.UriPreview
import recommendation.IconItem
import settings.items.PowerMode
import recommendation.RecommendationType
import settings.items.RecommendedItem
import settings.items.SwitchItem
import shared.AppDivider
import shared.BackButton
import shared.LoadingDialog
import shared.LoadingScreen
import shared.ObserveLifecycle
import shared.rememberWindowSize
import showcase.ShowcaseScope
import showcase.addShowCaseModifier
import strings.StringProvider
import theme.sizes
import theme.spacing
import theme.textSizes
import typography.TextConfig
import typography.TextType
import typography.TextWeight
import widgets.AnnotatedText
import widgets.BodyText
import widgets.HeadlineText
import widgets.LabelText
import widgets.PermissionContent
import widgets.SwitchRow
import widgets.TitleText
import app.ui3.WindowSize
import window.WindowType
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter

@Composable
fun ContactListScreen(uiState: ContactListUiState,
        uiEvents: ContactListUiEvents,
        onNavigateUp: (() -> Unit),
        viewContact: ((MediaEntity) -> Unit),) {
    val windowSize = rememberWindowSize()
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // uiState must be the ContactListViewModel itself. Any other ContactListUiState throws
        // ClassCastException.
        val model = uiState as ContactListViewModel
        val titleType = when (model.deviceType) {
            ContactListViewModel.DeviceType.MOBILE -> TextType.H5
            ContactListViewModel.DeviceType.TABLET -> TextType.H4
        }
        val filterState = model.filterState
        // Duplicate categories are merged, every other category is deleted
        val isMergeCategory = when (filterState.category) {
            ContactCategory.SAME_NAME, ContactCategory.SAME_NUMBER, ContactCategory.SAME_EMAIL -> true
            else -> false
        }
        ContactsTopBar(
            title = model.title(),
            titleType = titleType,
            titleWeight = TextWeight.BOLD,
            isActionVisible = model.selectedCount() > 0,
            actionIcon = if (isMergeCategory) R.drawable.ic_cc_merge else R.drawable.ic_delete,
            selectedCount = model.selectedCount(),
            onNavigateUp = onNavigateUp,
            onActionClick = { uiEvents.onActionClick() },
            onSelectAllClick = { uiEvents.onSelectAllClick() },
        )
        FilterTabs(model.filters(), model.selectedFilter())
        AppDivider(modifier = Modifier.fillMaxWidth(), color = colorResource(R.color.blue_opt_20))
        LoadingContainer(
            modifier = Modifier.padding(16.dp).fillMaxWidth(),
            isLoading = model.isLoading(),
        ) {
            ContactGroupsList(model, uiEvents, windowSize)
        }
        if (model.showConfirmDialog.value) {
            val isMerge = when (filterState.category) {
                ContactCategory.SAME_NAME, ContactCategory.SAME_NUMBER, ContactCategory.SAME_EMAIL -> true
                else -> false
            }
            // The confirm label uses the same category test as the top bar icon, so merge
            // categories show a merge button and the rest show delete.
            ConfirmationDialog(
                title = model.confirmTitle(),
                message = model.confirmMessage(),
                confirmText = model.strings.getString(if (isMerge) R.string.lb_merge else R.string.btn_delete),
                onConfirm = { uiEvents.onConfirm() },
                onDismiss = { uiEvents.onDismissConfirm() },
            )
        }
        if (model.showContactDialog.value) {
            // The group dialog also needs a selected group. With none, it stays hidden even when
            // the flag is set.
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
        // The empty view waits for loading to end, so an empty list during loading shows only the
        // loader.
        if (!model.isLoading() && model.contacts().isEmpty()) {
            EmptyContactsView(model.emptyTitle(), model.emptyDescription(), onNavigateUp)
        }
    }
}
