/*
 * Gathers many small helpers that the app's screens call directly. They cover Compose building
 * blocks (spacers, share cards, text, usage lists, lazy lists), View and drawable setup,
 * theme-attribute lookup, rotation arithmetic, argument checks, Parcel and date conversion, UTF-8
 * decoding into char arrays and emoji-aware character boundary search. Most helpers are stateless
 * and compute their result from their arguments alone; the shared state is the volatile Handler
 * fields, of which getMainHandler fills handler lazily, and the mutable flags field. The functions
 * that take a Composer, changed and defaults follow the Compose calling convention by hand: they
 * pack per-parameter change bits and re-register themselves for recomposition. Order matters in a
 * few places: writeNullableParcelable and readNullableParcelable must be paired at the same Parcel
 * position, and saveResultAndPop stores its result before navigating up.
 */
package app.ui.helpers

import android.os.Handler
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import android.util.Log
import androidx.appcompat.widget.TooltipCompat
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.colorspace.WhitePoint
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import com.brabedor.datatransferapp.filesharing.R
import kotlin.coroutines.Continuation
import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.activity.compose.BackHandler
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.emoji2.text.t_2
import app.ui.components.IconDimension
import app.ui.components.ResourceImage
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.apptype.AppTypeEnumSwitchMap
import app.apptype.PermissionItem
import app.apptype.PermissionStatus
import app.ui.drawable.StrokeStyle
import app.pairing.ReceiverConnectionUiState
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import kotlin.coroutines.CoroutineContext
import app.ui.typography.ButtonConfiguration
import app.ui.typography.ButtonIcon
import app.ui.typography.ButtonStyle
import androidx.compose.ui.text.font.FontWeight
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.lerp
import navresult.ResultNavigator
import navresult.ResultBackNavigatorImpl
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.divider.DividerStyle
import kotlin.math.roundToInt
import app.share.ui.ShareUiHelpers
import android.app.Activity
import androidx.annotation.DimenRes
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController as x_2
import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.launch
import app.share2.ScreenNavigator
import android.util.TypedValue
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.setViewTreeOnBackPressedDispatcherOwner
import java.util.Arrays
import kotlin.coroutines.EmptyCoroutineContext
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Build
import android.text.TextUtils
import android.view.Surface
import androidx.fragment.app.FragmentActivity
import app.consent.state.ViewUtilsBase
import app.share.ui.ComposeHelpers
import app.ui.layout.ArrangementPresets
import app.ui3.PaddingModifier
import com.zalrozo.common.ui.screen.activities.internal.WebViewActivity
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import modifiers.ModifierCompanion
import android.content.res.Resources
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme as Material3Theme
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.Placeholder
import androidx.emoji2.text.EmojiCompat
import kotlinx.serialization.SerializationException
import app.ui3.Search
import java.text.BreakIterator
import kotlin.math.max
import kotlin.reflect.KClass
import kotlinx.serialization.json.JsonElement
import androidx.core.graphics.drawable.DrawableCompat
import app.flow2.MaterialText
import androidx.compose.foundation.layout.RowScope
import netstats.AppUsageEntry

@Volatile
@JvmField
var mainHandler: Handler? = null

const val NO_FLAGS = 0

// White point chromaticities (x, y)
@JvmField
val whitePointC = WhitePoint(0.31006f, 0.31616f)

/**
 * whitePointD50Xyz below is this chromaticity scaled so that Y = 1: X = 0.34567 / 0.3585 ≈ 0.9642
 * and Z = (1 − 0.34567 − 0.3585) / 0.3585 ≈ 0.8252.
 */
@JvmField
val whitePointD50 = WhitePoint(0.34567f, 0.3585f)

@JvmField
val whitePointD60 = WhitePoint(0.32168f, 0.33767f)

@JvmField
val whitePointD65 = WhitePoint(0.31271f, 0.32902f)

// D50 white point as XYZ
@JvmField
val whitePointD50Xyz = floatArrayOf(0.964212f, 1.0f, 0.825188f)

/**
 * The width comes from the medium dimension resource, so it follows whatever value the current
 * configuration's resources define.
 */
@Composable
fun MediumHorizontalSpacer() {
    Spacer(
        Modifier.width(dimensionResource(R.dimen.medium)),
    )
}

/**
 * Vertical counterpart of MediumHorizontalSpacer, taking the same medium dimension as its height.
 */
@Composable
fun MediumVerticalSpacer() {
    Spacer(
        Modifier.height(dimensionResource(R.dimen.medium)),
    )
}

/**
 * Builds a path string from a parallel-array stack: each index below stackSize reads its type code
 * from stackTypes and then either pathIndices[i] or stackNames[i]. For example, stackTypes [1, 3],
 * pathIndices [2, 0] and stackNames [null, "id"] with stackSize 2 give "$[2].id".
 */
fun buildTypePath(
    stackSize: Int,
    stackTypes: IntArray,
    stackNames: Array<String?>,
    pathIndices: IntArray,
): String {
    // The "$" root is always written, so a stackSize of 0 returns just "$".
    val result = StringBuilder("$")
    // Only the first stackSize entries are read, so all three arrays must be at least that long or
    // indexing throws.
    for (i in 0 until stackSize) {
        // A type code outside 1 to 5 appends nothing, and that entry is silently left out of the
        // path.
        when (stackTypes[i]) {
            1, 2 -> {
                // Indexed entries are written as [index].
                result.append('[')
                result.append(pathIndices[i])
                result.append(']')
            }
            3, 4 -> {
                // Named entries are written as .name; a missing name leaves only the dot.
                result.append('.')
                stackNames[i]?.let {
                    result.append(it)
                }
            }
            // Code 5 produces exactly the same text as codes 3 and 4: a dot followed by the name
            // when there is one.
            5 -> {
                result.append('.')
                stackNames[i]?.let {
                    result.append(it)
                }
            }
        }
    }
    return result.toString()
}

@JvmField
val NO_DECISION = t_2("NO_DECISION", 3)

/**
 * Application UI helper functions.
 */
object UiHelpers {
    // Draws one drawable resource as a 20-unit icon tinted light gray, with the given string
    // resource as its accessibility description, inside a column that calls onClick when tapped.
    @Composable
    fun ShowClickableIcon(
        @StringRes contentDescResId: Int,
        @DrawableRes iconResId: Int,
        onClick: () -> Unit
    ) {
        // clickable comes before padding, so the 4 dp padding counts as part of the touch target
        // and not only the icon itself.
        Column(
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(dimensionResource(R.dimen.dp_4)),
            verticalArrangement = Arrangement.Center
        ) {
            val tint = colorResource(R.color.color_gray_light)
            // The tint filter recolours every non-transparent pixel of the drawable, so the
            // drawable's own colours are replaced by the gray.
            val colorFilter = ColorFilter.tint(tint)
            val size = IconDimension(20)
            val description = stringResource(contentDescResId)
            ResourceImage(
                resId = iconResId,
                contentDescription = description,
                colorFilter = colorFilter,
                size = size
            )
        }
    }

