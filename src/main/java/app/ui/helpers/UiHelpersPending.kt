// Members of UiHelpers (app/ui/helpers/UiHelpers.kt), moved out unchanged, that nothing in the
// build calls: decompiled library internals, compiled-form composables and app composables of
// another generation over classes that stand nowhere. Kept out (not-in-build.txt, README).
package app.ui.helpers

import android.os.Handler
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.colorspace.WhitePoint
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.r1_2
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.emoji2.text.t_2
import androidx.navigation.q0_2
import app.threading.h_2
import com.brabedor.datatransferapp.filesharing.R
import kotlin.coroutines.Continuation
import app.animation.q1_2
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import p0.y_2
import app.ui.layout.b1_2
import app.share.ui.k_2
import app.tiles.h0_2
import yq.m_2
import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.activity.compose.BackHandler
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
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
import app.logging.CameraLogger
import app.ui.components.ShowLoadingMessage
import app.ui.components.StyledText
import app.ui.dialog.ShowComposeDialog
import app.ui.drawable.StrokeStyle
import app.ui.screens.ShowContentBody
import app.ui.state.PermissionSettingsEvent
import app.pairing.ReceiverConnectionUiState
import app.ui.theme.AppFonts
import app.ui.theme.AppTheme as UiThemeAppTheme
import app.ui3.WindowType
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
import com.google.common.collect.b0_2
import com.google.common.collect.u0_2
import concurrent.TaskExecutor
import app.notifications.ApplicationComponent
import entrypoints.EntryPointLookup
import entrypoints.FragmentGetContextFixEntryPoint
import exceptions.CoroutineContextException
import exceptions.CoroutineExceptionHandlers
import kotlin.coroutines.CoroutineContext
import state.AnalyzingUiState
import tasks.BookmarkRepository
import app.ui.typography.ButtonConfiguration
import app.ui.typography.ButtonIcon
import util.ContextUtils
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
import androidx.work.k0_2
import com.zalrozo.bookmarks.ui.ui.screens.common.dialog.CustomDialogData
import navresult.ResultNavigator
import navresult.ResultBackNavigatorImpl
import textfield.TextFieldMeasurePolicy
import textfield.horizontalIconPadding
import textfield.iconDefaultSizeModifier
import textfield.minFocusedLabelLineHeight
import textfield.minSupportingTextLineHeight
import textfield.minTextLineHeight
import textfield.prefixSuffixTextPadding
import theme.appColors
import typography.DescriptionTextStyle
import typography.TitleTextStyle
import widgets.Text as WidgetsText
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.l1_2
import app.divider.DividerStyle
import app.compose.lambda.PopupScreenProvider
import app.dispatch.o_2
import app.dispatch.p0_2
import c2.u_2
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.math.roundToInt
import app.dispatch4.h1_2
import app.share.ui.ShareUiHelpers
import adeffects.FullScreenAdEffect
import adplacement.AdPlacement
import ads.AdType
import ads.FullScreenAdDisplayer
import android.app.Activity
import androidx.annotation.DimenRes
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.modifiers.TextStringSimpleElement
import androidx.compose.foundation.text.selection.LocalSelectionRegistrar
import androidx.compose.foundation.text.selection.SelectableInfo
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.validateMinMaxLines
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
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController as x_2
import bookmarkdialogs.CategoryItemSheet
import bookmarkdialogs.ConfiguredDialog
import categories.CategoryUIMapper
import categoryitems.CategoryItemsEvent
import categoryitems.CategoryItemsMapper
import categoryitems.categoryItemRows
import categoryitems.handleCategoryItemsEvents
import com.zalrozo.bookmarks.ui.ui.screens.category_items.CategoryItemsScreenViewModel
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import interaction.performClick
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.launch
import loading.LoadingIndicator
import app.share2.ScreenNavigator
import textlayout.EmptyMeasurePolicy
import toolbar.toolbarActions
import typography.ButtonLabel
import typography.TextWeight
import android.util.TypedValue
import androidx.activity.OnBackPressedDispatcherOwner
import app.flow2.MaterialText
import formatting.TextFormatting
import java.util.Arrays
import kotlin.coroutines.EmptyCoroutineContext
import textmodel.HighlightedText
import textmodel.PlainText
import textmodel.ResourceText
import vy.t1_2
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Build
import android.text.TextUtils
import android.view.Surface
import androidx.appcompat.widget.g4_2
import androidx.appcompat.widget.i4_2
import androidx.fragment.app.FragmentActivity
import app.compose.lazy.ScreenComposable
import app.consent.state.ViewUtilsBase
import app.dispatch4.DispatchLambda
import app.share.ui.ComposeHelpers
import app.share.ui.FailedResult
import app.ui.layout.ArrangementPresets
import app.ui.layout.BoxMeasurePolicy
import app.ui.layout.ColumnMeasurePolicy
import app.ui.layout.ColumnScope2
import app.ui.layout.RowMeasurePolicy
import app.ui.layout.RowScopeImpl
import app.ui3.PaddingModifier
import com.zalrozo.common.ui.screen.activities.internal.WebViewActivity
import compat.ComposeResources
import composeutil.ViewFinder
import composition.ApplierNode
import composition.ComposerKeys
import composition.ContentCompositionHost
import coroutines.CoroutineHelper
import defaults.SharedDefaults
import json.Json
import json.JsonElement
import json.ModeCache
import jsonwriter.EncoderContext
import jsonwriter.JsonWriter
import jsonwriter.PrettyStreamWriter
import jsonwriter.StreamWriter
import jsonwriter.WriteMode
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import modifiers.ModifierCompanion
import navigation.NavigatorAction
import node.LayoutNodeConstants
import painter.PainterResources
import persistent.PersistentMap
import rowscope.RowScopeModifiers
import scopes.ScopeCoroutine
import serialization.SerializationStrategy
import shapes.CornerShape
import systembars.SystemBars
import theme.AppTheme
import tint.DrawableTint
import typography.AppTextStyles
import ui.dialog.DialogContentLambda
import utils.FlowUtils
import android.content.res.Resources
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringElement
import androidx.compose.material3.MaterialTheme as Material3Theme
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.Placeholder
import androidx.emoji2.text.EmojiCompat
import autofill.AutofillWrapper
import common.BackButton
import common.contentInsets
import common.showHeader
import common.showOptionPanel
import decor.HeaderSpacer
import decor.TopBarSpacer
import fonts.AppFonts as FontsAppFonts
import images.AppIcon
import kotlinx.serialization.SerializationException
import netstats.AppUsageEntry
import panel.ContentInsets
import app.ui3.Search
import typography.AppText
import app.datausage.DataUsageState
import app.datausage.SortOrder
import java.text.BreakIterator
import kotlin.math.max
import kotlin.reflect.KClass

@JvmField
val sharedInstance = v00.a_2()

@JvmField
val defaultHolder = m_2(4)

/**
 * Returns the reusable continuation parked in a dispatched continuation when it can be reset,
 * otherwise a new one wrapping [continuation].
 */
fun claimCancellableContinuation(continuation: Continuation<*>): k_2 {
    // Only a dispatched continuation has a slot to reuse from, so anything else always gets a new
    // instance.
    if (continuation !is xy.i_2) {
        return k_2(1, continuation)
    }
    var claimed: k_2?
    while (true) {
        val claimUpdater = xy.i_2.j
        val current = claimUpdater.get(continuation)
        val claimedMarker = h_2.p
        // An empty slot is marked as claimed, and nothing is reused, so a new instance is created
        // at the end.
        if (current == null) {
            claimUpdater.set(continuation, claimedMarker)
            claimed = null
            break
        }
        if (current is k_2) {
            var swapped: Boolean
            while (true) {
                // The compare-and-set is retried only while the slot still holds the same value.
                // If another thread changed it, the outer loop reads the slot again.
                if (claimUpdater.compareAndSet(continuation, current, claimedMarker)) {
                    swapped = true
                    break
                }
                if (claimUpdater.get(continuation) !== current) {
                    swapped = false
                    break
                }
            }
            if (swapped) {
                claimed = current
                break
            }
            continue
        }
        // A slot holding the claim marker or a Throwable is read again until it changes. Any other
        // value is an error.
        if (current !== claimedMarker && current !is Throwable) {
            throw IllegalStateException("Inconsistent state $current")
        }
    }
    if (claimed != null) {
        val stateUpdater = k_2.i
        val state = stateUpdater.get(claimed)
        // A completed state that still holds a resume token cannot be reused
        if (state is sy.t_2 && state.d != null) {
            claimed.p()
        } else {
            // Both fields are reset before the claimed instance is handed out again.
            k_2.h.set(claimed, 536870911)
            stateUpdater.set(claimed, sy.b_2.b)
            return claimed
        }
    }
    return k_2(2, continuation)
}

@Composable
fun NavHostScaffold(
    navigator: tq.h_2 = os.b_2.r1(),
    navHostController: q0_2,
    content: @Composable (Any?) -> Unit,
) {
    // The navigator is added to the controller before the scaffold that uses it is built.
    navHostController.v.a(navigator)
    wd.a_2.a0(
        navigator,
        null,
        z0.g_2.b(16),
        0.0f,
        0L,
        0L,
        0L,
    ) { content(it) }
}

