package app.ui.helpers

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.view.Surface
import android.view.View
import androidx.appcompat.widget.g4_2
import androidx.appcompat.widget.i4_2
import androidx.compose.foundation.layout.e_2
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
import com.zalrozo.bookmarks.ui.ui.screens.common.dialog.CustomDialogData
import com.zalrozo.common.ui.screen.activities.internal.WebViewActivity
import com.brabedor.datatransferapp.filesharing.R
import compat.ComposeResources
import composeutil.ViewFinder
import composition.ApplierNode
import composition.Composer
import composition.ComposerImpl
import composition.ComposerKeys
import composition.ContentCompositionHost
import composition.PersistentCompositionLocalMap
import composition.ProvidedValue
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
import navresult.ResultNavigator
import node.LayoutNodeConstants
import painter.PainterResources
import persistent.PersistentMap
import rowscope.RowScopeModifiers
import scopes.ScopeCoroutine
import serialization.SerializationStrategy
import shapes.CornerShape
import state.AnalyzingUiState
import systembars.SystemBars
import theme.AppTheme
import tint.DrawableTint
import typography.AppTextStyles
import ui.dialog.DialogContentLambda
import units.Dp
import utils.FlowUtils

object UiHelpers {

    /**
     * Volatile so a handler set on one thread is seen by the others; it is null until assigned.
     */
    @Volatile
    @JvmField
    var mainHandler: Handler? = null

    @JvmField
    var flags: Int = 0

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var e: SharedDefaults

    lateinit var analyzingUiState: AnalyzingUiState