        // Returns the permission rows for a given AppType. Titles, icons and permission types are
        // fixed; only some descriptions vary with the case number that the switch map gives for
        // appType's ordinal. A case number with no matching branch falls to each when's else. All
        // 24 items start with status GRANT, and callers that show real status must update it
        // themselves.
        fun getPermissionItems(appType: AppType) : List<PermissionItem> {
            // maps an AppType ordinal to the case number of the generated `when` table
            val switchMap = AppTypeEnumSwitchMap.`$EnumSwitchMapping$0`
            // The list order is fixed and PermissionType values are not repeated, but the
            // read_storage title appears twice: once for READ_STORAGE and once for
            // READ_PICTURES_VIDEOS.
            return listOf(
                    PermissionItem(
                        title = R.string.read_storage,
                        iconId = R.drawable.ic_permission_storage_access,
                        description = when(switchMap[appType.ordinal]){
                            // Cases 1 and 2 share the transfer-specific wording; this pairing
                            // recurs in most of the descriptions below.
                            1, 2 -> R.string.read_storage_description_transfer
                            3 -> R.string.read_storage_description_storage
                            else -> R.string.read_storage_description
                        },
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.READ_STORAGE
                    ),
                    PermissionItem(
                        title = R.string.write_storage,
                        iconId = R.drawable.ic_permission_storage_access,
                        description = when(switchMap[appType.ordinal]){
                            1, 2 -> R.string.write_storage_description_transfer
                            3 -> R.string.write_storage_description_storage
                            else -> R.string.write_storage_description
                        },
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.WRITE_STORAGE
                    ),
                    PermissionItem(
                        title = R.string.manage_storage,
                        iconId = R.drawable.ic_permission_storage_access,
                        description = when(switchMap[appType.ordinal]){
                            // Unlike read and write storage, manage storage has no case-3 variant,
                            // so case 3 gets the generic description here.
                            1, 2 -> R.string.manage_storage_description_transfer
                            else -> R.string.manage_storage_description
                        },
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.MANAGE_STORAGE
                    ),
                    PermissionItem(
                        title = R.string.read_contacts,
                        iconId = R.drawable.ic_permission_read_contacts,
                        description = when(switchMap[appType.ordinal]){
                            1, 2 -> R.string.read_contacts_description_trasnfer
                            // Case 4 changes only the read-contacts description; the
                            // write-contacts item below tests AppType.CONTACTS directly instead of
                            // the switch map.
                            4 -> R.string.read_contacts_description_cc
                            else -> R.string.read_contacts_description
                        },
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.READ_CONTACT
                    ),
                    PermissionItem(
                        title = R.string.write_contacts,
                        iconId = R.drawable.ic_permission_read_contacts,
                        description = if(appType == AppType.CONTACTS) R.string.write_contacts_description_cc else R.string.write_contacts_description,
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.WRITE_CONTACT
                    ),
                    PermissionItem(
                        title = R.string.read_calendar,
                        iconId = R.drawable.ic_permission_calendar,
                        description = when(switchMap[appType.ordinal]){
                            // Read calendar varies for cases 1 and 2 only, while write calendar
                            // below always uses one description.
                            1, 2 -> R.string.read_calendar_description_transfer
                            else -> R.string.read_calendar_description
                        },
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.READ_CALENDAR
                    ),
                    PermissionItem(
                        title = R.string.write_calendar,
                        iconId = R.drawable.ic_permission_calendar,
                        description = R.string.write_calendar_description,
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.WRITE_CALENDAR
                    ),
                    PermissionItem(
                        title = R.string.default_sms_app,
                        iconId = R.drawable.ic_permission_sms,
                        description = R.string.default_sms_app_description,
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.DEFAULT_SMS_APP
                    ),
                    PermissionItem(
                        title = R.string.read_sms_mms,
                        iconId = R.drawable.ic_permission_sms,
                        description = R.string.permission_required_for_backing_up_sms_mms,
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.READ_SMS_MMS
                    ),
                    PermissionItem(
                        title = R.string.install_app,
                        iconId = R.drawable.ic_permission_install_app,
                        description = R.string.install_app_description,
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.INSTALL_APP
                    ),
                    PermissionItem(
                        title = R.string.read_call_logs,
                        iconId = R.drawable.ic_permission_call_logs,
                        description = R.string.permission_required_for_backing_up_call_logs,
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.READ_CALL_LOGS
                    ),
                    PermissionItem(
                        title = R.string.write_call_logs,
                        iconId = R.drawable.ic_permission_call_logs,
                        description = R.string.permission_required_for_restoring_call_logs,
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.WRITE_CALL_LOGS
                    ),
                    PermissionItem(
                        title = R.string.location,
                        iconId = R.drawable.ic_permission_location,
                        description = when(switchMap[appType.ordinal]){
                            1, 2 -> R.string.location_description_transfer
                            // For case 5, the LOCATION item borrows the network description
                            // written for location settings, so the two location rows then read
                            // the same.
                            5 -> R.string.location_settings_description_network
                            else -> R.string.location_description
                        },
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.LOCATION
                    ),
                    PermissionItem(
                        title = R.string.location_settings,
                        iconId = R.drawable.ic_permission_location,
                        description = when(switchMap[appType.ordinal]){
                            // Location settings has no transfer variant; only case 5 changes its
                            // text.
                            5 -> R.string.location_settings_description_network
                            else -> R.string.location_settings_description
                        },
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.LOCATION_SETTINGS
                    ),
                    PermissionItem(
                        title = com.ironsource.sdk.mediation.R.string.settings,
                        iconId = R.drawable.ic_permission_settings,
                        description = when(switchMap[appType.ordinal]){
                            // Case 6 appears only in this branch, grouped with the transfer cases
                            // 1 and 2.
                            1, 2, 6 -> R.string.settings_permission_description_transfer
                            else -> R.string.settings_permission_description
                        },
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.SETTINGS
                    ),
                    PermissionItem(
                        title = R.string.read_pictures,
                        iconId = R.drawable.ic_permission_image,
                        description = R.string.read_pictures_description,
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.READ_PICTURES
                    ),
                    PermissionItem(
                        title = R.string.read_video,
                        iconId = R.drawable.ic_permission_video,
                        description = R.string.read_video_description,
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.READ_VIDEO
                    ),
                    PermissionItem(
                        title = R.string.read_audio,
                        iconId = R.drawable.ic_permission_audio_music,
                        description = R.string.read_audio_description,
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.READ_AUDIO
                    ),
                    PermissionItem(
                        title = R.string.read_storage,
                        iconId = R.drawable.ic_permission_storage_access,
                        description = when(switchMap[appType.ordinal]){
                            // READ_PICTURES_VIDEOS reuses the read-storage title and icon, and
                            // only case 3 changes its description.
                            3 -> R.string.read_storage_description_storage
                            else -> R.string.read_storage_description
                        },
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.READ_PICTURES_VIDEOS
                    ),
                    PermissionItem(
                        title = R.string.push_notification,
                        iconId = R.drawable.ic_permission_notification,
                        description = when(switchMap[appType.ordinal]){
                            // Case 5 switches the notification, usage-access and phone-state
                            // descriptions to their network variants.
                            5 -> R.string.push_notification_description_network
                            else -> R.string.push_notification_description
                        },
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.PUSH_NOTIFICATIONS
                    ),
                    PermissionItem(
                        title = R.string.bluetooth,
                        iconId = R.drawable.ic_permission_bluetooth,
                        description = R.string.bluetooth_permission_description,
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.BLUETOOTH_CONNECT
                    ),
                    PermissionItem(
                        title = R.string.usage_access,
                        iconId = R.drawable.ic_permission_usage_access,
                        description = when(switchMap[appType.ordinal]){
                            5 -> R.string.usage_access_description_network
                            else -> R.string.usage_access_description
                        },
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.ACTION_USAGE_ACCESS_SETTINGS
                    ),
                    PermissionItem(
                        title = R.string.read_phone_state,
                        iconId = R.drawable.ic_permission_phone_state,
                        description = when(switchMap[appType.ordinal]){
                            5 -> R.string.read_phone_state_permission_description_network
                            else -> R.string.read_phone_state_permission_description
                        },
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.READ_PHONE_STATE
                    ),
                    PermissionItem(
                        title = R.string.camera_permission,
                        iconId = R.drawable.ic_permission_camera,
                        description = R.string.camera_permission_description,
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.CAMERA
                    )
                    )
        }