/** Returns the value stored for [key], or the fallback value when none is set. */
fun getOrDefaultValue(
    configuration: w2.j_2,
    key: w2.t_2,
): Any? {
    val fallback = r1_2.s
    val value = configuration.b.get(key)
    // The fallback is invoked only when the key is absent or mapped to null.
    return value ?: fallback.invoke()
}

        @Composable
        fun ColumnScope.ShowNoLinkFound() {

            Column(
                modifier = Modifier.fillMaxWidth().weight(1f, fill = true),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // No content description is given because the no-link text that follows carries
                // the meaning.
                Icon(
                    painter = painterResource(R.drawable.ic_warning_red),
                    contentDescription = null,
                    modifier = Modifier.size(72.dp),
                    tint = colorResource(R.color.color_dark_grey)
                )
                ExtraSmallSpacer()
                StyledText(
                    text = stringResource(R.string.no_link_found),
                    style = UiThemeAppTheme.typography.body,
                    font = AppFonts.regular,
                    color = colorResource(R.color.color_dark_grey)
                )
            }
        }

        @Composable
        fun ShowWindowContent(
            windowType: WindowType,
            uiState: ReceiverConnectionUiState,
            onEvent: (PermissionSettingsEvent) -> Unit
        ) {
            val onTitleBarNavClick = { onEvent(PermissionSettingsEvent.Back) }
            // System back sends the same Back event as the lambda above.
            BackHandler(onBack = onTitleBarNavClick)
            val onRefreshClick = { onEvent(PermissionSettingsEvent.Retry) }

            ShowTitledPanel(
                modifier = Modifier,
                title = uiState.title,
                onRefreshClick = onRefreshClick,
                body = {
                    ShowContentBody(windowType, uiState)
                }
            )
            // The loading message and dialog come after the panel, and each appears only while its
            // state field is set or non-null.
            if (uiState.loading) ShowLoadingMessage()
            uiState.dialogConfiguration?.let { ShowComposeDialog(dialogConfiguration = it) }
        }

    lateinit var defaultModifier: AnalyzingUiState

    /**
     * Lays out the parts of a text field, each tagged with a layout id, and measures them
     * with [TextFieldMeasurePolicy].
     */
    @Composable
    fun TextFieldLayout(
        modifier: Modifier,
        textField: @Composable () -> Unit,
        label: @Composable (() -> Unit)?,
        placeholder: @Composable ((Modifier) -> Unit)?,
        leading: @Composable (() -> Unit)?,
        trailing: @Composable (() -> Unit)?,
        prefix: @Composable (() -> Unit)?,
        suffix: @Composable (() -> Unit)?,
        singleLine: Boolean,
        animationProgress: Float,
        container: @Composable () -> Unit,
        supporting: @Composable (() -> Unit)?,
        paddingValues: PaddingValues
    )
    {
        // Rebuilt whenever any key changes. animationProgress changes on every frame of the label
        // animation, so a new policy is created per frame while it runs.
        val measurePolicy = remember(singleLine, animationProgress, paddingValues) {
            TextFieldMeasurePolicy(singleLine, animationProgress, paddingValues)
        }
        val layoutDirection = LocalLayoutDirection.current
        Layout(
            content = {
                container()

                if (leading != null)
                {
                    Box(
                        modifier = Modifier.layoutId("Leading").then(iconDefaultSizeModifier),
                        contentAlignment = Alignment.Center
                    ) {
                        leading()
                    }
                }
                if (trailing != null)
                {
                    Box(
                        modifier = Modifier.layoutId("Trailing").then(iconDefaultSizeModifier),
                        contentAlignment = Alignment.Center
                    ) {
                        trailing()
                    }
                }

                val startPadding = paddingValues.calculateStartPadding(layoutDirection)
                val endPadding = paddingValues.calculateEndPadding(layoutDirection)
                // An icon already brings its own padding, so less is needed next to it
                val startTextFieldPadding = if (leading != null)
                {
                    (startPadding - horizontalIconPadding).coerceAtLeast(0.dp)
                } else
                {
                    // Padding modifiers reject negative values, hence the clamp at 0.dp when an
                    // icon is present. For example, a 16.dp start padding with a 4.dp
                    // horizontalIconPadding leaves 12.dp.
                    startPadding
                }
                val endTextFieldPadding = if (trailing != null)
                {
                    (endPadding - horizontalIconPadding).coerceAtLeast(0.dp)
                } else
                {
                    endPadding
                }

                if (prefix != null)
                {
                    // The prefix takes the field's start padding on its outer side. The text then
                    // gets 0.dp on that side, so the padding is not applied twice.
                    Box(
                        modifier = Modifier
                            .layoutId("Prefix")
                            .heightIn(min = minTextLineHeight)
                            .wrapContentHeight()
                            .padding(start = startTextFieldPadding, end = prefixSuffixTextPadding)
                    ) {
                        prefix()
                    }
                }
                if (suffix != null)
                {
                    // Mirrors the prefix: prefixSuffixTextPadding sits on the inner side and the
                    // end padding on the outer side.
                    Box(
                        modifier = Modifier
                            .layoutId("Suffix")
                            .heightIn(min = minTextLineHeight)
                            .wrapContentHeight()
                            .padding(start = prefixSuffixTextPadding, end = endTextFieldPadding)
                    ) {
                        suffix()
                    }
                }
                if (label != null)
                {
                    // The minimum height follows animationProgress. At 0 it is minTextLineHeight,
                    // at 1 it is minFocusedLabelLineHeight, and at 0.5 it is halfway between them.
                    Box(
                        modifier = Modifier
                            .layoutId("Label")
                            .heightIn(min = lerp(minTextLineHeight, minFocusedLabelLineHeight, animationProgress))
                            .wrapContentHeight()
                            .padding(start = startTextFieldPadding, end = endTextFieldPadding)
                    ) {
                        label()
                    }
                }

                // Prefix and suffix take over the side padding when present
                val textPadding = Modifier
                    .heightIn(min = minTextLineHeight)
                    .wrapContentHeight()
                    .padding(
                        start = if (prefix == null) startTextFieldPadding else 0.dp,
                        end = if (suffix == null) endTextFieldPadding else 0.dp
                    )

                if (placeholder != null)
                {
                    // The placeholder must apply the given modifier itself. Otherwise it carries
                    // neither the "Hint" id nor the text padding.
                    placeholder(Modifier.layoutId("Hint").then(textPadding))
                }

                Box(
                    modifier = Modifier.layoutId("TextField").then(textPadding),
                    propagateMinConstraints = true
                ) {
                    // propagateMinConstraints passes the box's minimum size on to the text field,
                    // so the field fills the slot it is measured into.
                    textField()
                }

                if (supporting != null)
                {
                    Box(
                        modifier = Modifier
                            .layoutId("Supporting")
                            .heightIn(min = minSupportingTextLineHeight)
                            .wrapContentHeight()
                            .padding(k0_2.Y())
                    ) {
                        supporting()
                    }
                }
            },
            modifier = modifier,
            measurePolicy = measurePolicy
        )
    }

    @Composable
    fun CustomDialogContent(resultNavigator: ResultNavigator<Boolean>, customDialogData: CustomDialogData<Boolean>)
    {
        // The key never changes, so this runs once when the dialog enters composition and reports
        // true as soon as the dialog is shown. A user action is not needed to set the result.
        LaunchedEffect(true) {
            resultNavigator.setResult(true)
        }


        // Modifier order matters. The first padding acts as a 16.dp outer margin, clipping before
        // background keeps the white fill rounded, and the last padding is inner spacing.
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .defaultMinSize(minHeight = 200.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(Color.White)
                .padding(18.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.padding(top = 18.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null contentDescription makes the image decorative to accessibility services.
                Image(
                    painter = painterResource(R.drawable.ic_bookmark_add_category),
                    contentDescription = null,
                    modifier = Modifier.size(72.dp)
                )
                Space24Modified()
                // A null title or description is skipped, but both spacers are still drawn.
                customDialogData.title?.let {
                    WidgetsText(
                        text = it,
                        style = TitleTextStyle,
                        color = appColors().textColor
                    )
                }
                customDialogData.description?.let {
                    WidgetsText(
                        text = it,
                        style = DescriptionTextStyle,
                        color = appColors().textColor,
                        textAlign = TextAlign.Center
                    )
                }
                Space24Modified()
            }
        }
    }

        /**
         * Reading this before assignment throws UninitializedPropertyAccessException.
         */
        lateinit var defaultInstance: v00.a_2

        @JvmStatic
        fun startSharing(
            scope: sy.i0_2,
            context: CoroutineContext,
            upstream: Flow,
            shared: vy.i1_2,
            started: vy.c2_2,
            initialValue: Any?
        ): sy.p2_2 {
            // Every started value other than vy.u1_2.b starts UNDISPATCHED.
            val start: sy.l0_2 = if (started == vy.u1_2.b) sy.l0_2.DEFAULT else sy.l0_2.UNDISPATCHED
            val block = vy.e1(started, upstream, shared, initialValue, null)
            val newContext = sy.a0_2.b(scope, context)
            val job: sy.p2_2 = if (start.isLazy) sy.i2_2(newContext, block) else sy.p2_2(newContext, true)
            // The job is both receiver and completion of the block and is started before it is
            // returned.
            start.invoke(block, job, job)
            return job
        }

        @JvmStatic
        fun resolve(layout: p0_2, boundary: c1.r_2): c1.q_2 {
            // Both handles are snapped with the same crossed flag so they stay consistent with one
            // another.
            val crossed = layout.a() == c1.i_2.CROSSED
            val info = layout.c
            return c1.q_2(
                snapAnchor(info, crossed, true, boundary),
                snapAnchor(info, crossed, false, boundary),
                crossed
            )
        }

        @JvmStatic
        fun calculateFieldHeight(
            textFieldHeight: Int,
            labelHeight: Int,
            leadingHeight: Int,
            trailingHeight: Int,
            prefixHeight: Int,
            suffixHeight: Int,
            placeholderHeight: Int,
            supportingHeight: Int,
            animationProgress: Float,
            constraints: Long,
            density: Float,
            padding: PaddingValues
        ): Int {
            val hasLabel = labelHeight > 0
            val topPadding = padding.d()
            val verticalPadding = (padding.b() + topPadding) * density
            // With a label, padding is blended by animationProgress between twice i1.u2_2.b
            // (scaled by density) and the vertical padding; without one, the vertical padding is
            // used as is.
            val actualPadding = if (hasLabel) {
                xu.ChangedFlags.D(i1.u2_2.b * 2 * density, verticalPadding, animationProgress)
            } else {
                verticalPadding
            }
            val middleHeight = maxOf(
                textFieldHeight,
                placeholderHeight,
                prefixHeight,
                suffixHeight,
                xu.ChangedFlags.E(animationProgress, labelHeight, 0)
            )
            val height = actualPadding + xu.ChangedFlags.E(animationProgress, 0, labelHeight) + middleHeight
            // Leading and trailing heights compete with the content height, supporting height is
            // added below all of them, and the result never falls below k3.a_2.i(constraints).
            return Math.max(
                k3.a_2.i(constraints),
                Math.max(leadingHeight, Math.max(trailingHeight, height.roundToInt())) + supportingHeight
            )
        }

        /**
         * Picks the anchor for the moving handle: a word anchor when anchor.c is not 1L or the
         * handle changed line, the exact offset when the selection shrinks, and otherwise a word
         * anchor only if the previous anchor sat on an end of its word range. An unchanged offset
         * keeps the previous anchor.
         */
        @JvmStatic
        fun adjustAnchor(layout: p0_2, info: o_2, previous: c1.p_2): c1.p_2 {
            var anchor = previous
            val isStartHandle = layout.a
            val currentOffset = if (isStartHandle) info.a else info.b
            val mode = LazyThreadSafetyMode.NONE
            // NONE-mode lazies compute the line lookup and the word anchor at most once, and only
            // on branches that read them; they are not meant to cross threads.
            val currentLine = lazy(mode, ja.p_2(info, currentOffset, 7))
            val endOffset = info.b
            val startOffset = info.a
            val otherOffset = if (isStartHandle) endOffset else startOffset
            val wordAnchor = lazy(mode, c1.t_2(info, currentOffset, otherOffset, layout, currentLine))
            if (anchor.c != 1L) {
                anchor = wordAnchor.value as c1.p_2
            } else {
                val previousOffset = info.c
                if (currentOffset != previousOffset) {
                    val textLayout = info.d
                    val previousLine = textLayout.g(previousOffset)
                    if ((currentLine.value as Number).toInt() != previousLine) {
                        anchor = wordAnchor.value as c1.p_2
                    } else {
                        val anchorOffset = anchor.b
                        val wordBoundary = textLayout.o(anchorOffset)
                        // Equal offsets count as COLLAPSED, which takes the same direction rule as
                        // NOT_CROSSED below.
                        val crossStatus = if (startOffset < endOffset) {
                            c1.i_2.NOT_CROSSED
                        } else if (startOffset > endOffset) {
                            c1.i_2.CROSSED
                        } else {
                            c1.i_2.COLLAPSED
                        }
                        // The selection is not growing in the handle's direction
                        val shrinking = previousOffset != -1 && (currentOffset == previousOffset ||
                            if (isStartHandle xor (crossStatus == c1.i_2.CROSSED)) {
                                currentOffset >= previousOffset
                            } else {
                                currentOffset <= previousOffset
                            })
                        if (shrinking) {
                            anchor = info.a(currentOffset)
                        } else if (anchorOffset != (wordBoundary shr 32).toInt() &&
                            anchorOffset != TextRange.c(wordBoundary)
                        ) {
                            anchor = info.a(currentOffset)
                        } else {
                            anchor = wordAnchor.value as c1.p_2
                        }
                    }
                }
            }
            return anchor
        }

        @JvmStatic
        fun snapAnchor(info: o_2, crossed: Boolean, isStartHandle: Boolean, boundary: c1.r_2): c1.p_2 {
            val offset = if (isStartHandle) info.a else info.b
            val kind = boundary.a
            val textLayout = info.d
            val range: Long
            // Kind 0 builds the range from the raw text via y.d_2.E/D; every other kind asks the
            // layout for textLayout.o(offset).
            when (kind) {
                0 -> {
                    val text: String = textLayout.a.a.b
                    range = b0.h_2.g(y.d_2.E(offset, text), y.d_2.D(offset, text))
                }
                else -> range = textLayout.o(offset)
            }
            // The range is packed into a Long: the upper 32 bits hold one end, TextRange.c reads the
            // other. An uncrossed start handle takes the upper half and an uncrossed end handle
            // the TextRange.c half; crossing swaps them.
            val snapped = if (crossed xor isStartHandle) {
                (range shr 32).toInt()
            } else {
                TextRange.c(range)
            }
            return info.a(snapped)
        }

        @JvmStatic
        fun dividerImage(style: DividerStyle?, composer: Composer, changed: Int) {
            val impl = composer as Composer
            impl.startRestartGroup(-1338554931)
            // 4 marks style as changed and 2 as unchanged; an unchanged style lets the group be
            // skipped.
            val dirty = if ((changed and 0xe) == 0) (if (impl.changed(style)) 4 else 2) or changed else changed
            if ((dirty and 0xb) == 2 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                // A null style draws nothing but still registers the restart lambda before
                // returning.
                if (style == null) {
                    val scope = impl.endRestartGroup()
                    if (scope != null) {
                        scope.d = ki.b_2(style, changed, 0)
                    }
                    return
                }
                y8.b_2.u(null, b0.h_2.J(style.a, impl), wd.a_2.Y0(style.b, impl), 0, impl, 3072, 1)
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.d = ki.b_2(style, changed, 1)
            }
        }

        @JvmStatic
        fun annotatedText(
            text: AnnotatedString,
            modifier: Modifier?,
            style: TextStyle?,
            onTextLayout: Function1<*, *>?,
            overflow: Int,
            softWrap: Boolean,
            maxLines: Int,
            minLines: Int,
            inlineContent: Map<Any?, Any?>?,
            color: u_2?,
            composer: Composer,
            changed: Int,
            defaultMask: Int
        ) {
            val impl = composer as Composer
            impl.startRestartGroup(-1064305212)
            // Each parameter has its own bit slot in dirty. A defaulted parameter is marked
            // without comparison; otherwise the composer compares it with the stored value and
            // marks 4-style "changed" or 2-style "same".
            var dirty: Int = if ((defaultMask and 1) != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (impl.changed(text)) 4 else 2) or changed
            } else {
                changed
            }
            val modifierDefault = defaultMask and 2
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (impl.changed(modifier)) 32 else 16)
            }
            val styleDefault = defaultMask and 4
            if (styleDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (impl.changed(style)) 256 else 128)
            }
            val onTextLayoutDefault = defaultMask and 8
            if (onTextLayoutDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (impl.changedInstance(onTextLayout)) 2048 else 1024)
            }
            val overflowDefault = defaultMask and 0x10
            if (overflowDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (impl.changed(overflow)) 16384 else 8192)
            }
            val softWrapDefault = defaultMask and 0x20
            if (softWrapDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((0x70000 and changed) == 0) {
                dirty = dirty or (if (impl.changed(softWrap)) 131072 else 65536)
            }
            val maxLinesDefault = defaultMask and 0x40
            if (maxLinesDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x380000) == 0) {
                dirty = dirty or (if (impl.changed(maxLines)) 1048576 else 524288)
            }
            val minLinesDefault = defaultMask and 0x80
            if (minLinesDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0x1c00000) == 0) {
                dirty = dirty or (if (impl.changed(minLines)) 8388608 else 4194304)
            }
            val inlineContentDefault = defaultMask and 0x100
            if (inlineContentDefault != 0) {
                dirty = dirty or 0x2000000
            }
            val colorDefault = defaultMask and 0x200
            val dirtyAll = if (colorDefault != 0) dirty or 0x10000000 else dirty
            val resolvedModifier: Modifier?
            val resolvedStyle: TextStyle?
            val resolvedOnTextLayout: Function1<*, *>?
            val resolvedInlineContent: Map<Any?, Any?>?
            val resolvedColor: u_2?
            var resolvedOverflow = overflow
            var resolvedSoftWrap = softWrap
            var resolvedMaxLines = maxLines
            var resolvedMinLines = minLines
            // Skips only when inline content and color were both left at their defaults, the
            // masked dirty bits equal 306783378 and impl.skipping allows it; a skipped call reports the
            // values as passed, not the resolved defaults.
            if ((defaultMask and 0x300) == 768 && (dirtyAll and 0x5b6db6db) == 306783378 && impl.skipping) {
                impl.skipToGroupEnd()
                resolvedModifier = modifier
                resolvedStyle = style
                resolvedOnTextLayout = onTextLayout
                resolvedInlineContent = inlineContent
                resolvedColor = color
            } else {
                // Defaults: modifier Modifier.Companion.b, style TextStyle.d, no layout callback, overflow 1, soft
                // wrap on, unlimited max lines, one min line, empty inline content, no color.
                resolvedModifier = if (modifierDefault != 0) Modifier.Companion else modifier
                resolvedStyle = if (styleDefault != 0) TextStyle.Default else style
                resolvedOnTextLayout = if (onTextLayoutDefault != 0) null else onTextLayout
                if (overflowDefault != 0) {
                    resolvedOverflow = 1
                }
                if (softWrapDefault != 0) {
                    resolvedSoftWrap = true
                }
                if (maxLinesDefault != 0) {
                    resolvedMaxLines = Integer.MAX_VALUE
                }
                if (minLinesDefault != 0) {
                    resolvedMinLines = 1
                }
                resolvedInlineContent = if (inlineContentDefault != 0) emptyMap() else inlineContent
                resolvedColor = if (colorDefault != 0) null else color
                wd.a_2.h2(resolvedMinLines, resolvedMaxLines)
                a0.a_2.z(impl.consume(c1.n0_2.a))
                impl.startReplaceableGroup(959242739)
                impl.endReplaceableGroup()
                val textLength = text.b.length
                val annotations = text.f
                // Whether any annotation in the text range marks inline content
                var hasInlineContent = false
                // With no annotations, or none tagged as inline content and overlapping [0, text
                // length), the text takes the single-node path below.
                if (annotations != null) {
                    for (index in 0 until annotations.size) {
                        val range = annotations[index] as y2.e_2
                        if (range.a is String &&
                            "androidx.compose.foundation.text.inlineContent" == range.d &&
                            y2.g_2.c(0, textLength, range.b, range.c)
                        ) {
                            hasInlineContent = true
                            break
                        }
                    }
                }
                val applier = impl.applier
                if (!hasInlineContent) {
                    impl.startReplaceableGroup(959243362)
                    val textModifier = resolvedModifier.graphicsLayer().annotatedTextModifier(
                        text,
                        resolvedStyle,
                        resolvedOnTextLayout,
                        resolvedOverflow,
                        resolvedSoftWrap,
                        resolvedMaxLines,
                        resolvedMinLines,
                        impl.consume(LocalFontFamilyResolver) as FontFamily.Resolver,
                        null,
                        null,
                        resolvedColor
                    )
                    val measurePolicy = a1.t0_2.a
                    impl.startReplaceableGroup(544976794)
                    val keyHash = impl.compoundKeyHash
                    val materialized = ShareUiHelpers.R0(impl, textModifier)
                    val localMap = impl.currentCompositionLocalMap
                    val nodeFactory: i1.a3_2 = r2.h_2.b
                    impl.startReplaceableGroup(1405779621)
                    // Any other applier type aborts with NullPointerException before a node is
                    // emitted.
                    if (applier !is k1.d_2) {
                        y.d_2.N()
                        throw NullPointerException()
                    }
                    impl.startReusableNode()
                    // While inserting, a new node is created from the factory; on recomposition
                    // the existing node is reused.
                    if (impl.inserting) {
                        impl.createNode(h1_2(3, nodeFactory))
                    } else {
                        impl.useNode()
                    }
                    ShareUiHelpers.f1(impl, measurePolicy, r2.h_2.e)
                    ShareUiHelpers.f1(impl, localMap, r2.h_2.d)
                    ShareUiHelpers.f1(impl, materialized, r2.h_2.c)
                    val setKeyHash: i1.w_2 = r2.h_2.f
                    // The key hash is written only on insertion or when the stored one differs,
                    // avoiding a redundant write each recomposition.
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        a0.a_2.v(keyHash, impl, keyHash, setKeyHash)
                    }
                    a0.a_2.B(impl, true, false, false, false)
                } else {
                    impl.startReplaceableGroup(959244221)
                    val contents: Pair<*, *>
                    if (resolvedInlineContent == null || resolvedInlineContent.isEmpty()) {
                        contents = a1.f_2.a
                    } else {
                        val ranges = text.a(0, text.b.length, "androidx.compose.foundation.text.inlineContent")
                        val placeholderList = ArrayList<Any?>()
                        val composableList = ArrayList<Any?>()
                        for (index in 0 until ranges.size) {
                            val range = ranges[index] as y2.e_2
                            val inlineTextContent = resolvedInlineContent[range.a] as InlineTextContent?
                            if (inlineTextContent != null) {
                                placeholderList.add(AnnotatedString.Range(inlineTextContent.placeholder, range.b, range.c))
                                composableList.add(AnnotatedString.Range(inlineTextContent.children, range.b, range.c))
                            }
                        }
                        contents = Pair(placeholderList, composableList)
                    }
                    val placeholders = contents.component1() as List<*>
                    val inlineComposables = contents.component2() as List<*>
                    impl.startReplaceableGroup(-492369756)
                    // The layout result state is remembered once per slot; androidx.compose.runtime.Composer.Empty marks a slot
                    // that has never been filled.
                    var remembered = impl.rememberedValue()
                    val emptySlot: cs.e_2 = androidx.compose.runtime.Composer.Empty
                    if (remembered === emptySlot) {
                        remembered = b0.h_2.e0(null)
                        impl.updateRememberedValue(remembered)
                    }
                    impl.endReplaceableGroup()
                    val layoutResultState = remembered as MutableState
                    val graphicsModifier = resolvedModifier.graphicsLayer()
                    val layoutDirection = impl.consume(LocalFontFamilyResolver) as FontFamily.Resolver
                    impl.startReplaceableGroup(-1870483601)
                    val stateChanged = impl.changed(layoutResultState)
                    var placeholderCallback = impl.rememberedValue()
                    // The placeholder callback is rebuilt only when the layout state object
                    // changes or the slot is empty, so the modifier sees a stable lambda
                    // otherwise.
                    if (stateChanged || placeholderCallback === emptySlot) {
                        placeholderCallback = a1.k_2(layoutResultState, 0)
                        impl.updateRememberedValue(placeholderCallback)
                    }
                    val onPlaceholderLayout = placeholderCallback as Function1<*, *>
                    impl.endReplaceableGroup()
                    val textModifier = graphicsModifier.annotatedTextModifier(
                        text,
                        resolvedStyle,
                        resolvedOnTextLayout,
                        resolvedOverflow,
                        resolvedSoftWrap,
                        resolvedMaxLines,
                        resolvedMinLines,
                        layoutDirection,
                        placeholders,
                        onPlaceholderLayout,
                        resolvedColor
                    )
                    impl.startReplaceableGroup(-1870483406)
                    val stateChangedAgain = impl.changed(layoutResultState)
                    var resultProvider = impl.rememberedValue()
                    if (stateChangedAgain || resultProvider === emptySlot) {
                        resultProvider = a1.l_2(layoutResultState, 0)
                        impl.updateRememberedValue(resultProvider)
                    }
                    val layoutResultProvider = resultProvider as Function0<*>
                    impl.endReplaceableGroup()
                    // Measurement reads the latest text layout through the remembered provider,
                    // not a captured value.
                    val measurePolicy = m0.a0_2(layoutResultProvider, 1)
                    impl.startReplaceableGroup(-1323940314)
                    val keyHash = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalMap
                    val nodeFactory: i1.a3_2 = r2.h_2.b
                    val skippableContent: s1.p_2 = androidx.compose.ui.layout.a_2.i(textModifier)
                    if (applier !is k1.d_2) {
                        y.d_2.N()
                        throw NullPointerException()
                    }
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    ShareUiHelpers.f1(impl, measurePolicy, r2.h_2.e)
                    ShareUiHelpers.f1(impl, localMap, r2.h_2.d)
                    val setKeyHash: i1.w_2 = r2.h_2.f
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        a0.a_2.v(keyHash, impl, keyHash, setKeyHash)
                    }
                    a0.a_2.w(0, skippableContent, SkippableUpdater(impl), impl, 2058660585)
                    // Inline composables are emitted as children of the text node, passing on the
                    // text's change bits with 0x40.
                    a1.f_2.a(text, inlineComposables, impl, (dirtyAll and 0xe) or 0x40)
                    impl.endReplaceableGroup()
                    impl.endNode()
                    impl.endReplaceableGroup()
                    impl.endReplaceableGroup()
                }
            }
            // The restart lambda captures resolved values but the original changed and
            // defaultMask, so a restart re-applies the same defaults.
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.d = a1.m_2(
                    text,
                    resolvedModifier,
                    resolvedStyle,
                    resolvedOnTextLayout,
                    resolvedOverflow,
                    resolvedSoftWrap,
                    resolvedMaxLines,
                    resolvedMinLines,
                    resolvedInlineContent,
                    resolvedColor,
                    changed,
                    defaultMask
                )
            }
        }

        @JvmStatic
        @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
        fun delegateCall(target: xk.d0_2, first: Any?, second: Any?, continuation: ContinuationImpl): Any? {
            val impl = target as xk.j_2
            // The fourth argument is always true from this entry point.
            return xk.j_2.a(impl, first, second, true, continuation)
        }

    @Composable
    @JvmStatic
    fun BasicText(
        text: String,
        modifier: Modifier = Modifier,
        style: TextStyle = TextStyle.Default,
        onTextLayout: ((TextLayoutResult) -> Unit)? = null,
        overflow: TextOverflow = TextOverflow.Clip,
        softWrap: Boolean = true,
        maxLines: Int = Int.MAX_VALUE,
        minLines: Int = 1,
        color: ColorProducer? = null,
    ) {
        // Rejects a minLines or maxLines below 1, or a minLines above maxLines, before any text
        // element is built.
        validateMinMaxLines(minLines, maxLines)
        TextHelpers.onSelectionRegistrar(LocalSelectionRegistrar.current)
        // A layout callback needs the full text modifier; otherwise the simple string element is enough.
        val finalModifier = if (onTextLayout != null) {
            textModifier(
                modifier.graphicsLayer(),
                AnnotatedString(text),
                style,
                onTextLayout,
                overflow,
                softWrap,
                maxLines,
                minLines,
                LocalFontFamilyResolver.current,
                null,
                null,
                color,
            )
        } else {
            // Both branches add a graphicsLayer before the text element.
            modifier.graphicsLayer().then(
                TextStringSimpleElement(
                    text,
                    style,
                    LocalFontFamilyResolver.current,
                    overflow,
                    softWrap,
                    maxLines,
                    minLines,
                    color,
                )
            )
        }
        // The layout has no children; the text modifier chain does all measuring and drawing.
        Layout(modifier = finalModifier, measurePolicy = EmptyMeasurePolicy)
    }

    @Composable
    @JvmStatic
    fun ColumnScope.CategoryItemsList(
        category: Category,
        categoryItems: List<CategoryItem>,
        mapper: CategoryItemsMapper,
        onEventAction: (CategoryItemsEvent) -> Unit,
    ) {
        // weight(1f) gives the list the column's remaining height, so other children of the column
        // keep their own size.
        LazyColumn(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.small)),
        ) {
            categoryItemRows(categoryItems, mapper, category, onEventAction)
        }
    }

    @JvmStatic
    fun anchorForOffset(anchor: Selection.AnchorInfo, info: SelectableInfo, offset: Int): Selection.AnchorInfo {
        // The direction is read at the new offset, not copied from the old anchor, so a selection
        // edge that moves into a run of the other direction gets that run's direction.
        val direction = info.textLayoutResult.getBidiRunDirection(offset)
        // The anchor stays bound to the same selectable; only its offset and direction change.
        val selectableId = anchor.selectableId
        return Selection.AnchorInfo(direction, offset, selectableId)
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    @JvmStatic
    fun CategoryItemsScreen(
        category: Category,
        destinationsNavigator: DestinationsNavigator,
        navController: x_2,
        resultRecipient: ResultRecipient<*, *>,
        screenNavigator: ScreenNavigator,
        categoryUIMapper: CategoryUIMapper,
        categoryItemsMapper: CategoryItemsMapper,
        fullScreenAdDisplayer: FullScreenAdDisplayer,
        model: CategoryItemsScreenViewModel = hiltViewModel(),
    ) {
        // This cast throws if the composition is hosted in a context that is not an Activity
        // itself.
        val activity = LocalContext.current as Activity
        resultRecipient.onNavResult { result -> model.onNavResult(result) }
        val uiState by model.uiState.collectAsState()
        // System back pops the back stack, while the toolbar's back button calls navigateUp.
        BackHandler { navController.popBackStack() }
        val coroutineScope = rememberCoroutineScope()
        // The sheet starts hidden and shows or hides with a 600 ms ease.
        val sheetState = rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden,
            tween(durationMillis = 600, easing = FastOutSlowInEasing),
        )
        FullScreenAdEffect(
            model.adEvents,
            fullScreenAdDisplayer,
            activity,
            AdPlacement.BOOKMARK,
            AdType.INTERSTITIAL_AD,
        )
        // The constant key starts the event handler once, and it runs until this screen leaves
        // composition.
        LaunchedEffect(true) {
            handleCategoryItemsEvents(model, destinationsNavigator, coroutineScope, screenNavigator, sheetState)
        }
        val selectedItem: MutableState<CategoryItem?> = rememberSaveable {
            mutableStateOf<CategoryItem?>(null)
        }
        // Forget the selected item once the bottom sheet has been hidden.
        LaunchedEffect(sheetState.currentValue) {
            if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
                selectedItem.value = null
            }
        }
        uiState.dialogConfiguration?.let { dialogConfiguration ->
            ConfiguredDialog(dialogConfiguration)
        }
        ToolbarScreen(
            title = categoryUIMapper.map(category).title,
            actions = toolbarActions(uiState.toolbarItems) { action -> model.onToolbarAction(action) },
            horizontalAlignment = Alignment.CenterHorizontally,
            onBackClick = { navController.navigateUp() },
        ) {
            CategoryItemsList(
                category = category,
                categoryItems = uiState.items,
                mapper = categoryItemsMapper,
                onEventAction = { event -> model.onEvent(event, destinationsNavigator) },
            )
        }
        // The sheet is composed only while an item is selected. Its dismiss callback starts the
        // hide animation and clears the selection.
        selectedItem.value?.let { item ->
            CategoryItemSheet(item, category, sheetState, model) {
                coroutineScope.launch { sheetState.hide() }
                selectedItem.value = null
            }
        }
        // The indicator is emitted after the list and sheet, on top of the screen content and not
        // in place of it.
        if (uiState.isLoading) {
            LoadingIndicator()
        }
    }

    @Composable
    @JvmStatic
    fun AppButton(
        text: String,
        modifier: Modifier = Modifier,
        height: Dp = 48.dp,
        enabled: Boolean = true,
        textWeight: TextWeight = TextWeight.BOLD,
        singleLine: Boolean = true,
        @DimenRes cornerRadius: Int = R.dimen.dp_16,
        @DimenRes topPadding: Int = R.dimen.dp_8,
        @DimenRes startPadding: Int = R.dimen.dp_16,
        @DimenRes endPadding: Int = R.dimen.dp_16,
        @DimenRes bottomPadding: Int = R.dimen.dp_16,
        colors: ButtonColors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.primary,
            contentColor = colorResource(com.ironsource.sdk.mediation.R.color.white),
        ),
        onClick: () -> Unit,
    ) {
        // Remembered so the same interaction source survives recomposition; clicks go through it
        // via performClick.
        val interactionSource = remember { MutableInteractionSource() }
        val shape = RoundedCornerShape(dimensionResource(cornerRadius))
        val top = dimensionResource(topPadding)
        Button(
            onClick = { interactionSource.performClick(onClick) },
            modifier = modifier
                .padding(
                    start = dimensionResource(startPadding),
                    top = top,
                    end = dimensionResource(endPadding),
                    bottom = dimensionResource(bottomPadding),
                )
                .fillMaxWidth()
                .height(height),
            enabled = enabled,
            shape = shape,
            colors = colors,
        ) {
            ButtonLabel(singleLine, text, textWeight)
        }
    }

    lateinit var defaultConfig: WhitePoint

    lateinit var floatTable: FloatArray

    lateinit var defaultMapping: m_2

    lateinit var emojiConfig: t_2

    @JvmStatic
    fun drawDivider(divider: DividerStyle, composer: Composer, changed: Int) {
        val composerImpl = composer as Composer
        composerImpl.startRestartGroup(1760529894)
        val dirty = if ((changed and 0xe) == 0) {
            (if (composerImpl.changed(divider)) 4 else 2) or changed
        } else {
            changed
        }
        // A call with bit 0 set, as in the stored re-run, always fails this test, because bit 0 is
        // in 0xb but not in 2. That call reaches PageContent.
        if ((dirty and 0xb) == 2 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            PageContent(divider, composerImpl, dirty and 0xe)
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            // Passing changed or 1 sets bit 0, which the test above checks.
            scope.updateScope { nextComposer: Composer, _: Int ->
                drawDivider(divider, nextComposer, changed or 1)
            }
        }
    }

    @JvmStatic
    fun rememberSavedState(
        inputs: Array<Any?>,
        saver: androidx.compose.runtime.saveable.Saver<Any?, Any>?,
        init: Function0<Any?>,
        composer: Composer,
        defaults: Int,
    ): Any? {
        val composerImpl = composer as Composer
        composerImpl.startReplaceableGroup(441892779)
        var saverToUse = saver
        // Bit value 2 in defaults means the saver was omitted, so t1.o_2.a replaces it.
        if ((defaults and 2) != 0) {
            saverToUse = androidx.compose.runtime.saveable.autoSaver<Any?>() as androidx.compose.runtime.saveable.Saver<Any?, Any>
        }
        // The key is P in base 36, for example 1295 becomes "zz".
        val key = composerImpl.compoundKeyHash.toString(36)
        val nonNullSaver = saverToUse as androidx.compose.runtime.saveable.Saver<Any?, Any>
        val registry = composerImpl.consume(androidx.compose.runtime.saveable.LocalSaveableStateRegistry) as androidx.compose.runtime.saveable.SaveableStateRegistry?
        composerImpl.startReplaceableGroup(-492369756)
        var holder = composerImpl.rememberedValue()
        // The holder is created only while J() returns the sentinel. A value restored from the
        // registry takes priority over init.
        if (holder === androidx.compose.runtime.Composer.Empty) {
            val restored = registry?.consumeRestored(key)?.let { nonNullSaver.restore(it) }
            val initialValue = restored ?: init.invoke()
            holder = t1.d_2(nonNullSaver, registry, key, initialValue, inputs)
            composerImpl.updateRememberedValue(holder)
        }
        // T at 85 and 93 is paired with s(false) here and below. Keep the counts matched.
        composerImpl.endReplaceableGroup()
        val savedHolder = holder as t1.d_2
        var value: Any? = null
        // Arrays.equals compares length and each element with equals. Different inputs, or a null
        // stored value, make init run again.
        if (Arrays.equals(inputs, savedHolder.g)) {
            value = savedHolder.f
        }
        if (value == null) {
            value = init.invoke()
        }
        k1.n0_2.e(t1.b_2(savedHolder, nonNullSaver, registry, key, value, inputs), composerImpl)
        composerImpl.endReplaceableGroup()
        return value
    }

    @JvmStatic
    fun drawDropdownMenu(
        selected: ButtonConfiguration,
        list: List<*>,
        expanded: Boolean,
        onExpandedChange: Function1<*, *>,
        onDismissRequest: Function0<*>,
        onItemClick: Function1<*, *>,
        modifier: Modifier?,
        dividerStyle: DividerStyle?,
        rowContent: Function4<*, *, *, *>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val composerImpl = composer as Composer
        composerImpl.startRestartGroup(-1739390971)
        val resolvedModifier = if ((defaults and 0x40) != 0) Modifier.Companion else modifier
        val resolvedDivider = if ((defaults and 0x80) != 0) null else dividerStyle
        val content = y.d_2.v(
            composerImpl, 1533167131,
            androidx.compose.foundation.b_2(
                selected, expanded, onDismissRequest, list, resolvedDivider, onItemClick, rowContent
            )
        )
        // Parameters use three-bit slots, slot i masked by 0xe shl 3*i. Shifting right by 6 moves
        // expanded (0x380) to the first slot (0xe) and onExpandedChange (0x1c00) to 0x70. The
        // modifier slot (0x380000) shifted right by 12 lands on 0x380. 0xc00 puts a fixed value in
        // the content slot.
        val shifted = changed shr 6
        y8.b_2.w(
            expanded, onExpandedChange, resolvedModifier, content, composerImpl,
            (shifted and 0x70) or ((shifted and 0xe) or 0xc00) or ((changed shr 12) and 0x380), 0
        )
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope { nextComposer: Composer, _: Int ->
                drawDropdownMenu(
                    selected, list, expanded, onExpandedChange, onDismissRequest, onItemClick,
                    resolvedModifier, resolvedDivider, rowContent, nextComposer, changed or 1, defaults
                )
            }
        }
    }

    /**
     * Builds the buffering setup for [flow]; a fused flow with an upstream lends its own
     * context, capacity and overflow policy.
     */
    @JvmStatic
    fun buildSharingConfig(flow: Flow, replayCount: Int): t1_2 {
        // Equals max(replayCount, uy.j_2.b) - replayCount, so it is 0 once replayCount reaches
        // uy.j_2.b.
        var bufferCapacity = replayCount.coerceAtLeast(uy.j_2.b) - replayCount
        if (flow is wy.f_2) {
            val upstream = flow.g()
            if (upstream != null) {
                val overflow = flow.d
                val capacity = flow.c
                // Any capacity other than -3, -2 or 0 is taken as is.
                if (capacity != -3 && capacity != -2 && capacity != 0) {
                    bufferCapacity = capacity
                } else if (overflow == BufferOverflow.SUSPEND) {
                    if (capacity == 0) {
                        bufferCapacity = 0
                    }
                } else if (replayCount == 0) {
                    bufferCapacity = 1
                } else {
                    bufferCapacity = 0
                }
                // The upstream replaces the fused flow, and its context flow.b is used.
                return t1_2(bufferCapacity, flow.b, overflow, upstream)
            }
        }
        return t1_2(bufferCapacity, EmptyCoroutineContext, BufferOverflow.SUSPEND, flow)
    }

    @JvmStatic
    fun provideCompositionLocal(
        value: k1.t1_2,
        content: Function2<Composer, Int, Unit>,
        composer: Composer,
        changed: Int,
    ) {
        val composerImpl = composer as Composer
        composerImpl.startRestartGroup(-1350970552)
        val parentScope = composerImpl.currentCompositionLocalMap
        composerImpl.startMovableGroup(201, k1.q_2.b)
        val stored = composerImpl.rememberedValue()
        // The sentinel means nothing is stored yet, so previous is null.
        val previous: State? = if (stored == androidx.compose.runtime.Composer.Empty) null else stored as State
        val local = value.a as k1.x_2
        val newState = local.a(previous, value.b)
        // != uses equals, so an equal new state is not written back.
        val stateChanged = newState != previous
        if (stateChanged) {
            composerImpl.updateRememberedValue(newState)
        }
        val providers: CompositionLocalMap
        val invalid: Boolean
        // With O set, providers are always rebuilt from parentScope and invalid is false.
        if (composerImpl.inserting) {
            providers = (parentScope as s1.s_2).c(local, newState)
            composerImpl.I = true
            invalid = false
        } else {
            val reader = composerImpl.F
            val current = reader.b(reader.g, reader.b) as CompositionLocalMap
            providers = if (!composerImpl.skipping || stateChanged) {
                // A value with c false keeps a provider already in parentScope. A value with c
                // true always replaces it.
                if (!value.c) {
                    // A value that may not override keeps the one already provided.
                    if (parentScope.containsKey(local)) {
                        current
                    } else {
                        (parentScope as s1.s_2).c(local, newState)
                    }
                } else {
                    (parentScope as s1.s_2).c(local, newState)
                }
            } else {
                current
            }
            // Providers count as changed only by identity or when x is set.
            invalid = composerImpl.x || current !== providers
        }
        if (invalid && !composerImpl.inserting) {
            composerImpl.H(providers)
        }
        // The old v is pushed before content and popped after it. Nested calls therefore restore
        // it in order for their siblings.
        val previousInvalid = if (composerImpl.v) 1 else 0
        val invalidStack = composerImpl.w
        invalidStack.b(previousInvalid)
        composerImpl.v = invalid
        composerImpl.J = providers
        composerImpl.P(202, k1.q_2.c, providers, 0)
        // The content slot (0x70) moves to the first slot. For example changed 0x20 becomes 0x4.
        content.invoke(composerImpl, (changed shr 3) and 0xe)
        composerImpl.endReplaceableGroup()
        composerImpl.endReplaceableGroup()
        composerImpl.v = invalidStack.a() != 0
        // J is cleared once content has run.
        composerImpl.J = null
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope { nextComposer: Composer, _: Int ->
                provideCompositionLocal(value, content, nextComposer, changed or 1)
            }
        }
    }

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var e: SharedDefaults

    lateinit var analyzingUiState: AnalyzingUiState

    // Runs the block without dispatching and returns its result, or COROUTINE_SUSPENDED
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun callSuspending(
        coroutine: ScopeCoroutine,
        receiver: ScopeCoroutine,
        function: Function2<*, *, *>
    ): Any? {
        // A thrown exception becomes a FailedResult, so it goes through makeCompletingOnce like
        // any other result instead of escaping before the coroutine state is updated.
        val result: Any? = try {
            (function as Function2<ScopeCoroutine, ScopeCoroutine, Any?>).invoke(receiver, coroutine)
        } catch (e: Throwable) {
            FailedResult(false, e)
        }
        // A suspended block completes later through its continuation, so the coroutine must not be
        // completed here.
        if (result === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        val state = coroutine.makeCompletingOnce(result)
        // The coroutine is still waiting for its children, so the caller also sees a suspension.
        if (state === CoroutineHelper.completingWaitingChildren) {
            return COROUTINE_SUSPENDED
        }
        if (state is FailedResult) {
            // The failure is rethrown only after completion has been recorded on the coroutine.
            throw state.cause
        }
        return CoroutineHelper.unboxState(state)
    }

    @JvmStatic
    fun customDialogContent(
        resultNavigator: ResultNavigator,
        customDialogData: CustomDialogData,
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = composer as Composer
        composerImpl.startRestartGroup(-1800261764)
        val modifierCompanion = ModifierCompanion.INSTANCE
        val boxModifier = androidx.compose.foundation.layout.a_2.m(
            androidx.compose.foundation.a_2.g(
                androidx.compose.ui.draw.a_2.b(
                    e_2.w(
                        e_2.g(
                            androidx.compose.foundation.layout.a_2.o(
                                modifierCompanion,
                                AppTheme.dimens(composerImpl).dialogPadding,
                                0.0f,
                                2
                            )
                        )
                    ),
                    CornerShape.rounded(AppTheme.shapes(composerImpl).dialogCorner)
                ),
                ComposeResources.colorResource(com.ironsource.sdk.mediation.R.color.white, composerImpl)
            ),
            AppTheme.dimens(composerImpl).dialogPadding
        )
        val boxAlignment = ViewUtilsBase.boxAlignment
        composerImpl.startReplaceableGroup(733328855)
        val boxMeasurePolicy = BoxMeasurePolicy.create(boxAlignment, false, composerImpl)
        composerImpl.startReplaceableGroup(-1323940314)
        val boxKeyHash = composerImpl.compoundKeyHash
        val boxLocalMap = composerImpl.currentCompositionLocalMap
        val nodeFactory = LayoutNodeConstants.nodeFactory
        val boxContent = androidx.compose.ui.layout.a_2.i(boxModifier)
        // Checked once and reused for every node this dialog creates.
        val validApplier = composerImpl.applier is ApplierNode
        if (!validApplier) {
            ViewFinder.invalidApplier()
            throw NullPointerException()
        }
        composerImpl.startNode()
        // On first composition a new layout node is created; afterwards the node at this position
        // is reused, so nodes must be emitted in the same order every time.
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = LayoutNodeConstants.setMeasurePolicy
        ComposeHelpers.set(composerImpl, boxMeasurePolicy, setMeasurePolicy)
        val setCompositionLocalMap = LayoutNodeConstants.setCompositionLocalMap
        ComposeHelpers.set(composerImpl, boxLocalMap, setCompositionLocalMap)
        val setCompositeKeyHash = LayoutNodeConstants.setCompositeKeyHash
        // The key hash is written only on insertion or when the stored value differs.
        if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
            HashUtils.updateCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setCompositeKeyHash)
        }
        kotlin.reflect.jvm.internal.impl.types.a_2.F(composerImpl, boxContent, composerImpl, 0, 2058660585)

        val columnAlignment = ViewUtilsBase.dialogColumnAlignment
        composerImpl.startReplaceableGroup(-483455358)
        val columnMeasurePolicy =
            ColumnMeasurePolicy.create(ArrangementPresets.columnArrangement, columnAlignment, composerImpl)
        composerImpl.startReplaceableGroup(-1323940314)
        val columnKeyHash = composerImpl.compoundKeyHash
        val columnLocalMap = composerImpl.currentCompositionLocalMap
        val columnContent = androidx.compose.ui.layout.a_2.i(modifierCompanion)
        if (!validApplier) {
            ViewFinder.invalidApplier()
            throw NullPointerException()
        }
        composerImpl.startNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        ComposeHelpers.set(composerImpl, columnMeasurePolicy, setMeasurePolicy)
        ComposeHelpers.set(composerImpl, columnLocalMap, setCompositionLocalMap)
        if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
            HashUtils.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setCompositeKeyHash)
        }
        kotlin.reflect.jvm.internal.impl.types.a_2.F(composerImpl, columnContent, composerImpl, 0, 2058660585)
        composerImpl.startReplaceableGroup(-1432468401)
        MediumVerticalSpacer(composerImpl, 0)
        val iconModifier = e_2.p(modifierCompanion, 72)
        androidx.compose.foundation.a_2.c(
            PainterResources.painterResource(R.drawable.ic_warning_red, composerImpl, 0),
            null,
            iconModifier,
            null,
            null,
            0.0f,
            null,
            composerImpl,
            432,
            120
        )
        MediumVerticalSpacer(composerImpl, 0)
        val title = customDialogData.title
        // The group is opened even when title is null, so the slot layout is the same whether or
        // not a title is shown.
        composerImpl.startReplaceableGroup(-591246008)
        if (title != null) {
            val titleStyle = AppTextStyles.title
            FlowUtils.titleText(
                0, 0, 0, 0, 217, AppTheme.colors(composerImpl).titleColor, 0L, composerImpl, null, titleStyle, title
            )
        }
        composerImpl.endReplaceableGroup()
        MediumVerticalSpacer(composerImpl, 0)
        composerImpl.startReplaceableGroup(-591245718)
        val message = customDialogData.message
        if (message != null) {
            FlowUtils.bodyText(
                null, message, AppTheme.colors(composerImpl).bodyColor, null, 0L, 3, 0, 0, null, 0, composerImpl, 0, 985
            )
        }
        composerImpl.endReplaceableGroup()
        Space24Modified(null, composerImpl, 0, 1)

        val rowArrangement = ArrangementPresets.rowArrangement
        composerImpl.startReplaceableGroup(693286680)
        val rowMeasurePolicy = RowMeasurePolicy.create(rowArrangement, ViewUtilsBase.rowAlignment, composerImpl)
        composerImpl.startReplaceableGroup(-1323940314)
        val rowKeyHash = composerImpl.compoundKeyHash
        val rowLocalMap = composerImpl.currentCompositionLocalMap
        val rowContent = androidx.compose.ui.layout.a_2.i(modifierCompanion)
        if (!validApplier) {
            ViewFinder.invalidApplier()
            throw NullPointerException()
        }
        composerImpl.startNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        ComposeHelpers.set(composerImpl, rowMeasurePolicy, setMeasurePolicy)
        ComposeHelpers.set(composerImpl, rowLocalMap, setCompositionLocalMap)
        if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
            HashUtils.updateCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setCompositeKeyHash)
        }
        kotlin.reflect.jvm.internal.impl.types.a_2.F(composerImpl, rowContent, composerImpl, 0, 2058660585)
        val rowScope = RowScopeImpl.INSTANCE
        composerImpl.startReplaceableGroup(152724122)
        val leftButtonText = customDialogData.leftButtonText
        // Both buttons are optional. When both are present, each gets weight 1 and they split the
        // row evenly.
        if (leftButtonText != null) {
            ComposeHelpers.textButton(
                RowScopeModifiers.weight(rowScope, modifierCompanion, 1.0f),
                leftButtonText,
                ComposeResources.colorResource(R.color.blue, composerImpl),
                null,
                null,
                NavigatorAction(resultNavigator, 18),
                composerImpl,
                0,
                24
            )
        }
        composerImpl.endReplaceableGroup()
        MediumHorizontalSpacer(composerImpl, 0)
        composerImpl.startReplaceableGroup(-591244843)
        val rightButtonText = customDialogData.rightButtonText
        if (rightButtonText != null) {
            ComposeHelpers.colorButton(
                RowScopeModifiers.weight(rowScope, modifierCompanion, 1.0f),
                ComposeResources.colorResource(R.color.red, composerImpl),
                0L,
                0L,
                0L,
                false,
                rightButtonText,
                0,
                null,
                0L,
                null,
                null,
                false,
                NavigatorAction(resultNavigator, 19),
                composerImpl,
                0,
                0,
                8124
            )
        }
        // The end calls from here on must close the row, column and box groups in reverse order of
        // their starts.
        HashUtils.endGroups(composerImpl, false, false, true, false)
        composerImpl.endReplaceableGroup()
        SmallVerticalSpacer(composerImpl, 0)
        HashUtils.endGroups(composerImpl, false, false, true, false)
        HashUtils.endGroups(composerImpl, false, false, true, false)
        composerImpl.endReplaceableGroup()
        val endRestartGroup = composerImpl.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.block = DialogContentLambda(resultNavigator, customDialogData, changed, 0)
        }
    }

    @JvmStatic
    fun Json.encodeToWriter(writer: JsonWriter, serializer: SerializationStrategy<Any?>, value: Any?) {
        // The top-level value is always encoded starting in object mode.
        val mode = WriteMode.OBJ
        // One cache slot per WriteMode value.
        val modeReuseCache = arrayOfNulls<ModeCache>(WriteMode.values().size)
        val output = if (configuration.prettyPrint) PrettyStreamWriter(writer, this) else StreamWriter(writer)
        EncoderContext(output, this, mode, modeReuseCache).encodeSerializableValue(serializer, value)
    }

    @JvmStatic
    fun showActivityContent(
        onBack: Function0<Unit>?,
        activity: Activity?,
        content: Function3<ColumnScope2, Composer, Int, Unit>,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        val composerImpl = composer as Composer
        composerImpl.startRestartGroup(-401323537)
        // Bit 1 of defaults marks onBack as omitted, bit 2 marks activity and bit 4 marks content.
        val onBackDefault = defaults and 1
        var dirty: Int
        var onBackValue: Function0<Unit>?
        if (onBackDefault != 0) {
            dirty = changed or 6
            onBackValue = onBack
        } else if ((changed and 0xe) == 0) {
            onBackValue = onBack
            // 4 means onBack changed since the last composition, 2 means it did not.
            dirty = (if (composerImpl.changed(onBack)) 4 else 2) or changed
        } else {
            onBackValue = onBack
            dirty = changed
        }
        val activityDefault = defaults and 2
        if (activityDefault != 0) {
            dirty = dirty or 0x10
        }
        if ((defaults and 4) != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composerImpl.changed(content)) 256 else 128)
        }
        val activityValue: Activity?
        if (activityDefault == 2 && (dirty and 0x2db) == 146 && composerImpl.skipping()) {
            composerImpl.skipToGroupEnd()
            activityValue = activity
        } else {
            composerImpl.startDefaults()
            // When bit 0 of changed is set and the defaults are still valid, the already-resolved
            // values are kept and the default expressions are not run again.
            if ((changed and 1) != 0 && !composerImpl.defaultsInvalid()) {
                composerImpl.skipToGroupEnd()
                if (activityDefault != 0) {
                    // Clears the activity slot (bits 4 to 6) so the resolved activity is not
                    // compared as a caller-supplied argument.
                    dirty = dirty and 0x70.inv()
                }
                activityValue = activity
            } else {
                if (onBackDefault != 0) {
                    onBackValue = null
                }
                if (activityDefault != 0) {
                    // Without an explicit activity the one from the composition is used
                    activityValue = composerImpl.consume(androidx.compose.ui.platform.a1_2.b) as Activity
                    dirty = dirty and 0x70.inv()
                } else {
                    activityValue = activity
                }
            }
            composerImpl.endDefaults()
            val spacing = getCardSpacing(composerImpl)
            val start = (spacing.component1() as Dp).value
            val end = (spacing.component2() as Dp).value
            composerImpl.startReplaceableGroup(-483455358)
            val modifierCompanion = ModifierCompanion.INSTANCE
            val arrangement = ArrangementPresets.columnArrangement
            val alignment = ViewUtilsBase.columnAlignment
            val measurePolicy = ColumnMeasurePolicy.create(arrangement, alignment, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val keyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap
            val nodeFactory = LayoutNodeConstants.nodeFactory
            val materialized = androidx.compose.ui.layout.a_2.i(modifierCompanion)
            val validApplier = composerImpl.applier is ApplierNode
            if (!validApplier) {
                ViewFinder.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.startNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = LayoutNodeConstants.setMeasurePolicy
            ComposeHelpers.set(composerImpl, measurePolicy, setMeasurePolicy)
            val setCompositionLocalMap = LayoutNodeConstants.setCompositionLocalMap
            ComposeHelpers.set(composerImpl, localMap, setCompositionLocalMap)
            val setCompositeKeyHash = LayoutNodeConstants.setCompositeKeyHash
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                HashUtils.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setCompositeKeyHash)
            }
            HashUtils.invokeMaterialized(0, materialized, ContentCompositionHost(composerImpl), composerImpl, 2058660585)
            val columnScope = ColumnScope2.INSTANCE
            SystemBars.statusBarSpacer(false, composerImpl, 0, 1)
            ComposeHelpers.header(
                columnScope,
                onBackValue,
                activityValue,
                composerImpl,
                ((dirty shl 3) and 0x70) or 0x206,
                0
            )
            // The same value is passed twice to PaddingModifier. For example, start = 16 and end =
            // 24 gives 8 for both.
            val padding = end - start
            val paddedModifier = ComposeHelpers.applyPadding(modifierCompanion, PaddingModifier(padding, padding))
            composerImpl.startReplaceableGroup(-483455358)
            val innerMeasurePolicy = ColumnMeasurePolicy.create(arrangement, alignment, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val innerKeyHash = composerImpl.compoundKeyHash
            val innerLocalMap = composerImpl.currentCompositionLocalMap
            val innerMaterialized = androidx.compose.ui.layout.a_2.i(paddedModifier)
            if (!validApplier) {
                ViewFinder.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.startNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            ComposeHelpers.set(composerImpl, innerMeasurePolicy, setMeasurePolicy)
            ComposeHelpers.set(composerImpl, innerLocalMap, setCompositionLocalMap)
            if (composerImpl.inserting || composerImpl.rememberedValue() != innerKeyHash) {
                HashUtils.updateCompositeKeyHash(innerKeyHash, composerImpl, innerKeyHash, setCompositeKeyHash)
            }
            HashUtils.invokeMaterialized(
                0,
                innerMaterialized,
                ContentCompositionHost(composerImpl),
                composerImpl,
                2058660585
            )
            // Moves content's flags from bits 7 to 9 into bits 4 to 6. The 6 fills the first slot,
            // for columnScope. For example, dirty = 0x100 gives 0x20 or 6 = 0x26.
            content.invoke(columnScope, composerImpl, ((dirty shr 3) and 0x70) or 6)
            // These ends close, in reverse order, the groups and nodes opened for the inner and
            // outer columns; their order must mirror the starts.
            composerImpl.endReplaceableGroup()
            composerImpl.endNode()
            HashUtils.endGroups(composerImpl, false, false, false, true)
            composerImpl.endReplaceableGroup()
            composerImpl.endReplaceableGroup()
        }
        val endRestartGroup = composerImpl.endRestartGroup()
        if (endRestartGroup != null) {
            // Recomposition calls this function again with the original changed and defaults, so
            // the defaults are resolved again.
            endRestartGroup.block = ScreenComposable(onBackValue, activityValue, content, changed, defaults, 26)
        }
    }

/**
 * The default casts the local context to Activity, so calling this from a context that is not an
 * Activity throws ClassCastException unless an activity is passed in.
 */
@Composable
internal fun showTitledPanel(
    modifier: Modifier = Modifier,
    title: String,
    searchState: Search? = null,
    activity: Activity = LocalContext.current as Activity,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    onBack: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    val (topPadding, bottomPadding) = showScreenDimensions()
    // The same difference is used for both insets, e.g. bottom 48 and top 24 give 24. It goes
    // negative when the top padding is larger.
    val insetDifference = bottomPadding - topPadding
    Column(Modifier.background(colorResource(R.color.background))) {
        TopBarSpacer()
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            BackButton(onBack, activity)
            HeaderSpacer(false)
            showHeader(title, searchState)
        }
        // The caller's modifier applies only to this inner column, not to the background column or
        // the header row.
        Column(
            modifier.contentInsets(ContentInsets(insetDifference, insetDifference)),
            verticalArrangement = verticalArrangement,
            horizontalAlignment = horizontalAlignment
        ) {
            content()
        }
    }
}

