package app.ui.actions
/*
 * DispatchLambda's members and kinds other than invoke's kinds 15, 16 and 29 (moved unchanged, so that kind 16,
 * the share receiver's waiting state with its connection request or Wi-Fi dialog, builds): the
 * other merged lambdas name classes that are missing; each goes back into DispatchLambda.kt once it
 * compiles.
 */

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.c0_2
import androidx.lifecycle.h0_2
import androidx.lifecycle.i0_2
import androidx.lifecycle.u0_2
import androidx.lifecycle.w0_2

import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel
import com.zalrozo.beam.clone.presentation.transferring.sending.SenderTransferringDataScreenViewModel
import com.zalrozo.beam.clone.presentation.typeselection.TypeSelectionViewModel
import com.zalrozo.beam.clutterfly.presentation.consent.ConsentScreenViewModel
import com.zalrozo.beam.contactscleaner.ui.backuprestore.backupmenu.BackupAndRestoreViewModel
import com.zalrozo.beam.core.data.network.dto.ErrorDto
import com.zalrozo.beam.share.presentation.receiver.waiting_for_sender.WaitingForSenderVM
import com.zalrozo.bookmarks.ui.ui.screens.add_category.AddCategoryViewModel
import com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkScreenViewModel
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import com.zalrozo.common.ui.dialog.RateUsDialogFragment
import com.zalrozo.common.ui.dialog.compose.Action
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import com.zalrozo.common.ui.dialog.compose.MainImageSize
import com.zalrozo.migration.internal.models.SMSModel
import com.zalrozo.migration.model.DataContent
import com.brabedor.datatransferapp.filesharing.R
import com.google.android.gms.internal.mlkit_vision_barcode.zzu
import com.google.android.gms.internal.mlkit_vision_barcode.zzvj

import adapters.JsonParser
import adapters.WorkInfoMapper
import app.addcategory.AddCategoryUiState
import addcategory.CategoryNameError
import addlink.CategorySuggestion
import addlink.LinkUiState
import analytics.AnalyticsTracker
import annotated.AnnotationUtils
import annotated.RichText
import annotated.TextAnnotation
import backupactions.BackupMessage
import backupactions.BackupUiState
import backupactions.NavigateEvent
import backupactions.WorkInfoCollector
import backupitems.CreateBackupItem
import backupitems.ShowBackupsItem
import backupsui.BackupsActions
import backupsui.BackupsState
import barcode.Barcode
import barcodeimpl.BarcodeSource
import categoryui.CategoryItems
import common.CategoryMapper
import composables.ComposableBlock
import dashboard.KeyedListLambda
import dashboard.SelectTypeEvent
import dashboardstate.DashboardUiState
import datatypes.DataTypeItem
import dialogevents.DialogButton
import app.dialogs2.ButtonStyle
import dialogstyle.DialogCategory
import dialogstyle.DialogPriority
import disposal.DisposeLambda
import flowext.FlowExtensions
import flowops.MappedFlow
import flows.FlowAdapters
import geometry.Area
import geometry.Point
import graphics.LayerScopeImpl
import grouplist.GroupedState
import grouplist.HeaderRow
import grouplist.ListRow
import grouplist.SectionHeaders
import launching.Launcher
import app.tiles.LazyScope
import lazylist.LazyScopeImpl
import links.PendingLinkData
import linksheet.SheetMode
import linksheet.SheetState
import listlambdas.ListKeyLambda
import livedata.LiveDataUtils
import material.DragState
import migration.MigrationManager
import migration.SaveItemTask
import prefs.PreferencesStore
import results.Outcome
import result2.Success
import scanner.ScanCallbackHolder
import scanning.FileScanner
import selection.ContextAction
import sending.SendingKeys
import sending.SendingRow
import shared.Functions
import shared.ImageFrame
import speedresults.PingResult
import speedtest.SpeedTestUiState
import sql.SqlUtils
import sqlite.Database
import state.EffectResult
import state.EffectScope
import state.MutableStateValue
import state.StateValue
import support.Extensions
import support.SuspendContinuation
import text.StringUtils
import textutils.Concat
import tracking.EventLogger
import transferitem.StatusHolder
import transferitem.TransferItem
import transfer.TransferStatus
import transfermode.DeviceTarget
import transfermode.LocalMode
import transfermode.RemoteMode
import typeref.TypeRef
import units.PixelOffset
import utils.CommonUtils
import waiting.ConnectionRequestState
import app.receiver.waiting.WaitingAction
import waiting.WaitingDialogState
import app.receiver.waiting.WaitingUiState
import work.StateReaders
import work.WorkManagerHandle
import workdata.ScopeUtils
import workdata.WorkSpecQueryCallable