        // Lays out plain text as a single Paragraph under the given constraints. Span styles are
        // applied over character ranges of text, there are never placeholders, and overflowing
        // lines are cut without an ellipsis. The default maxLines of Int.MAX_VALUE means no line
        // limit.
        fun createTextLayout(
            text: String,
            style: TextStyle,
            constraints: Constraints,
            density: Density,
            fontFamilyResolver: FontFamily.Resolver,
            spanStyles: List<AnnotatedString.Range<SpanStyle>> = emptyList(),
            maxLines: Int = Int.MAX_VALUE
        ) : Paragraph {
            // ParagraphIntrinsics is built afresh on every call, so repeated calls with the same
            // text redo font resolution and measurement.
            return Paragraph(
                paragraphIntrinsics = ParagraphIntrinsics(
                    text = text,
                    style = style,
                    spanStyles = spanStyles,
                    placeholders = emptyList(),
                    density = density,
                    fontFamilyResolver = fontFamilyResolver
                ),
                constraints = constraints,
                maxLines = maxLines,
                ellipsis = false
            )
        }

        // Builds a GradientDrawable with one corner radius in pixels, an optional fill taken from
        // a colour resource, and an optional border.
        fun createRoundedDrawable(
            context: Context,
            cornerRadius: Float,
            stroke: StrokeStyle?,
            @ColorRes backgroundColorRes: Int?
        ): GradientDrawable {
            return GradientDrawable().apply {
                // With a null backgroundColorRes, setColor is never called, so the drawable is
                // left with no fill colour set.
                backgroundColorRes?.let {
                    setColor(ContextCompat.getColor(context, it))
                }
                setCornerRadius(cornerRadius)
                stroke?.let {
                    // Only the width comes from StrokeStyle, truncated to whole pixels (1.5f
                    // becomes 1); the border colour is always color_gray_opaque_85.
                    setStroke(it.width.toInt(), ContextCompat.getColor(context, R.color.color_gray_opaque_85))
                }
            }
        }

        // Returns a RoundRect covering left, top, right and bottom, with every corner using the x
        // and y of cornerRadius.
        fun createRoundedCornerRadii(
            left: Float,
            top: Float,
            right: Float,
            bottom: Float,
            cornerRadius: CornerRadius
        ): RoundRect {
            // A fresh CornerRadius with the same x and y; all four corners then share this one
            // value.
            val corner = CornerRadius(
                cornerRadius.x,
                cornerRadius.y
            )
            return RoundRect(
                left = left,
                top = top,
                right = right,
                bottom = bottom,
                topLeftCornerRadius = corner,
                topRightCornerRadius = corner,
                bottomRightCornerRadius = corner,
                bottomLeftCornerRadius = corner
            )
        }

