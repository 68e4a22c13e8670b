/*
 * Wraps one untyped object, chosen by whichever constructor ran, and serves many unrelated
 * callback interfaces by casting that object to the type each method needs and forwarding the
 * call. Menu callbacks drive a compat delegate's panels or an action menu view, lifecycle and dump
 * calls pass through to an Audience Network activity, the JSON helpers run Moshi adapters, and the
 * string helpers read a Context's resources. The only per-instance state is target, set once at
 * construction. A holder must therefore be used only through the methods that match the object it
 * was built with; methods that cast target to some other type throw ClassCastException. For kind
 * 24 the Context constructor also clears restored shared preferences before returning.
 */
package app.json

import adcache.AdCache

import adcontent.LoadedAd

import adevents.AdCallbacks

import adload.AdLoadListener
import adload.AdPlacement

import ads.AdLoadRequest

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.ArrayMap
import android.util.Log
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.widget.ActionMenuView

import androidx.core.content.ContextCompat
import androidx.core.provider.FontsContractCompat
import billing.BillingClientLifecycle

import calls.CallbackBridge
import calls.PendingCall
import calls.RemoteCall
import calls.ResponseAdapter

import com.facebook.ads.AudienceNetworkActivity
import com.facebook.ads.internal.api.AudienceNetworkActivityApi
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

import com.google.gson.JsonParser
import com.squareup.moshi.Moshi
import config.CaptureSettings
import config.MutableOptions
import config.MutableTags
import config.Options
import config.TagMap

import fonts.StyleExtractor

import futures.ResultCallback

import initializers.Providers

import insets.InsetsControllerApi30
import insets.InsetsControllerLegacy

import java.io.File
import java.io.FileDescriptor
import java.io.IOException
import java.io.PrintWriter
import java.lang.reflect.Field
import java.lang.reflect.Type
import java.util.Collections
import java.util.concurrent.TimeUnit

import pool.PoolDelegate

import scheduling.TaskScheduler

import session.SessionItem

import types.TypeFactory

import windowing.CompatDelegate
import windowing.PanelState