    @JvmStatic
    fun tintDrawable(drawable: Drawable?, colorStateList: ColorStateList?, mode: PorterDuff.Mode?): Drawable? {
        val preMarshmallow = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
        // A null drawable gives null whatever the tint arguments are.
        return drawable?.let {
            if (colorStateList != null) {
                FlowUtils.wrap(it).mutate().apply {
                    // A null mode leaves the tint mode unchanged.
                    mode?.let { pm -> DrawableTint.setTintMode(this, pm) }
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

    @JvmStatic
    fun View.setTooltip(tooltip: CharSequence?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            g4_2.a(this, tooltip)
        } else {
            // Before API 26 the tooltip is driven by the compat handler
            val pendingHandler = i4_2.m
            // Both checks compare by identity with this view, so tooltip state held for another
            // view is left alone.
            if (pendingHandler != null && pendingHandler.b === this) {
                i4_2.b(null)
            }
            // TextUtils.isEmpty treats null and "" alike. Either leaves the view with no
            // long-click or hover listener and not long-clickable.
            if (TextUtils.isEmpty(tooltip)) {
                val activeHandler = i4_2.n
                if (activeHandler != null && activeHandler.b === this) {
                    activeHandler.a()
                }
                setOnLongClickListener(null)
                isLongClickable = false
                setOnHoverListener(null)
            } else {
                i4_2(this, tooltip)
            }
        }
    }

    @JvmStatic
    fun provideLocals(
        values: Array<out ProvidedValue<*>>,
        content: Function2<Composer, Int, Unit>,
        composer: Composer,
        changed: Int
    ) {
        val scope = composer as ComposerImpl
        scope.startRestartGroup(-1390796515)
        val parentScope = scope.currentCompositionLocalScope()
        scope.startGroup(201, ComposerKeys.providerKey)
        val currentProviders: PersistentCompositionLocalMap
        val invalid: Boolean
        if (scope.inserting) {
            currentProviders = scope.updateProviderMapGroup(
                parentScope,
                ComposeResources.updateCompositionLocals(values, parentScope, PersistentMap.EMPTY)
            )
            scope.providerUpdatesInitialized = true
            invalid = false
        } else {
            // Slot 0 of the provider group holds the previous merged scope and slot 1 the previous
            // provided values. updateProviderMapGroup must keep that layout or these casts fail.
            val oldScope = scope.reader.groupGet(scope.reader.currentGroup, 0) as PersistentCompositionLocalMap
            val oldValues = scope.reader.groupGet(scope.reader.currentGroup, 1) as PersistentCompositionLocalMap
            val providers = ComposeResources.updateCompositionLocals(values, parentScope, oldValues)
            if (scope.skipping() && !scope.reusing && oldValues == providers) {
                // Nothing changed: skip the group and keep the previous providers
                val nodeCount = scope.groupNodeCount
                // A skipped group still adds its node count, so the parent's node count stays
                // correct.
                scope.groupNodeCount = scope.reader.skipGroup() + nodeCount
                currentProviders = oldScope
                invalid = false
            } else {
                currentProviders = scope.updateProviderMapGroup(parentScope, providers)
                // While reusing, the providers are always treated as invalid, even if the map is
                // equal, so every reader of these locals recomposes.
                invalid = scope.reusing || currentProviders != oldScope
            }
        }
        // Only existing groups record an update; freshly inserted content has no earlier readers
        // to notify.
        if (invalid && !scope.inserting) {
            scope.recordProviderUpdate(currentProviders)
        }
        // The outer invalid flag is pushed here and popped after content runs, so nested providers
        // restore it. The push and the pop must stay paired.
        val previousInvalid = if (scope.providersInvalid) 1 else 0
        val invalidStack = scope.providersInvalidStack
        invalidStack.push(previousInvalid)
        scope.providersInvalid = invalid
        scope.providerCache = currentProviders
        scope.start(202, ComposerKeys.providerValuesKey, currentProviders, 0)
        // The flags for the second parameter, content, sit in bits 4 to 6 of changed; shifting
        // right by 3 and masking with 0xe moves them into the first-parameter slot. For example,
        // changed = 0x30 gives 0x06.
        content.invoke(scope, (changed shr 3) and 0xe)
        // The first end closes the group opened at 202, the second the provider group opened at
        // 201.
        scope.end(false)
        scope.end(false)
        scope.providersInvalid = invalidStack.pop() != 0
        // The cache is cleared so the providers do not stay visible after this call returns.
        scope.providerCache = null
        val endRestartGroup = scope.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.block = DispatchLambda(values, content, changed, 3)
        }
    }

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
        val composerImpl = composer as ComposerImpl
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
        val boxKeyHash = composerImpl.compositeKeyHash
        val boxLocalMap = composerImpl.currentCompositionLocalScope()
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
        val columnKeyHash = composerImpl.compositeKeyHash
        val columnLocalMap = composerImpl.currentCompositionLocalScope()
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
        composerImpl.end(false)
        MediumVerticalSpacer(composerImpl, 0)
        composerImpl.startReplaceableGroup(-591245718)
        val message = customDialogData.message
        if (message != null) {
            FlowUtils.bodyText(
                null, message, AppTheme.colors(composerImpl).bodyColor, null, 0L, 3, 0, 0, null, 0, composerImpl, 0, 985
            )
        }
        composerImpl.end(false)
        Space24Modified(null, composerImpl, 0, 1)

        val rowArrangement = ArrangementPresets.rowArrangement
        composerImpl.startReplaceableGroup(693286680)
        val rowMeasurePolicy = RowMeasurePolicy.create(rowArrangement, ViewUtilsBase.rowAlignment, composerImpl)
        composerImpl.startReplaceableGroup(-1323940314)
        val rowKeyHash = composerImpl.compositeKeyHash
        val rowLocalMap = composerImpl.currentCompositionLocalScope()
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
        composerImpl.end(false)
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
        composerImpl.end(false)
        SmallVerticalSpacer(composerImpl, 0)
        HashUtils.endGroups(composerImpl, false, false, true, false)
        HashUtils.endGroups(composerImpl, false, false, true, false)
        composerImpl.end(false)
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
        val output = if (configuration.encodeDefaults) PrettyStreamWriter(writer, this) else StreamWriter(writer)
        EncoderContext(output, this, mode, modeReuseCache).encodeSerializableValue(serializer, value)
    }

    @JvmStatic
    fun FragmentActivity.openWebView(title: String, url: String) {
        // A blank url throws IllegalArgumentException before any intent is built; title is not
        // checked and may be empty.
        require(url.isNotBlank()) { "$url can't be empty or blank" }
        val intent = Intent(this, WebViewActivity::class.java)
        // These extra keys must match the names the receiving activity reads.
        intent.putExtra("title", title)
        intent.putExtra("web_url", url)
        startActivity(intent)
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
        val composerImpl = composer as ComposerImpl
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
            val keyHash = composerImpl.compositeKeyHash
            val localMap = composerImpl.currentCompositionLocalScope()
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
            val innerKeyHash = composerImpl.compositeKeyHash
            val innerLocalMap = composerImpl.currentCompositionLocalScope()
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
            composerImpl.end(false)
            composerImpl.end(true)
            HashUtils.endGroups(composerImpl, false, false, false, true)
            composerImpl.end(false)
            composerImpl.end(false)
        }
        val endRestartGroup = composerImpl.endRestartGroup()
        if (endRestartGroup != null) {
            // Recomposition calls this function again with the original changed and defaults, so
            // the defaults are resolved again.
            endRestartGroup.block = ScreenComposable(onBackValue, activityValue, content, changed, defaults, 26)
        }
    }

    @JvmStatic
    fun throwUnexpectedElement(expected: String, element: JsonElement) {
        // Always throws. The message names the element's runtime class.
        throw IllegalArgumentException("Element " + element::class + " is not a " + expected)
    }

    @JvmStatic
    fun surfaceRotationToDegrees(surfaceRotation: Int): Int {
        // Only the four Surface rotation constants are accepted; for example, ROTATION_90 gives
        // 90. Any other value throws IllegalArgumentException.
        return when (surfaceRotation) {
            Surface.ROTATION_0 -> 0
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> throw IllegalArgumentException("Unsupported surface rotation: $surfaceRotation")
        }
    }
}