    // A white card with 4 dp elevation holding an icon next to a title and a subtitle; the whole
    // card is one click target calling onClick.
    @Composable
    fun ShareActionButton(
        modifier: Modifier = Modifier,
        title: String,
        subTitle: String,
        @DrawableRes iconRes: Int,
        onClick: () -> Unit
    ) {
        // RoundedCornerShape(20) with an Int is a percentage, so each corner radius is 20 percent
        // of the card's shorter side and grows with the card.
        Card(
            onClick = onClick,
            modifier = modifier,
            shape = RoundedCornerShape(20),
            colors = CardDefaults.cardColors(containerColor = colorResource(com.ironsource.sdk.mediation.R.color.white)),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A null content description marks the icon as decorative; the title and subtitle
                // texts carry the meaning.
                Image(painter = painterResource(id = iconRes), contentDescription = null)
                Column {
                    Text(text = title)
                    Text(text = subTitle)
                }
            }
        }
    }

    @Composable
    fun ShareSendReceiveRow(
        modifier: Modifier = Modifier,
        onSend: () -> Unit,
        onReceive: () -> Unit
    ) {
        // Stacks the send and receive cards centred, with 16 dp between them; each card forwards
        // its own callback unchanged.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            /* ---------------- SEND CARD ---------------- */
            ShareActionButton(
                title = stringResource(R.string.send),
                subTitle = stringResource(R.string.share_send_button_description),
                iconRes = R.drawable.ic_share_send,
                onClick = onSend
            )

            /* ---------------- RECEIVE CARD ---------------- */
            ShareActionButton(
                title = stringResource(R.string.lb_receive),
                subTitle = stringResource(R.string.share_receive_button_description),
                iconRes = R.drawable.ic_share_receive,
                onClick = onReceive
            )
        }
    }

    /** The compiled form of [ShareSendReceiveRow]: bit 0 of [defaults] leaves the modifier out. */
    @JvmStatic
    @JvmName("ShareSendReceiveRowCompiled")
    fun ShareSendReceiveRow(
        modifier: Modifier?,
        onSend: () -> Unit,
        onReceive: () -> Unit,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // Either bit value 1 in defaults or a null modifier makes the content use the empty
        // Modifier.
        val content: @Composable () -> Unit = {
            ShareSendReceiveRow(if (defaults and 1 != 0 || modifier == null) Modifier else modifier, onSend, onReceive)
        }
        // The composable lambda is run with the caller's composer; only bit 0 of changed is passed
        // on, and all other change bits the caller supplied are dropped.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed and 1)
    }

    // Height comes from the small dimension resource; SmallHorizontalSpacer uses the same value as
    // a width.
    @Composable
    fun SmallVerticalSpacer() {
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.small)))
    }

    // Only delegates; both names return the same result for the same context.
    @JvmStatic
    fun isGetContextFixDisabled(context: Context): Boolean = isFragmentGetContextFixDisabled(context)

    // The context argument is not read: the result depends only on the local flag set, which has
    // at most one entry.
    @JvmStatic
    fun isFragmentGetContextFixDisabled(context: Context): Boolean {
        // The app's component binds no @DisableFragmentGetContextFix flag; R8 inlined its empty set.
        val flagSet: Set<Boolean> = emptySet()
        // check throws IllegalStateException when more than one value is bound; the empty set
        // passes.
        check(flagSet.size <= 1) { "Cannot bind the flag @DisableFragmentGetContextFix more than once." }
        // An empty set means no binding, which returns true; as the set here is always empty, this
        // method always returns true.
        if (flagSet.isEmpty()) {
            return true
        }
        return flagSet.first()
    }

    @Composable
    fun SmallHorizontalSpacer() {
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.small)))
    }

    // In IEEE 754 single precision, clearing the sign bit and comparing with 2139095040 (the bits
    // of positive infinity) isolates NaNs: only an all-ones exponent with a non-zero mantissa is
    // larger. 1.0f (0x3F800000) and infinity give false, while Float.NaN (0x7FC00000) gives true.
    fun isNaN(value: Float): Boolean {
        return (value.toRawBits() and 0x7fffffff) > 2139095040
    }

    // Bytes from -128 to -65 (0x80..0xBF) are UTF-8 continuation bytes.
    fun isNotUtf8ContinuationByte(value: Byte): Boolean = isNotTrailingByte(value)

    // Bytes are signed, so 0x80 is −128 and returns false, while ASCII 0x41 (65) and the lead byte
    // 0xC3 (−61) both return true.
    fun isNotTrailingByte(value: Byte): Boolean {
        return value > -65
    }

    // Reads the int marker written by writeNullableParcelable: 0 means null, any other value means
    // an object follows. It must be called at the same Parcel position where that marker was
    // written.
    fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any?
    {
        return if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null
    }

    // Writes 1 and then the object, or just 0 for null. The reader relies on this exact layout, so
    // the two methods must change together.
    fun writeNullableParcelable(parcel: Parcel, parcelable: Parcelable?, flags: Int)
    {
        if (parcelable != null)
        {
            parcel.writeInt(1)
            parcelable.writeToParcel(parcel, flags)
        } else
        {
            parcel.writeInt(0)
        }
    }


    // Throws IllegalArgumentException with a fixed message, so callers cannot tell which condition
    // failed.
    fun requireTrue(value: Boolean)
    {
        if (!value)
        {
            throw IllegalArgumentException("Must be true")
        }
    }


    /** True when all four corners share one radius, equal along both axes. */
    fun hasUniformCornerRadius(cornerRadii: RoundRect): Boolean = with(cornerRadii) {
        // Every radius component is compared with topLeftCornerRadius.x: a 4×4 radius on all
        // corners gives true, while a 4×6 corner anywhere gives false.
        topLeftCornerRadius.x == topLeftCornerRadius.y &&
                topLeftCornerRadius.x == topRightCornerRadius.x && topLeftCornerRadius.x == topRightCornerRadius.y &&
                topLeftCornerRadius.x == bottomRightCornerRadius.x && topLeftCornerRadius.x == bottomRightCornerRadius.y &&
                topLeftCornerRadius.x == bottomLeftCornerRadius.x && topLeftCornerRadius.x == bottomLeftCornerRadius.y
    }

        // Merges two strings character by character, starting with first. For example, "ace" and
        // "bd" give "abcde", and two empty strings give "".
        @JvmStatic
        fun interleave(first: String, second: String): String {
            val lengthDelta = first.length - second.length
            // first must be as long as second or exactly one character longer; any other
            // difference throws before building anything.
            if (lengthDelta < 0 || lengthDelta > 1) {
                throw IllegalArgumentException("Invalid input received")
            }
            // The capacity is the exact result length, so the builder never has to grow.
            val builder = StringBuilder(first.length + second.length)
            for (index in 0 until first.length) {
                builder.append(first[index])
                // When first is one longer, its last character has no partner and is appended
                // alone.
                if (second.length > index) {
                    builder.append(second[index])
                }
            }
            return builder.toString()
        }

        // Returns a 2 dp wide cursor bar at offset. The offset is mapped into the transformed
        // text, the layout's cursor rectangle is taken, and the bar's horizontal span is rebuilt
        // from that rectangle's left edge, mirrored across textFieldWidth in right-to-left
        // layouts.
        @JvmStatic
        fun cursorRect(
            density: MeasureScope,
            offset: Int,
            transformedText: androidx.compose.ui.text.input.TransformedText,
            layoutResult: TextLayoutResult?,
            rtl: Boolean,
            textFieldWidth: Int
        ): androidx.compose.ui.geometry.Rect {
            val rect = if (layoutResult != null) {
                // offset is in the original text, while the layout was made from the transformed
                // text, so it must be mapped first; otherwise a masked or formatted field would
                // place the cursor wrongly.
                layoutResult.getCursorRect(transformedText.offsetMapping.originalToTransformed(offset))
            } else {
                // Without a layout result the bar is drawn from Rect.Zero, that is at the top-left
                // with zero height.
                androidx.compose.ui.geometry.Rect.Zero
            }
            // 2 dp converted with the scope's density: at density 2.0 this is 4 px.
            val thickness = density.run { 2.dp.toPx() }
            val left = rect.left
            // For a 100 px field, a left edge of 10 and a 4 px bar, left-to-right gives 10 to 14,
            // and right-to-left gives 86 to 90.
            val start = if (rtl) textFieldWidth - left - thickness else left
            val end = if (rtl) textFieldWidth - left else thickness + left
            return androidx.compose.ui.geometry.Rect(start, rect.top, end, rect.bottom)
        }

        // Throws IllegalArgumentException for both null and "", with a fixed message.
        @JvmStatic
        fun requireNotEmpty(value: String?) {
            if (value == null || value.length == 0) {
                throw IllegalArgumentException("String must not be empty")
            }
        }

        // Same checks as the one-argument overload; a null message yields an exception with no
        // message.
        @JvmStatic
        fun requireNotEmpty(value: String?, message: String?) {
            if (value == null || value.length == 0) {
                throw IllegalArgumentException(message)
            }
        }

        // Fills an AppCompatButton from nullable text. Null text hides the button with GONE and
        // removes its listener; otherwise the text, the colour resolved from colorRes, the
        // background and the click listener are set.
        @JvmStatic
        fun bindButton(
            button: AppCompatButton,
            text: String?,
            colorRes: Int,
            background: Drawable?,
            onClick: (View) -> Unit
        ) {
            if (text == null) {
                // GONE also removes the button from layout, not just from view.
                button.visibility = View.GONE
                button.setOnClickListener(null)
            } else {
                // This branch does not touch visibility, so a button hidden by an earlier null
                // call stays as it was.
                button.text = text
                button.setTextColor(ContextCompat.getColor(button.context, colorRes))
                // A null background removes any existing background from the button.
                button.background = background
                button.setOnClickListener(onClick)
            }
        }

        // Throws IllegalArgumentException with a fixed message for null; any non-null value
        // passes.
        @JvmStatic
        fun requireNotNullArgument(value: Any?) {
            if (value == null) {
                throw IllegalArgumentException("Object must not be null")
            }
        }

    // Encodes with the standard UTF-8 charset; Java's String encoding replaces an unpaired
    // surrogate with '?' instead of throwing.
    @JvmStatic
    fun String.toUtf8Bytes(): ByteArray = toByteArray(Charsets.UTF_8)

    /**
     * Parses the string with the first of [formats] that accepts it, or returns null if none does.
     */
    @JvmStatic
    fun String.toDate(formats: Array<SimpleDateFormat>): Date? {
        // The formats are tried in array order, so when several could parse the string the
        // earliest one wins, and an empty array returns null.
        for (format in formats) {
            try {
                // SimpleDateFormat.parse(String) reads from the start and may stop before the end,
                // so a format matching only a prefix still returns a date.
                return format.parse(this)
            } catch (e: ParseException) {
                // Each failed format prints its stack trace and the loop moves on to the next one.
                e.printStackTrace()
            }
        }
        return null
    }

    // Cache filled by getMainHandler; @Volatile lets a Handler stored on one thread be seen on the
    // others.
    @Volatile
    @JvmField
    var handler: Handler? = null

    // Looks attribute up in the context's theme; returns the filled TypedValue, or null when the
    // theme does not define it.
    @JvmStatic
    fun resolveThemeAttribute(attribute: Int, context: Context): TypedValue? {
        val outValue = TypedValue()
        // resolveRefs is true, so an attribute that points to another resource is followed to its
        // final value.
        return if (context.theme.resolveAttribute(attribute, outValue, true)) outValue else null
    }

    // Reads a theme boolean, returning defaultValue when the attribute is missing or resolves to
    // any type other than a boolean.
    @JvmStatic
    fun resolveThemeBoolean(context: Context, attribute: Int, defaultValue: Boolean): Boolean {
        val typedValue = resolveThemeAttribute(attribute, context)
        // Only TYPE_INT_BOOLEAN counts; an integer or a reference resolving to another type falls
        // back to defaultValue.
        return if (typedValue != null && typedValue.type == TypedValue.TYPE_INT_BOOLEAN) {
            typedValue.data != 0
        } else {
            defaultValue
        }
    }

    /** Maps a rotation in degrees to its quarter-turn index. */
    @JvmStatic
    fun degreesToSurfaceRotation(rotation: Int): Int {
        // The results 0 to 3 are the values of Surface.ROTATION_0 through ROTATION_270, making
        // this the inverse of surfaceRotationToDegrees. Only the four exact angles are accepted,
        // so −90 or 360 throw.
        return when (rotation) {
            0 -> 0
            90 -> 1
            180 -> 2
            270 -> 3
            else -> throw IllegalArgumentException("Invalid rotation: $rotation")
        }
    }

    /**
     * Resolves [attribute] in the theme of [context] and throws when the theme does not set it.
     */
    @JvmStatic
    fun resolveThemeAttributeOrThrow(context: Context, attribute: Int, componentName: String?): TypedValue {
        // Uses the same lookup as resolveThemeAttribute, with references resolved.
        val value = resolveThemeAttribute(attribute, context)
        if (value == null) {
            // The message names componentName and the attribute's resource name; getResourceName
            // can itself throw if attribute is not a known resource ID.
            throw IllegalArgumentException(
                String.format(
                    "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                    componentName, context.resources.getResourceName(attribute)
                )
            )
        }
        return value
    }

    // A separate field from the top-level mainHandler of the same name; as a @JvmField in an
    // object it is a static field to Java callers.
    @Volatile
    @JvmField
    var mainHandler: Handler? = null

    @JvmField
    var flags: Int = 0

    // Starts WebViewActivity with the title and URL as intent extras; a blank url throws
    // IllegalArgumentException before any intent is built.
    @JvmStatic
    fun FragmentActivity.openWebView(title: String, url: String) {
        require(url.isNotBlank()) { "$url can't be empty or blank" }
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("title", title)
        // The extras travel under the keys "title" and "web_url", so the receiving activity must
        // read these same keys.
        intent.putExtra("web_url", url)
        startActivity(intent)
    }

    @JvmStatic
    fun surfaceRotationToDegrees(surfaceRotation: Int): Int {
        // Maps Surface.ROTATION_* constants back to 0, 90, 180 or 270; any other value throws.
        return when (surfaceRotation) {
            Surface.ROTATION_0 -> 0
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> throw IllegalArgumentException("Unsupported surface rotation: $surfaceRotation")
        }
    }