class SupportHolder : MenuPresenter.Callback,
	MenuBuilder.Callback,
	ResultCallback,
	StyleExtractor,
	AudienceNetworkActivityApi,
	AdCallbacks,
	Continuation<Any?, Any?>,
	AdLoadListener,
	ResponseAdapter {

	companion object {
		@JvmField
		@Volatile
		var instance: SupportHolder? = null
	}

	/**
	 * The single object every delegating method casts and forwards to. It is assigned exactly once
	 * per constructor and never reassigned, so its runtime type decides which methods can be
	 * called.
	 */
	@JvmField
	val target: Any?

	constructor(context: Context, kind: Int) {
		// Kind 24 swaps the context for a preferences file opened in mode 0 and runs the restore
		// check. Every other kind keeps the context itself, which provideString and its aliases
		// need.
		if (kind != 24) {
			target = context
		} else {
			target = context.getSharedPreferences("com.google.android.gms.appid", 0)
			// Called only after target is assigned, because checkRestoredState casts target to
			// SharedPreferences.
			checkRestoredState(context)
		}
	}

	/**
	 * Finds the panel that owns the root of the closing menu. For a submenu, for example submenu S
	 * under root R, the delegate is told the panel closed with R and the panel is then closed with
	 * true. A top-level menu instead closes its panel with the caller's closing flag. If no panel
	 * matches, nothing happens.
	 */
	override fun onCloseMenu(menu: MenuBuilder, closing: Boolean) {
		val rootMenu = menu.getRootMenu()
		val isSubMenu = rootMenu !== menu
		val delegate = target as CompatDelegate
		val closingMenu = if (isSubMenu) rootMenu else menu
		val panels = delegate.panels
		// A null panels array gives a count of 0, so the loop is skipped and no panel is closed.
		val count = panels?.size ?: 0
		var panel: PanelState? = null
		for (index in 0 until count) {
			val candidate = panels!![index]
			// Matching is by identity and null slots are skipped; the first match wins.
			if (candidate != null && candidate.menu === closingMenu) {
				panel = candidate
				break
			}
		}
		if (panel != null) {
			if (isSubMenu) {
				delegate.callOnPanelClosed(panel.featureId, panel, rootMenu)
				delegate.closePanel(panel, true)
			} else {
				delegate.closePanel(panel, closing)
			}
		}
	}

	override fun onMenuModeChange(menu: MenuBuilder) {
		// A null menu builder callback means the mode change is silently dropped.
		val callback = (target as ActionMenuView).menuBuilderCallback()
		callback?.onMenuModeChange(menu)
	}

	// Clears the stored state once when the app was restored from a backup.
	fun checkRestoredState(context: Context) {
		val noBackupFilesDir = ContextCompat.getNoBackupFilesDir(context)
		// The marker lives in the no-backup directory, which a restore does not bring back. An
		// existing marker therefore means this device already ran the check, and the method
		// returns at once.
		val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
		if (file.exists()) {
			return
		}
		try {
			// createNewFile returns true only for the caller that actually created the marker, so
			// a concurrent second check does not clear the state again. Preferences that are still
			// empty need no clearing.
			if (file.createNewFile()) {
				val empty: Boolean
				// Uses the same monitor as the @Synchronized clearState, so the emptiness read and
				// the clear do not interleave.
				synchronized(this) {
					empty = (target as SharedPreferences).all.isEmpty()
				}
				if (!empty) {
					Log.i("FirebaseMessaging", "App restored, clearing state")
					clearState()
				}
			}
		} catch (exception: IOException) {
			// The failure is only logged when that tag's level is enabled; no state is cleared.
			if (Log.isLoggable("FirebaseMessaging", 3)) {
				Log.d(
					"FirebaseMessaging",
					"Error creating file in no backup dir: " + exception.message
				)
			}
		}
	}

	/**
	 * Uses commit, so the clear is written before the method returns.
	 */
	@Synchronized
	fun clearState() {
		(target as SharedPreferences).edit().clear().commit()
	}

	/**
	 * This and the other Audience Network overrides below forward unchanged to a static helper on
	 * the activity, passing the activity held in target along with the caller's arguments.
	 */
	override fun dump(prefix: String?, descriptor: FileDescriptor?, writer: PrintWriter?, args: Array<String?>?) {
		AudienceNetworkActivity.`access$1201`(target as AudienceNetworkActivity, prefix, descriptor, writer, args)
	}

	fun items(): Set<*> {
		// Locks on the set itself while wrapping it. The returned set is a read-only live view,
		// not a copy, so later changes to target show through it and iterating it is not covered
		// by this lock.
		synchronized(target as Set<*>) {
			return Collections.unmodifiableSet(target as Set<Any?>)
		}
	}

	fun provideString(resId: Int, vararg args: Any?): String {
		val context = target as Context
		// Formatting is used only when arguments are given, so a resource containing a percent
		// sign is returned as-is when called with no args. For example, "Saved %d" with args (3)
		// gives "Saved 3".
		val string = if (args.isNotEmpty()) {
			context.getString(resId, *args)
		} else {
			context.getString(resId)
		}
		return string!!
	}

	// Callers typed as a string source read strings from the context's resources, formatted with
	// args when there are any, the same way provideString does.
	fun getString(resId: Int, vararg args: Any?): String {
		return provideString(resId, *args)
	}

	// The string [resId] formatted with [args]; the name the contacts cleaner's callers use.
	fun getFormattedString(resId: Int, vararg args: Any?): String = getString(resId, *args)

	// The string [resId] formatted with [args]; the name the dashboard's callers use.
	fun format(resId: Int, vararg args: Any?): String = getString(resId, *args)

	override fun finish(reason: Int) {
		AudienceNetworkActivity.`access$601`(target as AudienceNetworkActivity)
	}

	override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
		// Acts only for a root menu and only when the delegate has an action bar, a window
		// callback and is not destroyed. It always returns true, whether or not the callback was
		// notified.
		if (menu === menu.getRootMenu()) {
			val delegate = target as CompatDelegate
			if (delegate.hasActionBar) {
				val callback = delegate.windowCallback()
				if (callback != null && !delegate.destroyed) {
					callback.onMenuOpened(108, menu)
				}
			}
		}
		return true
	}

	override fun responseType(): Type {
		return target as Type
	}

	fun findBuild(type: Class<*>, data: String): Any? {
		// Target must be a Moshi instance; the adapter is looked up for the given class on each
		// call.
		return (target as Moshi).adapter(type).fromJson(data)
	}

	override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
		val view = target as ActionMenuView
		// True only when a click listener is set and that listener reports the item handled.
		return view.menuItemClickListener() != null && (view.menuItemClickListener() as ActionMenuView.OnMenuItemClickListener).onMenuItemClick(item)
	}

	fun prepareMenuItem(type: Class<*>, data: String): List<*> {
		// Builds the type List<type>, so each element is decoded with type's adapter rather than
		// as a generic map.
		val listType = TypeFactory.newParameterizedType(List::class.java, type)
		val list = (target as Moshi).adapter<Any?>(listType).fromJson(data) as List<*>?
		return list ?: emptyList<Any?>()
	}

	fun startDocument(type: Class<*>, data: List<*>): String {
		// Mirrors prepareMenuItem: the same List<type> adapter is used in the write direction.
		val listType = TypeFactory.newParameterizedType(List::class.java, type)
		return (target as Moshi).adapter<Any?>(listType).toJson(data)
	}

	override fun adapt(call: RemoteCall): Any {
		// The pending wrapper is returned right away, before the enqueued call completes. The
		// bridge built from this holder and that wrapper is what receives the call's outcome.
		val pending = PendingCall(call)
		call.enqueue(CallbackBridge(0, this, pending))
		return pending
	}

	fun changeAlpha(value: Any): String {
		// The adapter is picked from the value's runtime class, so a subclass instance is written
		// with the subclass's adapter.
		return (target as Moshi).adapter<Any?>(value.javaClass).toJson(value)
	}

	/** [data] read as one [type] (the JSON parser's role; see [findBuild]). */
	@Suppress("UNCHECKED_CAST")
	fun <T> fromJson(type: Class<T>, data: String): T? = findBuild(type, data) as T?

	/** [data] read as a list of [type]; a JSON null gives an empty list (see [prepareMenuItem]). */
	@Suppress("UNCHECKED_CAST")
	fun <T> fromJsonList(type: Class<T>, data: String): List<T> = prepareMenuItem(type, data) as List<T>

	/** [data] written as a JSON list of [type] (see [startDocument]). */
	fun toJsonList(type: Class<*>, data: List<*>): String = startDocument(type, data)

	/** The Moshi instance this parser reads and writes with. */
	val moshi: Any? get() = target

	/** [value] written as JSON by its own class (see [changeAlpha]). */
	fun toJson2(value: Any): String = changeAlpha(value)

	override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
		AudienceNetworkActivity.`access$1101`(target as AudienceNetworkActivity, requestCode, resultCode, intent)
	}

	override fun onAdLoaded() {
		// Stores the request's ad in its cache's loadedAds, keyed by the placement id.
		val request = target as AdLoadRequest
		(request.cache as AdCache).loadedAds.put((request.placement as AdPlacement).id, request.ad as LoadedAd)
	}

	override fun onBackPressed() {
		AudienceNetworkActivity.`access$801`(target as AudienceNetworkActivity)
	}

	override fun onConfigurationChanged(configuration: Configuration?) {
		AudienceNetworkActivity.`access$901`(target as AudienceNetworkActivity, configuration)
	}

	override fun onCreate(bundle: Bundle?) {
		AudienceNetworkActivity.`access$001`(target as AudienceNetworkActivity, bundle)
	}

	override fun onDestroy() {
		AudienceNetworkActivity.`access$701`(target as AudienceNetworkActivity)
	}

	override fun onFailure(error: Throwable) {
		// Releases the item first, then tells its owner it closed, and finally removes it from the
		// owner's activeItems inside the owner's lock.
		val item = target as SessionItem
		item.release()
		val registry = item.owner
		registry.onClosed(item)
		synchronized(registry.lock) {
			registry.activeItems.remove(item)
		}
	}

	override fun onPause() {
		AudienceNetworkActivity.`access$201`(target as AudienceNetworkActivity)
	}

	override fun onResume() {
		AudienceNetworkActivity.`access$301`(target as AudienceNetworkActivity)
	}

	override fun onSaveInstanceState(bundle: Bundle?) {
		AudienceNetworkActivity.`access$501`(target as AudienceNetworkActivity, bundle)
	}

	override fun onStart() {
		AudienceNetworkActivity.`access$101`(target as AudienceNetworkActivity)
	}

	override fun onStop() {
		AudienceNetworkActivity.`access$401`(target as AudienceNetworkActivity)
	}

	override fun onSuccess(result: Any?) {
	}

	override fun onTouchEvent(event: MotionEvent?): Boolean {
		return AudienceNetworkActivity.`access$1001`(target as AudienceNetworkActivity, event)
	}

	override fun isItalic(entry: Any?): Boolean {
		// This and weight ignore target and read straight from the entry, which must be a
		// FontsContractCompat.FontInfo.
		return (entry as FontsContractCompat.FontInfo).isItalic
	}

	override fun weight(entry: Any?): Int {
		return (entry as FontsContractCompat.FontInfo).weight
	}

	override fun then(task: Task<Any?>): Any? {
		return null
	}

	constructor(target: Any?) {
		this.target = target
	}

	constructor(jsonParser: JsonParser) {
		target = jsonParser
	}

	constructor(billingClientLifecycle: BillingClientLifecycle) {
		target = billingClientLifecycle
	}

	constructor(moshi: Moshi) {
		target = moshi
	}

	constructor(kind: Int) {
		// Kind 6 builds capture settings from an empty source list, default options, -1, an empty
		// extra list, false and a copy of the default tags. Kind 17 defers creation to a Lazy, and
		// kind 26 makes a pool delegate in minutes. Any other kind, for example 0, gives an empty
		// HashSet, which items() expects.
		target = when (kind) {
			6 -> {
				val sourceSet = HashSet<Any?>()
				val options = MutableOptions.create()
				val extraItems = ArrayList<Any?>()
				val tags = MutableTags.create()
				val sourceList = ArrayList<Any?>(sourceSet)
				val frozenOptions = Options.from(options)
				val tagValues = ArrayMap<String, Any?>()
				// Copies every current tag into a new ArrayMap, so the settings hold a snapshot of
				// the entries.
				for (key in tags.keys() as Set<String>) {
					tagValues[key] = tags.valueFor(key)
				}
				CaptureSettings(sourceList, frozenOptions, -1, extraItems, false, TagMap(tagValues))
			}

			// Nothing is built until the Lazy's value is first read.
			17 -> lazy(Providers.defaultFactory)
			26 -> PoolDelegate(TaskScheduler.shared, TimeUnit.MINUTES)
			else -> HashSet<Any?>()
		}
	}

	constructor(group: ViewGroup) {
		target = group.overlay
	}

	constructor(timeUnit: TimeUnit) {
		target = PoolDelegate(TaskScheduler.shared, timeUnit)
	}

	constructor(view: View) {
		// From API 30 the platform controller wrapper is used; older versions get the legacy
		// wrapper over the same view.
		target = if (Build.VERSION.SDK_INT >= 30) {
			InsetsControllerApi30(view)
		} else {
			InsetsControllerLegacy(view)
		}
	}

	constructor(controller: WindowInsetsController) {
		// Always wraps in the API 30 controller, since a WindowInsetsController can only exist
		// from API 30.
		target = InsetsControllerApi30(controller)
	}

	constructor(field: Field) {
		target = field
		// Made accessible once here, so later reads and writes through target also work on
		// non-public fields.
		field.isAccessible = true
	}
}