/**
 * The element takes positional arguments in its own order, with fontFamilyResolver third, which
 * differs from this function's parameter order. Keep the two aligned when editing.
 */
fun Modifier.annotatedTextModifier(
    text: AnnotatedString,
    style: TextStyle,
    onTextLayout: ((TextLayoutResult) -> Unit)?,
    overflow: TextOverflow,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    fontFamilyResolver: FontFamily.Resolver,
    placeholders: List<AnnotatedString.Range<Placeholder>>?,
    onPlaceholderLayout: ((List<Rect?>) -> Unit)?,
    color: ColorProducer?,
): Modifier = this.then(Modifier).then(
    TextAnnotatedStringElement(
        text,
        style,
        fontFamilyResolver,
        onTextLayout,
        overflow,
        softWrap,
        maxLines,
        minLines,
        placeholders,
        onPlaceholderLayout,
        color
    )
)

@Composable
fun showSortOptions(
    state: DataUsageState, usageList: List<AppUsageEntry>, onEvent: (SortOrder) -> Unit,
) {
    // The list state is hoisted here so the effect below can reset the scroll position of the
    // LazyColumn that uses it.
    val listState = rememberLazyListState()
    // Jump back to the top whenever the sort order changes
    LaunchedEffect(state.selectedSort) {
        // This also runs on first composition, where scrolling to item 0 does nothing visible.
        listState.scrollToItem(0)
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(Material3Theme.colorScheme.primary.copy(alpha = 0.1f))
            .padding(2.dp)
    ) {
        val usageLabel = stringResource(R.string.sort_by_usage)
        val sort = state.selectedSort
        // The flag is true for each option that is not the current sort.
        showOptionPanel(
            usageLabel,
            sort != SortOrder.SORT_BY_USE
        ) { onEvent(SortOrder.SORT_BY_USE) }
        showOptionPanel(
            stringResource(R.string.sort_by_size),
            sort != SortOrder.SORT_BY_SIZE
        ) { onEvent(SortOrder.SORT_BY_SIZE) }
    }
    LazyColumn(
        state = listState,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(usageList) { usage -> showNetworkUsage(usage) }
    }
}