/**
 * Finds the boundary of the next character in the given [text] for this [offset] taking into
 * account device's enabled EmojiCompat spanEmojis.
 *
 * @return the offset of the next character boundary.
 */
internal fun nextCharacterBoundary(offset: Int, text: String): Int {
    // EmojiCompat is used only when it is configured and its data has loaded; in every other case
    // the method falls back to the platform break iterator.
    val emojiCompat = if (EmojiCompat.isConfigured()) {
        val instance = EmojiCompat.get()
        // Check that emoji is updated and has loaded emoji data before we try and parse any
        // text.
        if (instance.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) instance else null
    } else {
        null
    }

    // -1 means no emoji at this offset, so fall back to the break iterator.
    emojiCompat?.getEmojiEnd(text, offset)?.takeIf { it != -1 }?.let { index -> return index }

    // A character BreakIterator follows grapheme clusters, so a letter with combining marks is
    // stepped over as one unit.
    val breaks = BreakIterator.getCharacterInstance()
    breaks.setText(text)
    // following returns BreakIterator.DONE (−1) when offset is already at the last boundary, and
    // it throws for offsets outside the text.
    return breaks.following(offset)
}

/**
 * Finds the previous boundary of the character in the given [text] for this [offset] taking into
 * account device's enabled EmojiCompat spanEmojis.
 *
 * @return the offset of the previous character boundary.
 */
internal fun previousCharacterBoundary(offset: Int, text: String): Int {
    // Mirror of nextCharacterBoundary, with the same EmojiCompat availability check.
    val emojiCompat = if (EmojiCompat.isConfigured()) {
        val instance = EmojiCompat.get()
        // Check that emoji is updated and has loaded emoji data before we try and parse any
        // text.
        if (instance.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) instance else null
    } else {
        null
    }

    // Looking for the start boundary of the character right before the offset.
    emojiCompat?.getEmojiStart(text, max(0, offset - 1))?.takeIf { it != -1 }
        ?.let { index -> return index }

    // Used when no emoji starts before offset, or when EmojiCompat is not ready.
    val breaks = BreakIterator.getCharacterInstance()
    breaks.setText(text)
    // preceding(0) returns BreakIterator.DONE (−1), so callers at the start of the text receive
    // −1.
    return breaks.preceding(offset)
}

// Always throws SerializationException; a null serialName means the input had no class
// discriminator, while a non-null name was not registered for polymorphism.
fun throwPolymorphicError(serialName: String?, baseClass: KClass<*>): Nothing {
    // simpleName may be null for anonymous classes, and the message then shows "null".
    val scope = "in the scope of '${baseClass.simpleName}'"
    throw SerializationException(
        if (serialName == null)
            "Class discriminator was missing and no default polymorphic serializers were registered $scope"
        else
            "Class '$serialName' is not registered for polymorphic serialization $scope.\n" +
                "Mark the base class as 'sealed' or register the serializer explicitly."
    )
}

/**
 * Converts DP units to Pixel units
 */