import java.io.File
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt

// Shared one-argument lambda; [kind] selects which captured behaviour runs.
@Suppress("UNCHECKED_CAST")
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val a0: Any?,
    @JvmField val a1: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Builds kind 15, which stores the content in a0 and the function in a1, so invoking it calls
     * function(content) and ignores its own argument.
     */
    constructor(function: Function1<*, *>, content: DataContent) : this(
        15, a0 = content, a1 = function,
    )

    /**
     * Registers the observer when the effect starts and returns a dispose lambda that holds the
     * same owner and observer, so the registration stays paired with its removal.
     */
    fun disposableEffect(scope: EffectScope): EffectResult {
        when (kind) {
            7 -> {
                val model = a1 as ConsentScreenViewModel
                // Kind 7 creates the observer from the consent view model. The other kinds receive
                // a ready-made lifecycle and observer.
                val observer = androidx.navigation.p_2(model, 3)
                val owner = a0 as i0_2
                owner.lifecycle.a(observer)
                return DisposeLambda(10, owner, observer)
            }
            else -> {
                val lifecycle = a0 as c0_2
                val observer = a1 as h0_2
                lifecycle.a(observer)
                return DisposeLambda(12, lifecycle, observer)
            }
        }
    }

    /**
     * Kind 18 replaces only the category list with the mapped categories from a1. The other kind
     * stores the chosen suggestion and recomputes the suggested category from the current title.
     */
    fun updateUiState(state: LinkUiState): LinkUiState {
        when (kind) {
            18 -> {
                val listAddLinkScreenViewModel = (a0 as AddLinkScreenViewModel).categoryMapper
                val cat = a1 as List<*>
                val newCategories = (listAddLinkScreenViewModel as CategoryMapper).mapCategories(cat)

                return LinkUiState.copyWith(state, null, null, null, false, null, CategoryItems(newCategories), null, false, false, null, 991)
            }
            else -> {
                val suggestion = a0 as CategorySuggestion
                val model = a1 as AddLinkScreenViewModel
                // Reads the view model's current state rather than the incoming state, so the url
                // and title come from the view model.
                val url = (model.uiState().value as LinkUiState).url
                return LinkUiState.copyWith(
                    state,
                    null,
                    null,
                    suggestion,
                    false,
                    null,
                    null,
                    AddLinkScreenViewModel.suggestCategory(model, (model.uiState().value as LinkUiState).title, suggestion),
                    false,
                    false,
                    null,
                    955,
                )
            }
        }
    }

    /**
     * Items are added in display order. For kind 2 that order is the top header, header row,
     * summary row, leading items, primary header, primary items, secondary header, secondary
     * items. Moving a call moves its section on screen.
     */
    fun buildLazyList(scope: LazyScope) {
        when (kind) {
            2 -> {
                CommonUtils.addItem(scope, SectionHeaders.topHeader)
                val state = a0 as GroupedState
                val onSelect = a1 as Function1<*, *>
                val header = HeaderRow(state, onSelect, 0)
                CommonUtils.addItem(scope, ComposableBlock(1879517120, header, true))
                val summary = HeaderRow(state, onSelect, 1)
                CommonUtils.addItem(scope, ComposableBlock(1127967967, summary, true))
                val leading = state.leadingItems
                val leadingCount = leading.size
                val leadingKeys = ListKeyLambda(leading, 9)
                val leadingRow = ListRow(leading, onSelect, 0)
                val leadingContent = ComposableBlock(-1091073711, leadingRow, true)
                val impl = scope as LazyScopeImpl
                // Each section passes its own count and key lambda, so keys stay tied to the list
                // they came from, and an empty list adds no rows.
                impl.items(leadingCount, null, leadingKeys, leadingContent)
                CommonUtils.addItem(impl, SectionHeaders.primaryHeader)
                val primary = state.primaryItems
                val primaryCount = primary.size
                val primaryKeys = ListKeyLambda(primary, 10)
                val primaryRow = ListRow(primary, onSelect, 1)
                impl.items(primaryCount, null, primaryKeys, ComposableBlock(-1091073711, primaryRow, true))
                CommonUtils.addItem(impl, SectionHeaders.secondaryHeader)
                val secondary = state.secondaryItems
                val secondaryCount = secondary.size
                val secondaryKeys = ListKeyLambda(secondary, 11)
                val secondaryRow = ListRow(secondary, onSelect, 2)
                impl.items(secondaryCount, null, secondaryKeys, ComposableBlock(-1091073711, secondaryRow, true))
            }
            5 -> {
                val transferState = a0 as StateValue
                val items = StateReaders.transferState(transferState).items
                val model = a1 as SenderTransferringDataScreenViewModel
                val key = SendingKeys.DEFAULT
                val count = items.size
                val keys = KeyedListLambda(key, items, 3)
                val row = SendingRow(items, transferState, model, 1)
                val content = ComposableBlock(-632812321, row, true)
                (scope as LazyScopeImpl).items(count, null, keys, content)
            }
            else -> {
                val items = (a0 as BackupsState).items
                val actions = a1 as BackupsActions
                val count = items.size
                val keys = ListKeyLambda(items, 29)
                val row = androidx.navigation.compose.n_2(1, items, actions)
                val content = ComposableBlock(-1091073711, row, true)
                (scope as LazyScopeImpl).items(count, null, keys, content)
            }
        }
    }

    override fun invoke(p: Any?): Any? {
        val r = this
        when (r.kind) {
            0 -> {
                val db = p as Database
                r.a0 as DatabaseHook
                db.execute(null)
                throw NullPointerException()
            }
            1 -> {
                val p1 = p as PendingLinkData?
                val response = r.a1 as SuspendContinuation<String?>
                // Every branch resumes the continuation exactly once, with null when there is no
                // link data.
                if (p1 == null) {
                    response.resumeWith(Result.success(null))
                } else {
                    val tracker = r.a0 as AnalyticsTracker
                    val holder = p1.utmHolder
                    // Copies the UTM bundle so that reading it here never touches the holder's
                    // bundle. With no holder, an empty bundle means nothing is logged.
                    val bundle = if (holder == null) Bundle() else Bundle(holder.bundle as Bundle)

                    val campaignFields: Map<String, String> = mapOf(
                        "utm_source" to "source",
                        "utm_medium" to "medium",
                        "utm_campaign" to "campaign",
                    )

                    // Rename the UTM keys and keep only complete entries.
                    val campaignData = kotlin.runCatching {
                        val data = Functions.bundleToMap(bundle)
                        // Keys without a mapping become null and are removed by the filter, along
                        // with null values. For example, utm_source=x and gclid=y become
                        // {source=x}. Any failure during conversion yields an empty map, which
                        // skips the event.
                        data.mapKeys { (key, _) -> campaignFields[key] }
                            .filter { (key, value) -> !key.isNullOrEmpty() && value != null }
                    }.getOrNull()
                        ?: emptyMap()

                    if (campaignData.isNotEmpty()) {
                        tracker.logEvent("campaign_details", campaignData)
                    }

                    // Resume the coroutine with the deepLink.
                    val tempUri = p1.linkData?.c?.let { Uri.parse(it) }
                    // Resolution order is the module query parameter, then the last path segment,
                    // then null. For example, a link ending in /a/b?module=clean resolves to
                    // "clean", and the same link without the parameter resolves to "b".
                    val module = tempUri?.getQueryParameter("module")
                    if (module != null) {
                        response.resumeWith(Result.success(module))
                    } else if (tempUri?.lastPathSegment != null) {
                        response.resumeWith(Result.success(tempUri.lastPathSegment))
                    } else {
                        response.resumeWith(Result.success(null))
                    }
                }
                return Unit
            }
            2 -> {
                r.buildLazyList(p as LazyScope)
                return Unit
            }
            3 -> {
                val event = SelectTypeEvent((r.a0 as DataTypeItem).type)
                (r.a1 as SenderDashboardViewModel).onEvent(event)
                return Unit
            }
            4 -> {
                p as DashboardUiState
                val it = r.a0 as List<*>
                return DashboardUiState.copyWith(
                    p,
                    false,
                    false,
                    it,
                    null,
                    null,
                    null,
                    0L,
                    false,
                    null,
                    null,
                    null,
                    null,
                    false,
                    ((r.a1 as SenderDashboardViewModel).preferences as PreferencesStore).isEnabled(),
                    null,
                    57339,
                )
            }
            5 -> {
                r.buildLazyList(p as LazyScope)
                return Unit
            }
            6 -> {
                p as Outcome
                // Runs the action only for a Success holding true. A failure, or a success holding
                // false, does nothing.
                if (p is Success && (p.value as Boolean)) {
                    (r.a0 as TypeSelectionViewModel).onAction(ContextAction(r.a1 as Context))
                }
                return Unit
            }
            7 -> return r.disposableEffect(p as EffectScope)
            8 -> {
                // The first argument is the integer state from a1. The second is the drag offset
                // rounded to the nearest integer, with halves rounding up, so 12.5f becomes 13.
                val packed = Functions.packOffset(
                    ((r.a1 as StateValue).value as Number).toInt(),
                    ((r.a0 as DragState).offsetState.value as Number).toFloat().roundToInt(),
                )
                return PixelOffset(packed)
            }
            9 -> {
                val it: Float = ((r.a0 as StateValue).value as Number).toFloat()
                val layer = p as LayerScopeImpl
                layer.setScale(it)
                layer.setAlpha(((r.a1 as StateValue).value as Number).toFloat())
                return Unit
            }
            10 -> {
                val model = r.a0 as BackupAndRestoreViewModel
                val context = r.a1 as Context
                if (p is CreateBackupItem) {
                    // A manual backup is enqueued only when at least one contact exists. Otherwise
                    // the user is shown a message.
                    if ((model.currentState() as BackupUiState).contactCount > 0) {
                        EventLogger.log(model.analytics, "user_creates_manual_backup")
                        val uuid = model.backupScheduler.enqueueBackup(true)
                        val workManager = WorkManagerHandle.getInstance(context)
                        val dao = workManager.workDatabase.workSpecDao()
                        val ids = Collections.singletonList(uuid.toString())
                        val builder = StringUtils.newBuilder("SELECT id, state, output, run_attempt_count, generation, required_network_type, requires_charging,requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN (")
                        val size = ids.size
                        // Adds one placeholder per id. With a single id the query ends in "IN
                        // (?)".
                        SqlUtils.appendPlaceholders(builder, size)
                        val query = BoundQuery.acquire(size + 0, builder.append(")").toString())
                        // Query arguments are bound starting at index 1.
                        var index = 1
                        for (id in ids) {
                            if (id == null) {
                                query.bindNull(index)
                            } else {
                                query.bindString(index, id)
                            }
                            index++
                        }
                        // The live data re-runs the query whenever WorkTag, WorkProgress or
                        // workspec changes, so backup progress updates flow to the collector.
                        val liveData = LiveDataUtils.dedupedMappedLiveData(
                            dao.database.invalidationTracker.createLiveData(
                                arrayOf("WorkTag", "WorkProgress", "workspec"),
                                WorkSpecQueryCallable(dao, query, 0),
                            ),
                            WorkInfoMapper(workManager),
                            workManager.taskExecutor,
                        )
                        val flow = FlowAdapters.asFlow(liveData)
                        val mapped = MappedFlow(flow, 4)
                        // Collection runs in the view model's scope and ends when that scope is
                        // cancelled.
                        FlowExtensions.launchIn(FlowExtensions.onEach(WorkInfoCollector(model, null), mapped), ScopeUtils.scopeOf(model))
                    } else {
                        model.showMessage(BackupMessage.NO_CONTACT_FOUND)
                    }
                } else if (p is ShowBackupsItem) {
                    val directions = androidx.navigation.a_2(R.id.action_backupAndRestoreContacsFragment_to_showBackupsListFragment)
                    model.sendEvent(NavigateEvent(directions, 0))
                }
                return Unit
            }
            11 -> {
                r.buildLazyList(p as LazyScope)
                return Unit
            }
            12 -> {
                // Deliver the value only while an event is still pending.
                if (((r.a0 as u0_2).m as AtomicBoolean).compareAndSet(true, false)) {
                    (r.a1 as w0_2).a(p)
                }
                return Unit
            }
            13 -> {
                val json = p as String?
                var code: Int? = null
                // Returns null when the body is null, when parsing throws, or when the error has
                // no code.
                if (json != null) {
                    val parser = r.a1 as JsonParser
                    val mResult = kotlin.runCatching {
                        (parser.fromJson(json, TypeRef(ErrorDto::class.java)) as ErrorDto?)?.code
                    }
                    code = mResult.getOrNull()
                }
                return code
            }
            14 -> {
                // Kinds 14 and 24 route the offset to invoke(Int), which decides how the
                // annotation is handled.
                invoke((p as Number).toInt())
                return Unit
            }
            17 -> {
                val action = p as AddCategoryUiState
                val newCategoryTitle = r.a0 as String
                val check = r.a1 as AddCategoryViewModel
                val categoryError =
                    when {
                        // Blankness is checked before duplicates, so "   " reports EMPTY. The
                        // duplicate check is exact and case-sensitive: "Work " and "work" do not
                        // match "Work".
                        newCategoryTitle.isBlank() -> CategoryNameError.EMPTY
                        check.categories.any { it.name == newCategoryTitle } -> CategoryNameError.DUPLICATE
                        else -> null
                    }

                // Keeps the submitting flag from the current state and replaces only the title and
                // error.
                return AddCategoryUiState(
                    newCategoryTitle,
                    categoryError,
                    action.isSubmitting,
                )
            }
            18 -> return r.updateUiState(p as LinkUiState)
            19 -> return r.updateUiState(p as LinkUiState)
            20 -> {
                // The flag passed after the mode is true only when a category is present.
                val category = r.a0 as Category?
                return SheetState.copyWith(p as SheetState, category, r.a1 as SheetMode, null, null, null, category != null, null, null, false, 1980)
            }
            21 -> return r.disposableEffect(p as EffectScope)
            22 -> {
                val fragment: DialogFragment = r.a0 as RateUsDialogFragment
                // Reports the close action before dismissing, while the fragment is still
                // attached.
                Extensions.reportDialogAction(fragment, r.a1 as com.zalrozo.common.ui.dialog.model.DialogConfiguration, DialogButton.CLOSE)
                fragment.dismiss()
                return Unit
            }
            23 -> {
                val position = (p as Point).packedValue
                // Sets the state to true only when the point lies inside the area. Nothing here
                // sets it back to false.
                if ((r.a0 as Area).contains(position)) {
                    (r.a1 as MutableStateValue).value = true
                }
                return Unit
            }
            24 -> {
                invoke((p as Number).toInt())
                return Unit
            }
            25 -> {
                p as TransferItem
                val state = r.a0 as String?
                val fileName = state ?: ""
                val status = if (state == null) TransferStatus.FAILED else TransferStatus.TRANSFERRED
                val updated = TransferItem.copyWith(p, null, fileName, 0L, StatusHolder(status), 1.0f, 5627)
                val manager = r.a1 as MigrationManager
                val mode = manager.transferMode
                // Local transfers are only saved for device targets with a known path.
                if (mode !is RemoteMode) {
                    // Any mode other than RemoteMode or LocalMode returns without saving.
                    if (mode !is LocalMode) {
                        return updated
                    }
                    if (mode.target !is DeviceTarget || state == null) {
                        return updated
                    }
                }
                // Remote mode always saves, including failed items. Local mode reaches this point
                // only for a device target with a path. The save runs in the manager's scope, and
                // the updated item is returned without waiting for it.
                Launcher.launch(manager.scope, null, null, SaveItemTask(manager, updated, null), 3)
                return updated
            }
            26 -> {
                val file = p as File
                if (file.isFile && file.exists()) {
                    val scanner = r.a0 as FileScanner
                    // Skip files under an excluded folder; accept the rest by extension.
                    var parent = file.parentFile
                    var excluded = false
                    // Walks every ancestor up to the root. A folder with an excluded name at any
                    // depth rejects the file.
                    while (parent != null) {
                        if (scanner.excludedFolders.contains(parent.name)) {
                            excluded = true
                            break
                        }
                        parent = parent.parentFile
                    }
                    // file.extension is the text after the last dot, without the dot, and it is
                    // compared exactly. For example, "a.JPG" does not match "jpg", and a file
                    // without a dot has the extension "".
                    if (!excluded && (r.a1 as List<*>).contains(file.extension)) {
                        return true
                    }
                }
                return false
            }
            27 -> {
                val cursor = p as Cursor
                // Reads from the cursor's current position to the end and appends to the list in
                // a0. The cursor is left open for the caller.
                while (cursor.moveToNext()) {
                    val list = r.a0 as MutableList<SMSModel>
                    val id = Extensions.getColumnString(cursor, "_id")
                    val address = Extensions.getColumnString(cursor, "address")
                    val body = Extensions.getColumnString(cursor, "body")
                    val read = Extensions.getColumnString(cursor, "read")
                    val date = Extensions.getColumnString(cursor, "date")
                    val type = Extensions.getColumnString(cursor, "type")
                    // A null value in any of these columns throws here. Rows added before that
                    // stay in the list.
                    list.add(SMSModel(id!!, address!!, body!!, read!!, date!!, type!!))
                }
                // Returns the same list object that was filled, not a copy.
                return r.a0 as List<*>
            }
            28 -> {
                val ping = r.a1 as PingResult
                return SpeedTestUiState.copyWith(
                    p as SpeedTestUiState,
                    null,
                    null,
                    0.0f,
                    0.0f,
                    null,
                    false,
                    CommonUtils.concat(ping.latency.roundToInt(), " ms"),
                    null,
                    null,
                    null,
                    null,
                    false,
                    false,
                    130431,
                )
            }
            else -> throw AssertionError(r.kind)
        }
    }

    fun invoke(i: Int) {
        when (kind) {
            14 -> {
                val annotations = (a0 as RichText).annotations
                val matching: List<*>
                // Keeps only annotations whose item is a String and whose range intersects the
                // single offset i. Null annotations yield no match.
                if (annotations != null) {
                    val filtered = ArrayList<Any?>(annotations.size)
                    matching = filtered
                    val size = annotations.size
                    for (index in 0 until size) {
                        val element = annotations[index]
                        val range = element as TextAnnotation
                        if (range.item is String && AnnotationUtils.intersects(i, i, range.start, range.end)) {
                            filtered.add(element)
                        }
                    }
                } else {
                    matching = emptyList<Any?>()
                }
                // When several annotations cover the offset, only the first in list order is
                // passed on.
                val first = matching.firstOrNull() as TextAnnotation?
                if (first != null) {
                    (a1 as Function1<Any?, Any?>).invoke(first.tag)
                }
            }
            else -> {
                // Opens the first URL annotation at the offset with ACTION_VIEW. An offset with no
                // URL does nothing.
                val first = (a0 as RichText).annotationsAt(i, i, "URL").firstOrNull() as TextAnnotation?
                if (first != null) {
                    (a1 as Context).startActivity(Intent("android.intent.action.VIEW", Uri.parse(first.item as String)))
                }
            }
        }
    }
}