@Composable
fun showNetworkUsage(networkUsage: AppUsageEntry) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .clip(RoundedCornerShape(10.dp))
            .border(1.dp, colorResource(R.color.blue_opt_50), RoundedCornerShape(10.dp))
            .background(colorResource(com.ironsource.sdk.mediation.R.color.white))
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppIcon(Modifier.size(30.dp), networkUsage.icon)
        SmallHorizontalSpacer()
        // Weight 1 gives the name all width left over after the icon and usage text, so a long
        // name is cut to one ellipsized line instead of pushing the usage off the row.
        AppText(
            modifier = Modifier.weight(1f),
            text = networkUsage.name,
            color = colorResource(com.ironsource.sdk.mediation.R.color.black),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        AppText(
            text = networkUsage.usage,
            fontFamily = FontsAppFonts.detail
        )
    }
}


    /**
     * Passes the exception to every registered handler, then to the current thread's
     * uncaught exception handler.
     */
    fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
        for (handler in CoroutineExceptionHandlers.handlers) {
            try {
                handler.handleException(context, exception)
            } catch (handlerException: Throwable) {
                // If a handler rethrows the same exception, report it unchanged. Otherwise wrap
                // the handler's failure and attach the original as suppressed, so neither is lost.
                val reported = if (exception === handlerException) {
                    exception
                } else {
                    RuntimeException("Exception while trying to handle coroutine exception", handlerException).also {
                        it.addSuppressed(exception)
                    }
                }
                val thread = Thread.currentThread()
                // The loop then moves on, so one failing handler does not stop the handlers after
                // it.
                thread.uncaughtExceptionHandler.uncaughtException(thread, reported)
            }
        }
        // addSuppressed can itself throw. Failing to attach the context must not stop the final
        // report below.
        try {
            exception.addSuppressed(CoroutineContextException(context))
        } catch (ignored: Throwable) {
        }
        val thread = Thread.currentThread()
        // The exception always reaches the current thread's handler, whether or not any registered
        // handler ran.
        thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
    }

    fun setupNotificationDelegation(context: Context) {
        val sharedPreferences = ContextUtils.getPreferences(context)
        val isNotificationDelegationInitialized = sharedPreferences.getBoolean("proxy_notification_initialized", false)
        // Once the preference records initialization, no further work is done.
        if (isNotificationDelegationInitialized) {
            return
        }
        val notificationDelegationExecutor = TaskExecutor(19)
        var shouldUseDirectBootAwareStorage: Boolean
        try {
            val applicationContext = context.applicationContext;
            val applicationInfo: ApplicationInfo? = applicationContext.packageManager?.getApplicationInfo(applicationContext.packageName, PackageManager.GET_META_DATA)
            // If the metadata key is missing or the package lookup fails, the flag defaults to
            // true.
            if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                shouldUseDirectBootAwareStorage = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
            } else {
                shouldUseDirectBootAwareStorage = true
            }
        } catch (e: PackageManager.NameNotFoundException) {
            shouldUseDirectBootAwareStorage = true
        }
        // Below Android Q nothing is scheduled. From Q on, the work runs on the executor and
        // completes the task source.
        if (!PlatformVersion.isAtLeastQ()) {
            Tasks.forResult<Void?>(null)
        } else {
            val taskCompletionSource = TaskCompletionSource<Void?>()
            notificationDelegationExecutor.execute(BookmarkRepository(context, shouldUseDirectBootAwareStorage, taskCompletionSource, 3))
            taskCompletionSource.getTask()
        }
    }

        @JvmStatic
        fun navigateTo(navigator: DestinationsNavigator, destination: wh.f_2) {
            val route = destination.a.a()
            // When destination.b is set, navigator.a.x() runs before navigating to the route.
            if (destination.b) {
                (navigator as xw.c_2).a.x()
            }
            (navigator as xw.c_2).a(route, false, rm.h_2.s)
        }

        @JvmStatic
        fun navigateBack(resultNavigator: yw.d_2) {
            (resultNavigator as yw.h_2).a.w()
        }

        @JvmStatic
        fun navigateBackWithResult(resultNavigator: yw.d_2, result: Any?) {
            val navigator = resultNavigator as yw.h_2
            val previousEntry: androidx.navigation.o_2? = navigator.a.n()
            // Result and the false canceled flag go into the previous entry's saved state before
            // popping; with no previous entry or no saved state the screen still pops, with no
            // result.
            if (previousEntry != null) {
                val savedState: l1_2? = previousEntry.b()
                if (savedState != null) {
                    val canceledKey = navigator.c
                    savedState.e(false, canceledKey)
                    savedState.e(result, navigator.b)
                }
            }
            navigateBack(navigator)
        }

    @JvmStatic
    fun rememberDerivedState(calculation: Function0<Any?>): k1.m0_2 {
        h_2.v0()
        return k1.m0_2(k1.r3.a, calculation)
    }

    @JvmStatic
    fun wrap(source: t.a_2): y.m_2 {
        return y.m_2(source)
    }