fun Int.dpToPx(): Int =
    (this * Resources.getSystem().displayMetrics.density).toInt()

        // Writes the code point of a 4-byte sequence as a surrogate pair.
        fun decodeUtf8FourBytes(b1: Byte, b2: Byte, b3: Byte, b4: Byte, charArray: CharArray, toIndex: Int) {
            // Rejects continuation bytes outside 0x80 to 0xBF, and through the shift test rejects
            // code points outside U+10000 to U+10FFFF: F0 8F (overlong) and F4 90 (above U+10FFFF)
            // throw, while F0 90 and F4 8F pass.
            if (isNotUtf8ContinuationByte(b2) || ((b1.toInt() shl 28) + (b2 + 112) shr 30) != 0 || isNotUtf8ContinuationByte(b3) || isNotUtf8ContinuationByte(b4)) {
                throw IllegalArgumentException("Invalid UTF-8")
            }
            // The code point takes 3 bits from the lead byte and 6 from each continuation byte: F0
            // 9F 98 80 gives 0x1F600.
            val codePoint = b1.toInt() and 0x7 shl 18 or (b2.toInt() and 0x3F shl 12) or (b3.toInt() and 0x3F shl 6) or (b4.toInt() and 0x3F)
            // Adding 0xD7C0 to cp >>> 10 is the same as 0xD800 + ((cp − 0x10000) >>> 10). For
            // 0x1F600 this gives 0xD83D, and the low half is 0x200 + 0xDC00 = 0xDE00. The array
            // needs room at toIndex + 1.
            charArray[toIndex] = ((codePoint ushr 10) + 0xD7C0).toChar()
            charArray[toIndex + 1] = ((codePoint and 0x3FF) + 0xDC00).toChar()
        }

        // Decodes a three-byte sequence into one char at toIndex, throwing for malformed bytes.
        fun decodeUtf8ThreeBytes(b1: Byte, b2: Byte, b3: Byte, charArray: CharArray, toIndex: Int) {
            // E0 followed by 80 to 9F is an overlong form, and ED followed by A0 to BF would
            // encode a surrogate; the byte comparisons are signed, since 0xA0.toByte() is −96.
            if (isNotUtf8ContinuationByte(b2) ||
                (b1 == 0xE0.toByte() && b2 < 0xA0.toByte()) ||
                (b1 == 0xED.toByte() && b2 >= 0xA0.toByte()) ||
                isNotUtf8ContinuationByte(b3)) {
                throw IllegalArgumentException("Invalid UTF-8")
            }
            // 4 bits from the lead byte plus 6 from each continuation: E2 82 AC gives 0x20AC.
            charArray[toIndex] = ((b1.toInt() and 0xF shl 12) or (b2.toInt() and 0x3F shl 6) or (b3.toInt() and 0x3F)).toChar()
        }

        // Decodes a two-byte sequence into one char at toIndex; each problem has its own message.
        fun decodeUtf8TwoBytes(b1: Byte, b2: Byte, charArray: CharArray, toIndex: Int) {
            // Signed comparison: 0x80 to 0xC1 are −128 to −63, all below −62, so continuation
            // bytes and the overlong leads C0 and C1 are rejected.
            if (b1 < 0xC2.toByte()) {
                throw IllegalArgumentException("Invalid UTF-8: Illegal leading byte in 2 bytes utf")
            }
            if (isNotUtf8ContinuationByte(b2)) {
                throw IllegalArgumentException("Invalid UTF-8: Illegal trailing byte in 2 bytes utf")
            }
            // 5 bits from the lead and 6 from the second byte: C3 A9 gives 0xE9.
            charArray[toIndex] = (b1.toInt() and 0x1F shl 6 or (b2.toInt() and 0x3F)).toChar()
        }

        // Sets a rounded drawable as the view's background; bit value 2 in mask drops style and
        // bit value 4 drops color, so a mask of 6 keeps neither a border nor a fill.
        @JvmStatic
        fun setRoundedBackground(view: View, radius: Float, style: StrokeStyle?, color: Int?, mask: Int) {
            val resolvedStyle = if ((mask and 2) != 0) null else style
            val resolvedColor = if ((mask and 4) != 0) null else color
            view.background = createRoundedDrawable(view.context, radius, resolvedStyle, resolvedColor)
        }

        // Returns fallback unless center is true, in which case it returns half of the space left
        // beside the placeable.
        @JvmStatic
        fun centeredOffset(center: Boolean, space: Int, fallback: Int, placeable: Placeable): Int {
            var offset = fallback
            if (center) {
                // (space − width) / 2 rounded to the nearest int: space 101 and width 50 give
                // 25.5, rounded to 26. A placeable wider than space gives a negative offset.
                offset = ((1 + 0.0f) * ((space - placeable.width) / 2.0f)).roundToInt()
            }
            return offset
        }

    /** Clamps [value] to at least [min] and at most 1073741823. */
    @JvmStatic
    fun constrainToRange(value: Int, min: Int): Int {
        // The upper bound is fixed, so only a min above it is rejected.
        if (min > 1073741823) {
            throw IllegalArgumentException(
                String.format(
                    "min (%s) must be less than or equal to max (%s)", min, 1073741823
                )
            )
        }
        // For example, value 5 with min 10 gives 10, and a value above 1073741823 is cut down to
        // that number.
        return Math.min(Math.max(value, min), 1073741823)
    }

    // Registers the dispatcher owner on this view's tree, so back-handling composables or views
    // below it can find the owner.
    @JvmStatic
    fun View.setOnBackPressedDispatcherOwner(onBackPressedDispatcherOwner: OnBackPressedDispatcherOwner) {
        setViewTreeOnBackPressedDispatcherOwner(onBackPressedDispatcherOwner)
    }

    // A null drawable returns null. With a colour list, a wrapped and mutated drawable comes back,
    // with mode set as its tint mode when mode is non-null; without one, the same instance is
    // returned.
    @JvmStatic
    fun tintDrawable(drawable: Drawable?, colorStateList: ColorStateList?, mode: PorterDuff.Mode?): Drawable? {
        // The API level is checked once and only used in the branch without a colour list.
        val preMarshmallow = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
        return drawable?.let {
            if (colorStateList != null) {
                // mutate() gives the wrapped drawable its own state, so setting the tint mode does
                // not alter other drawables loaded from the same resource.
                DrawableCompat.wrap(it).mutate().apply {
                    mode?.let { pm -> DrawableCompat.setTintMode(this, pm) }
                }
            } else {
                // Older platforms only get a mutated copy, the original instance is returned
                if (preMarshmallow) {
                    it.mutate()
                }
                it
            }
        }
    }

    // Always throws; the message uses the runtime class of element, so it names the JSON element
    // kind that was actually found.
    @JvmStatic
    fun throwUnexpectedElement(expected: String, element: JsonElement) {
        throw IllegalArgumentException("Element " + element::class + " is not a " + expected)
    }

    // Makes the given composition local values visible to content and to everything it composes;
    // later values for the same local override earlier ones.
    @Composable
    fun provideLocals(
        vararg values: ProvidedValue<*>,
        content: @Composable () -> Unit,
    ) {
        // The compiled body was CompositionLocalProvider's provider groups; the public call does
        // the same.
        CompositionLocalProvider(*values, content = content)
    }


    /** The main thread's handler, made on first use and kept in [handler]. */
    @JvmStatic
    fun getMainHandler(): Handler {
        // Returns the cached handler when one was stored before.
        handler?.let { return it }
        // The Handler is bound to the main Looper, so its posted work runs on the main thread; it
        // is cached in handler for later calls.
        return Handler(android.os.Looper.getMainLooper()).also { handler = it }
    }

    /** Parses [value] with the first of [formats] that reads it (see [toDate]); null when none does. */
    @JvmStatic
    fun parseDateWithFormats(value: String, formats: Array<SimpleDateFormat>): Date? = value.toDate(formats)

    /** The day of [date] as dd-MM-yyyy in the context's locale, so two times of one day compare equal. */
    @JvmStatic
    fun formatDateDashed(date: Date, context: Context): String =
        SimpleDateFormat("dd-MM-yyyy", context.resources.configuration.locales[0]).format(date)

    /** Snapshot state holding [value], with structural equality. */
    @JvmStatic
    fun <T> mutableStateOf(value: T): MutableState<T> = androidx.compose.runtime.mutableStateOf(value)

    /** A composition local whose value, where no ancestor provides one, is [defaultFactory]'s. */
    @JvmStatic
    fun <T> createDerivedState(defaultFactory: () -> T): androidx.compose.runtime.ProvidableCompositionLocal<T> =
        androidx.compose.runtime.staticCompositionLocalOf(defaultFactory)

    /** A 24 dp vertical space. */
    @Composable
    fun Space24Modified(modifier: Modifier = Modifier) {
        // The caller's modifier comes first and the 24 dp height is added after it.
        Spacer(modifier.height(24.dp))
    }

    // Draws a String with the given style. Each parameter has a 3-bit slot in changed and dirty
    // (text 0xe, style 0x70, modifier 0x380, textAlign 0x1c00, maxLines 0xe000, overflow 0x70000),
    // and each bit in defaults marks one parameter as left at its default, in that order from 1 to
    // 0x20. Skipped runs and recompositions pass through the restart group.
    @JvmStatic
    fun drawText(
        text: String,
        style: TextStyle,
        modifier: Modifier?,
        textAlign: Int,
        maxLines: Int,
        overflow: Int,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val composerImpl = composer as Composer
        // The group key must stay stable between compositions, or the runtime cannot match this
        // call's group and its remembered state.
        composerImpl.startRestartGroup(1949867236)
        // A defaulted text sets both slot bits (6). An unknown slot asks the composer, marking 4
        // when text changed and 2 when not; a caller-known slot is kept as given.
        var dirty = if ((defaults and 1) != 0) {
            changed or 6
        } else if ((changed and 0xe) == 0) {
            (if (composerImpl.changed(text)) 4 else 2) or changed
        } else {
            changed
        }
        // The same three-way choice for style, with the slot bits shifted by 3: 0x30 when
        // defaulted, 32 when changed, 16 when unchanged.
        if ((defaults and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.changed(style)) 32 else 16)
        }
        // A defaulted modifier is only replaced later, inside the defaults group; here its slot is
        // marked 0x180.
        val modifierDefault = defaults and 4
        var resolvedModifier = modifier
        if (modifierDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composerImpl.changed(modifier)) 256 else 128)
        }
        // textAlign is marked 1024 both when it is defaulted and when it is unchanged; only a real
        // change gives 2048.
        if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if ((defaults and 8) == 0 && composerImpl.changed(textAlign)) 2048 else 1024)
        }
        // maxLines and overflow follow the same pattern in the next two slots, using 0x6000 and
        // 0x30000 when defaulted.
        val maxLinesDefault = defaults and 0x10
        if (maxLinesDefault != 0) {
            dirty = dirty or 0x6000
        } else if ((0xe000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.changed(maxLines)) 16384 else 8192)
        }
        val overflowDefault = defaults and 0x20
        if (overflowDefault != 0) {
            dirty = dirty or 0x30000
        } else if ((0x70000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.changed(overflow)) 131072 else 65536)
        }
        var align = textAlign
        var lines = maxLines
        var overflowMode = overflow
        // When the masked dirty bits equal 74898 and the composer reports it is skipping, the body
        // is not re-emitted, and the restart group below is still closed.
        if ((0x5b6db and dirty) == 74898 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            composerImpl.startDefaults()
            // Bit 0 of changed marks a re-invocation; while the earlier defaults are still valid,
            // they are kept rather than recomputed.
            if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                composerImpl.skipToGroupEnd()
                if ((defaults and 8) != 0) {
                    // A defaulted alignment clears its slot, so the alignment's change bits are
                    // not passed on.
                    dirty = dirty and 0x1c00.inv()
                }
            } else {
                if (modifierDefault != 0) {
                    resolvedModifier = Modifier.Companion
                }
                if ((defaults and 8) != 0) {
                    dirty = dirty and 0x1c00.inv()
                    // 5 selects TextAlign.Start through the values() lookup below, the same
                    // default that showTextModel uses.
                    align = 5
                }
                if (maxLinesDefault != 0) {
                    lines = Int.MAX_VALUE
                }
                if (overflowDefault != 0) {
                    // Overflow mode 1 is the default value passed on unchanged to the text call.
                    overflowMode = 1
                }
            }
            composerImpl.endDefaults()
            val letterSpacing = 0x100000000L // 0.sp packed: the sp unit bit and the value 0f
            // align is 1-based, so 1 picks Left and 6 picks End; a number outside 1 to 6 gives
            // null.
            val alignment = TextAlign.values().getOrNull(align - 1)
            // shifted moves each slot down by 3 bits, so the slots can be re-packed into the two
            // flag words below.
            val shifted = dirty shr 3
            // The first flag word carries the text, modifier and textAlign slots, and the second
            // carries the overflow, maxLines and style slots, each moved to a new bit position;
            // the remaining arguments are fixed values.
            MaterialText.b(
                text, resolvedModifier, 0L, 0L, null, null, null, letterSpacing, null, alignment, 0L,
                overflowMode, false, lines, 0, null, style, composerImpl,
                0xc00000 or (dirty and 0xe) or (shifted and 0x70) or ((dirty shl 18) and 0x70000000),
                ((dirty shr 12) and 0x70) or (shifted and 0x1c00) or ((dirty shl 15) and 0x380000),
                54652
            )
        }
        // endRestartGroup returns null when nothing read inside the group can trigger
        // recomposition, and then no restart lambda is stored.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            // Recomposition calls this method again with the values resolved above and bit 0 of
            // changed set, so the stored defaults are reused and not recomputed.
            scope.updateScope { nextComposer: Composer, _: Int ->
                drawText(
                    text, style, resolvedModifier, align, lines, overflowMode, nextComposer,
                    changed or 1, defaults
                )
            }
        }
    }

    // Same flag handling as drawText, but for an AnnotatedString, with its own group key. The flag
    // words differ: the first carries no extra constant bits, and style's slot moves to 0x1c00000.
    @JvmStatic
    fun drawAnnotatedText(
        text: AnnotatedString,
        style: TextStyle,
        modifier: Modifier?,
        textAlign: Int,
        maxLines: Int,
        overflow: Int,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val composerImpl = composer as Composer
        // This key differs from drawText's, so the two functions never share composition groups.
        composerImpl.startRestartGroup(-1364954374)
        var dirty = if ((defaults and 1) != 0) {
            changed or 6
        } else if ((changed and 0xe) == 0) {
            (if (composerImpl.changed(text)) 4 else 2) or changed
        } else {
            changed
        }
        if ((defaults and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.changed(style)) 32 else 16)
        }
        val modifierDefault = defaults and 4
        var resolvedModifier = modifier
        if (modifierDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composerImpl.changed(modifier)) 256 else 128)
        }
        if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if ((defaults and 8) == 0 && composerImpl.changed(textAlign)) 2048 else 1024)
        }
        val maxLinesDefault = defaults and 0x10
        if (maxLinesDefault != 0) {
            dirty = dirty or 0x6000
        } else if ((0xe000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.changed(maxLines)) 16384 else 8192)
        }
        val overflowDefault = defaults and 0x20
        if (overflowDefault != 0) {
            dirty = dirty or 0x30000
        } else if ((0x70000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.changed(overflow)) 131072 else 65536)
        }
        var align = textAlign
        var lines = maxLines
        var overflowMode = overflow
        if ((0x5b6db and dirty) == 74898 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            composerImpl.startDefaults()
            if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                composerImpl.skipToGroupEnd()
                if ((defaults and 8) != 0) {
                    dirty = dirty and 0x1c00.inv()
                }
            } else {
                if (modifierDefault != 0) {
                    resolvedModifier = Modifier.Companion
                }
                if ((defaults and 8) != 0) {
                    dirty = dirty and 0x1c00.inv()
                    align = 5
                }
                if (maxLinesDefault != 0) {
                    lines = Int.MAX_VALUE
                }
                if (overflowDefault != 0) {
                    overflowMode = 1
                }
            }
            composerImpl.endDefaults()
            val alignment = TextAlign.values().getOrNull(align - 1)
            val shifted = dirty shr 3
            val shiftedLeft = dirty shl 18
            // Letter spacing is passed as 0L here, not as the packed 0.sp value that drawText
            // passes.
            MaterialText.c(
                text, resolvedModifier, 0L, 0L, null, null, null, 0L, null, alignment, 0L,
                overflowMode, false, lines, 0, null, null, style, composerImpl,
                (dirty and 0xe) or (shifted and 0x70) or (shiftedLeft and 0x70000000),
                ((dirty shr 12) and 0x70) or (shifted and 0x1c00) or (shiftedLeft and 0x1c00000),
                120316
            )
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope { nextComposer: Composer, _: Int ->
                drawAnnotatedText(
                    text, style, resolvedModifier, align, lines, overflowMode, nextComposer,
                    changed or 1, defaults
                )
            }
        }
    }

    // Sets or replaces this view's tooltip; a null tooltip removes it.
    @JvmStatic
    fun View.setTooltip(tooltip: CharSequence?) {
        // The compiled body was TooltipCompat's: the platform tooltip from API 26, its compat
        // handler before.
        TooltipCompat.setTooltipText(this, tooltip)
    }

        // Combines two rotations in degrees: for opposite-facing cameras the destination rotation
        // is subtracted from the source, and otherwise the two are added.
        fun getRelativeImageRotation(destRotationDegrees: Int, sourceRotationDegrees: Int, isOppositeFacing: Boolean): Int {
            // Opposite-facing with source 90 and destination 270 gives (90 − 270 + 360) % 360 =
            // 180; the same-facing case gives (90 + 270) % 360 = 0.
            val result =
                if (isOppositeFacing) (sourceRotationDegrees - destRotationDegrees + 360) % 360
                else (sourceRotationDegrees + destRotationDegrees) % 360

            // The message is formatted only when DEBUG logging is enabled for the tag, so the
            // usual path does no string work.
            if (Log.isLoggable("CameraOrientationUtil", Log.DEBUG)) Log.d("CameraOrientationUtil",
                String.format("getRelativeImageRotation: destRotationDegrees=%s, sourceRotationDegrees=%s, isOppositeFacing=%s, result=%s", destRotationDegrees, sourceRotationDegrees, isOppositeFacing, result), null)

            return result
        }

    // Returns result to the previous destination and leaves the current one. navigator must be a
    // ResultBackNavigatorImpl, since the cast throws ClassCastException otherwise.
    @JvmStatic
    fun saveResultAndPop(navigator: ResultNavigator, result: Any) {
        val impl = navigator as ResultBackNavigatorImpl<*, *>
        // A result sent is not a cancellation: the flag set when this destination was shown is cleared.
        impl.navController.previousBackStackEntry?.savedStateHandle?.set(impl.resultTypeKey, false)
        // The result is written to the previous entry's saved state before navigateUp, so it is
        // already there when that destination becomes current again.
        impl.navController.previousBackStackEntry?.savedStateHandle?.set(impl.resultKey, result)
        // With no previous entry, nothing is stored, but navigateUp is still called.
        impl.navController.navigateUp()
    }

    // Leaves without writing anything, so the previous destination's result keys stay as they
    // were.
    @JvmStatic
    fun popBackStack(navigator: ResultNavigator) {
        (navigator as ResultBackNavigatorImpl<*, *>).navController.navigateUp()
    }

    /**
     * Draws [buttonConfiguration]'s text in its type step, weight, colour and line limits;
     * [textStyleOverride] is the text alignment as Compose numbers it (1 left, 2 right, 3 centre,
     * 4 justify, 5 start, 6 end).
     */
    @Composable
    fun showTextModel(
        buttonConfiguration: ButtonConfiguration,
        modifier: Modifier = Modifier,
        textStyleOverride: Int = 5,
    ) {
        // Each type step maps to a Material 3 typography style, which is then passed as the base
        // style of Text.
        val style = when (buttonConfiguration.type) {
            ButtonIcon.H4 -> Material3Theme.typography.headlineMedium
            ButtonIcon.H5 -> Material3Theme.typography.headlineSmall
            ButtonIcon.H6 -> Material3Theme.typography.titleLarge
            ButtonIcon.SUBTITLE_1 -> Material3Theme.typography.titleMedium
            ButtonIcon.CAPTION -> Material3Theme.typography.bodySmall
        }
        // The weight is passed separately and takes precedence over the weight in the chosen
        // style.
        val weight = when (buttonConfiguration.weight) {
            ButtonStyle.REGULAR -> FontWeight.Normal
            ButtonStyle.MEDIUM -> FontWeight.Medium
            ButtonStyle.SEMI_BOLD -> FontWeight.SemiBold
            ButtonStyle.BOLD -> FontWeight.Bold
        }
        // Colour, weight, alignment, overflow and line limits from buttonConfiguration override
        // the chosen typography style; minLines and maxLines come straight from it.
        Text(
            text = buttonConfiguration.text,
            modifier = modifier,
            color = colorResource(buttonConfiguration.colorRes),
            fontWeight = weight,
            textAlign = when (textStyleOverride) {
                1 -> TextAlign.Left
                2 -> TextAlign.Right
                3 -> TextAlign.Center
                4 -> TextAlign.Justify
                6 -> TextAlign.End
                else -> TextAlign.Start
            },
            overflow = if (buttonConfiguration.overflow == 2) TextOverflow.Ellipsis else TextOverflow.Clip,
            maxLines = buttonConfiguration.maxLines,
            minLines = buttonConfiguration.minLines,
            style = style,
        )
    }

    /** The compiled form of [showTextModel]: bit 1 of [defaults] leaves the modifier out, bit 2 the alignment. */
    @JvmStatic
    @JvmName("showTextModelCompiled")
    fun showTextModel(
        textModel: ButtonConfiguration,
        modifier: Modifier?,
        textAlign: Int,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // A null modifier is treated like bit value 2 in defaults, and bit value 4 resets the
        // alignment to 5 (Start).
        val content: @Composable () -> Unit = {
            showTextModel(
                textModel,
                if (defaults and 2 != 0 || modifier == null) Modifier else modifier,
                if (defaults and 4 != 0) 5 else textAlign,
            )
        }
        // As in ShareSendReceiveRow's variant, only bit 0 of changed reaches the content.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed and 1)
    }

    // Draws a titled column inside a row: a white rounded header card with the title, followed by
    // a scrolling list that shows each entry through toString().
    @Composable
    fun RowScope.UsageSection(title: String, usageList: List<Any?>) {
        // The section shares the caller's row width equally with other weighted siblings.
        val modifier = Modifier.weight(1f)
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Section Header
            val modifier1 = Modifier.fillMaxWidth()
            // The shadow comes before clip, so it is drawn outside the clipped rounded shape;
            // swapping the two would cut the shadow off.
            val modifier2 = modifier1
                .shadow(4.dp, RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
                .background(colorResource(com.ironsource.sdk.mediation.R.color.white))
                .padding(vertical = 4.dp)
            Box(modifier = modifier2) {
                // ButtonConfiguration is built from only the title and SUBTITLE_1; all its other
                // fields use their defaults.
                showTextModel(ButtonConfiguration(title, ButtonIcon.SUBTITLE_1))
            }
            // weight(1f) gives the lazy list the column's remaining height, which a LazyColumn
            // needs because it cannot measure with unbounded height.
            VerticalList(
                modifier = Modifier.fillMaxWidth().weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Entries are shown through toString(), so a null entry is shown as "null".
                items(usageList) { usage ->
                    Text(text = usage.toString())
                }
            }
        }
    }