/**
 * View.autofillId exists only from API 26 (O), so older devices get null.
 */
internal fun View.toAutofillWrapper(): AutofillWrapper? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        AutofillWrapper(autofillId)
    } else null

    @JvmStatic
    fun showTextModel(
        textModel: ButtonConfiguration,
        modifier: Modifier?,
        textAlign: Int,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val composerImpl = composer as Composer
        composerImpl.startRestartGroup(354429475)
        var dirty = if ((defaults and 1) != 0) {
            changed or 6
        } else if ((changed and 0xe) == 0) {
            (if (composerImpl.changed(textModel)) 4 else 2) or changed
        } else {
            changed
        }
        val modifierDefault = defaults and 2
        var resolvedModifier = modifier
        if (modifierDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.changed(modifier)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if ((defaults and 4) == 0 && composerImpl.changed(textAlign)) 256 else 128)
        }
        var align = textAlign
        // Bit 0 is in 0x2db but clear in 146, so a re-run with changed or 1 always reaches the
        // drawing code.
        if ((dirty and 0x2db) == 146 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            composerImpl.startDefaults()
            // Passed values are kept as they are. A defaulted textAlign still has its slot
            // cleared, so the callee gets no stale flag for it.
            if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                composerImpl.skipToGroupEnd()
                if ((defaults and 4) != 0) {
                    dirty = dirty and 0x380.inv()
                }
            } else {
                resolvedModifier = if (modifierDefault != 0) Modifier.Companion else resolvedModifier
                if ((defaults and 4) != 0) {
                    dirty = dirty and 0x380.inv()
                    // A defaulted textAlign becomes 5. The stored re-run passes defaults again, so
                    // it resolves to the same value.
                    align = 5
                }
            }
            composerImpl.endDefaults()
            val content = textModel.content
            if (content is HighlightedText) {
                composerImpl.startReplaceableGroup(1497766571)
                val fullText = content.text
                val highlight = content.highlight
                // An empty highlight gives a zero-length span at index 0.
                val start = fullText.indexOf(highlight)
                // The highlighted part is drawn with its own font weight.
                val spans = listOf(
                    y2.e_2(
                        y2.a0_2(
                            0L, 0L, FontWeight.Bold, null, null, null, null, 0L,
                            null, null, null, 0L, null, null, 65531
                        ),
                        start, highlight.length + start
                    )
                )
                val annotated = AnnotatedString(fullText, spans, 4)
                val style = TextFormatting.textStyleOf(textModel, composerImpl)
                val maxLines = textModel.maxLines
                val overflow = textModel.overflow
                // Shifting left by 3 moves modifier from 0x70 to 0x380 and textAlign from 0x380 to
                // 0x1c00, to match the callee's order. The text and style slots are left at zero.
                val shifted = dirty shl 3
                drawAnnotatedText(
                    annotated, style, resolvedModifier, align, maxLines, overflow, composerImpl,
                    (shifted and 0x380) or (shifted and 0x1c00), 0
                )
                composerImpl.endReplaceableGroup()
            } else if (content is PlainText || content is ResourceText) {
                composerImpl.startReplaceableGroup(1497767428)
                val text = TextFormatting.resolveText(content, composerImpl)
                val style = TextFormatting.textStyleOf(textModel, composerImpl)
                val maxLines = textModel.maxLines
                val overflow = textModel.overflow
                val shifted = dirty shl 3
                drawText(
                    text, style, resolvedModifier, align, maxLines, overflow, composerImpl,
                    (shifted and 0x380) or (shifted and 0x1c00), 0
                )
                composerImpl.endReplaceableGroup()
            } else {
                // Other content types draw nothing but still call T and s(false), keeping the same
                // pairing as the two drawing branches.
                composerImpl.startReplaceableGroup(1497767742)
                composerImpl.endReplaceableGroup()
            }
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope { nextComposer: Composer, _: Int ->
                showTextModel(textModel, resolvedModifier, align, nextComposer, changed or 1, defaults)
            }
        }
    }