// Lays out the usage-sorted and size-sorted lists side by side, each UsageSection taking half of
// the width left after the divider and spacing.
@Composable
fun showSortedUsageLists(
    usageListByUsage: List<AppUsageEntry>,
    usageListBySize: List<AppUsageEntry>
) {
    // spacedBy(24.dp) applies between all three children, so the divider has 24 dp on each side.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        UsageSection(
            stringResource(R.string.sort_by_usage),
            usageListByUsage
        )
        // Thin vertical divider between the two lists
        Spacer(
            Modifier
                .width(1.dp)
                .fillMaxHeight()
                .background(colorResource(R.color.light_frosty))
        )
        UsageSection(
            stringResource(R.string.sort_by_size),
            usageListBySize
        )
    }
}
}

/** Vertically scrolling list. */
@Composable
fun VerticalList(
    modifier: Modifier = Modifier.Companion,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = if (!reverseLayout) Arrangement.Top else Arrangement.Bottom,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    content: LazyListScope.() -> Unit,
) {
    // Passes every argument unchanged to LazyColumn; the default arrangement is Top, or Bottom
    // when reverseLayout is set, so the items gather at the end the list starts from.
    LazyColumn(
        modifier,
        state,
        contentPadding,
        reverseLayout,
        verticalArrangement,
        horizontalAlignment,
        flingBehavior,
        userScrollEnabled,
        content = content,
    )
}

/** Horizontally scrolling list. */
@Composable
fun HorizontalList(
    modifier: Modifier = Modifier.Companion,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    horizontalArrangement: Arrangement.Horizontal = if (!reverseLayout) Arrangement.Start else Arrangement.End,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    content: LazyListScope.() -> Unit,
) {
    // Passes every argument unchanged to LazyRow; with reverseLayout set, the default arrangement
    // becomes End, mirroring VerticalList.
    LazyRow(
        modifier,
        state,
        contentPadding,
        reverseLayout,
        horizontalArrangement,
        verticalAlignment,
        flingBehavior,
        userScrollEnabled,
        content = content,
    )
}
