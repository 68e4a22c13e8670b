package com.zenvira.smartio

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import i2.MessageDialog
import z2.ConfigManager
import com.brabedor.datatransferapp.filesharing.R

/** The older version's shared helpers. */
object AppUtils {

    /** Opens the app [pkg], or its store listing where it is not installed. */
    @JvmStatic
    fun launchOrInstallApp(activity: Activity, pkg: String) {
        val launch = activity.packageManager.getLaunchIntentForPackage(pkg)
        if (launch != null) activity.startActivity(launch) else openStoreListing(activity, pkg)
    }

    @JvmStatic fun openStorePage(activity: Activity, pkg: String) = openStoreListing(activity, pkg)

    @JvmStatic
    fun openStoreListing(activity: Activity, pkg: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$pkg")))
        }
    }

    /** The dialog to show on [activity]: [dialog] where it has one, else a new one. */
    @JvmStatic
    fun ensureDialog(activity: Activity, dialog: MessageDialog?): MessageDialog = dialog ?: MessageDialog(activity)
    @JvmStatic fun getMessageDialog(activity: Activity, dialog: MessageDialog?) = ensureDialog(activity, dialog)
    @JvmStatic fun createMessageDialog(activity: Activity, dialog: MessageDialog?) = ensureDialog(activity, dialog)

    @JvmStatic
    fun dismissDialog(dialog: android.app.Dialog?) {
        if (dialog != null && dialog.isShowing) dialog.dismiss()
    }

    @JvmStatic
    fun getAppInfo(context: Context): PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

    /** The screen layout bits that [mask] selects. */
    @JvmStatic
    fun getScreenConfig(context: Context, mask: Int): Int = context.resources.configuration.screenLayout and mask

    /** Fetches the remote configuration into [ConfigManager]. */
    @JvmStatic
    fun prefetchFiles() {
        ConfigManager.getInstance().fetch()
    }

    /** A list row's flag, stored as a string ("true"/"false"). */
    @JvmStatic fun toBoolean(value: Any?): Boolean = value?.toString().toBoolean()

    @JvmStatic
    fun isMarshmallowOrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    @JvmStatic
    fun getVersionCode(): Int = getAppInfo(App.getAppContext()).versionCode

    @JvmStatic
    fun hideKeyboard(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** A server date ("yyyy-MM-dd ...") as the device shows dates, in the long or the medium style. */
    @JvmStatic fun formatDateLong(date: String): String = formatDate(date, java.text.DateFormat.LONG)
    @JvmStatic fun formatDate(date: String): String = formatDate(date, java.text.DateFormat.MEDIUM)

    private fun formatDate(date: String, style: Int): String {
        val parsed = runCatching { java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).parse(date) }.getOrNull() ?: return date
        return java.text.DateFormat.getDateInstance(style).format(parsed)
    }

    /** The time left until a server date ("yyyy-MM-dd ..."), in milliseconds (0 or less: passed or unreadable). */
    @JvmStatic
    fun toMillis(date: String?): Long {
        val parsed = runCatching { java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).parse(date!!) }.getOrNull() ?: return 0L
        return parsed.time - System.currentTimeMillis()
    }

    @JvmStatic fun getVersionName(): String = getAppInfo(App.getAppContext()).versionName ?: ""
    /** The device id as the server takes it ("NA" where none is known). */
    @JvmStatic fun formatId(id: String?): String = if (id.isNullOrEmpty()) "NA" else id

    @JvmStatic fun getPlatform(): String = z2.DeviceInfo.getPlatformName(false)

    @JvmStatic
    fun isBlackBerry(): Boolean = Build.MANUFACTURER.equals("BlackBerry", ignoreCase = true)

    /** The password as the login sends it (Base64 of its UTF-8 bytes). */
    @JvmStatic fun encodePassword(password: String): String =
        android.util.Base64.encodeToString(password.toByteArray(Charsets.UTF_8), android.util.Base64.NO_WRAP)

    /** The web view's user agent with this app's name and version after it. */
    @JvmStatic fun getUserAgent(context: Context): String =
        android.webkit.WebSettings.getDefaultUserAgent(context) + " SmartIO/" + getVersionName()

    @JvmStatic fun toStr(value: Any?): String = value?.toString() ?: ""

    @JvmStatic fun launchPackage(activity: Activity?, pkg: String) { if (activity != null) launchOrInstallApp(activity, pkg) }
    @JvmStatic fun obtainDialog(activity: Activity, dialog: MessageDialog?) = ensureDialog(activity, dialog)
    @JvmStatic fun getOrCreateDialog(activity: Activity, dialog: MessageDialog?) = ensureDialog(activity, dialog)
    @JvmStatic fun createDialog(activity: Activity, dialog: MessageDialog?) = ensureDialog(activity, dialog)
    @JvmStatic fun getDialog(activity: Activity, dialog: MessageDialog?) = ensureDialog(activity, dialog)
    @JvmStatic fun prepareDialog(activity: Activity, dialog: MessageDialog?) = ensureDialog(activity, dialog)
    @JvmStatic fun dismiss(dialog: android.app.Dialog?) = dismissDialog(dialog)

    /** Whether the system hands out the SMS role (Android 10 on) rather than a default-app setting. */
    @JvmStatic fun isRoleSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    // The transfer rows hold their values as text or numbers; these read them.
    @JvmStatic fun isTrue(value: Any?) = toBoolean(value)
    @JvmStatic fun asBoolean(value: Any?) = toBoolean(value)
    @JvmStatic fun toStringValue(value: Any?) = toStr(value)
    @JvmStatic fun asString(value: Any?) = toStr(value)
    @JvmStatic fun toDisplayString(value: Any?) = toStr(value)
    @JvmStatic fun nullToEmpty(value: String?) = value ?: ""
    @JvmStatic fun asNullableString(value: Any?): String? = value?.toString()
    @JvmStatic fun asOptionalString(value: Any?): String? = value?.toString()
    @JvmStatic fun isPresent(value: Any?) = !value?.toString().isNullOrEmpty()
    @JvmStatic fun parseDouble(value: Any?): Double = value?.toString()?.trim()?.toDoubleOrNull() ?: 0.0
    @JvmStatic fun toLongValue(value: Any?): Long = parseDouble(value).toLong()
    @JvmStatic fun getLong(value: Any?) = toLongValue(value)
    @JvmStatic fun toLongSafe(value: Any?) = toLongValue(value)
    @JvmStatic fun asLong(value: Any?) = toLongValue(value)
    @JvmStatic fun parseLong(value: Any?) = toLongValue(value)

    /** Now, in seconds since the epoch (a row's start and end times). */
    @JvmStatic fun seconds(): Long = System.currentTimeMillis() / 1000
    @JvmStatic fun secondsNow() = seconds().toString()
    @JvmStatic fun currentTimestamp() = seconds().toString()

    // Shown sizes, times and counts.
    @JvmStatic fun formatSize(bytes: Number): String = android.text.format.Formatter.formatShortFileSize(App.getAppContext(), bytes.toLong())
    @JvmStatic fun formatSize(value: Number, digits: Int): String = formatNumber(value, digits)
    @JvmStatic fun formatSizeLong(bytes: Long) = formatSize(bytes)
    @JvmStatic fun formatBytes(bytes: Long) = formatSize(bytes)
    @JvmStatic fun formatMegs(megs: Number): String = formatSize(megs.toDouble() * 1024 * 1024)
    @JvmStatic fun formatSpace(megs: Number) = formatMegs(megs)
    @JvmStatic fun formatNumber(value: Number, digits: Int = 2): String =
        java.math.BigDecimal(value.toDouble()).setScale(digits, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
    @JvmStatic fun formatCount(value: Any?): String = toLongValue(value).toString()
    @JvmStatic fun formatCount(value: Any?, digits: Int): String = formatNumber(parseDouble(value), digits)
    /** [seconds] as m:ss (h:mm:ss from an hour). */
    @JvmStatic fun formatTime(seconds: Number): String {
        val s = seconds.toLong()
        return if (s >= 3600) String.format(java.util.Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
        else String.format(java.util.Locale.US, "%d:%02d", s / 60, s % 60)
    }
    @JvmStatic fun formatDuration(seconds: Number) = formatTime(seconds)
    @JvmStatic fun formatDuration(value: Number, digits: Int) = formatNumber(value, digits)
    @JvmStatic fun toTimeString(seconds: Any?) = formatTime(parseDouble(seconds))
    /** The whole minutes of [seconds]. */
    @JvmStatic fun formatMinutes(seconds: Number) = (seconds.toLong() / 60).toString()
    /** The seconds of [seconds] past its whole minutes. */
    @JvmStatic fun formatSeconds(seconds: Number) = String.format(java.util.Locale.US, "%02d", seconds.toLong() % 60)

    /** Whether one of the transfer [rows] is of [capability]. */
    @JvmStatic fun containsCapability(rows: List<Map<String, Any?>>, capability: String): Boolean =
        rows.any { it[adapters.ListItemKeys.CAPABILITY] == capability }

    // The receiving dashboard's sizes: [bytes] as a number in its unit, and the unit.
    private val units = arrayOf("B", "KB", "MB", "GB", "TB")
    private fun unitIndex(bytes: Number): Int {
        var value = bytes.toDouble()
        var i = 0
        while (value >= 1024 && i < units.size - 1) { value /= 1024; i++ }
        return i
    }
    @JvmStatic fun formatSizeUnit(bytes: Number, digits: Int): String =
        formatNumber(bytes.toDouble() / Math.pow(1024.0, unitIndex(bytes).toDouble()), digits)
    @JvmStatic fun formatUnit(bytes: Number): String = units[unitIndex(bytes)]
    @JvmStatic fun formatSizeValue(bytes: Number, digits: Int) = formatSizeUnit(bytes, digits) + " " + formatUnit(bytes)
    @JvmStatic fun formatSizeText(bytes: Number) = formatSizeUnit(bytes, 2)
    @JvmStatic fun formatRateText(bytes: Number) = formatUnit(bytes)
    /** [bytesPerSecond] as the size a second. */
    @JvmStatic fun formatSpeed(bytesPerSecond: Double) = formatSizeValue(bytesPerSecond, 2) + "/s"
    @JvmStatic fun formatCode(code: String) = code
    @JvmStatic fun formatDescription(text: String): String = android.text.Html.fromHtml(text, android.text.Html.FROM_HTML_MODE_LEGACY).toString()

    /** The screen view that analytics records. */
    @JvmStatic fun showScreen(activity: Activity, name: String) = q2.AnalyticsTracker.track("screen_view", android.os.Bundle().apply { putString("screen_name", name) })
    /** The promotion after a transfer goes to a phone whose transfer ended. */
    @JvmStatic fun isAdEligible(state: App.PlaybackState) = state == App.PlaybackState.ST_CLOSE
    /** Before Android 8 the hotspot is the system's (read by its enabled flag), not a local-only one. */
    @JvmStatic fun formatText(text: String) = formatDescription(text)
    @JvmStatic fun dpToPx(dp: Float, context: Context): Float = dp * context.resources.displayMetrics.density
    @JvmStatic fun isExternalStorageAvailable() = android.os.Environment.getExternalStorageState() == android.os.Environment.MEDIA_MOUNTED
    @JvmStatic fun isLocalOnlyHotspotSupported() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    /** Whether location is on (before Android 9, which lacks the switch: the GPS or the network provider is). */
    @JvmStatic fun isLocationEnabled(context: Context): Boolean =
        (context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager).let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) it.isLocationEnabled
            else it.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER) || it.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)
        }
    @JvmStatic fun openLocationSettings(activity: Activity) = activity.startActivity(Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))

    /** The Wi-Fi network this phone is on, as WifiManager gives it (in quotes). */
    @Suppress("DEPRECATION")
    @JvmStatic fun getWifiSsid(context: Context): String =
        (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as android.net.wifi.WifiManager).connectionInfo?.ssid ?: ""

    /** The content types bought on this phone (a JSON list; empty where none is). */
    @JvmStatic fun getPurchasedItems(): String = App.getInstance().preferences.getString("purchased_items", "") ?: ""

    @JvmStatic fun isBlackberry() = isBlackBerry()
    /** The remote configuration can turn the free trial off. */
    @JvmStatic fun isTrialDisabled() = ConfigManager.getInstance().hasKey("trial_disabled")
    @JvmStatic fun normalizeUserType(type: String?) = type?.trim()?.lowercase() ?: ""
    /** The name a purchase is registered under where no one signed in: this phone's. */
    @JvmStatic fun getDefaultUsername(): String = device.DeviceNames.getDeviceName(App.getAppContext(), false)
    @JvmStatic fun getCurrentUserId(): String = App.getInstance().preferences.getString("user_id", "") ?: ""

    /** The content type [name]'s icon. */
    @JvmStatic
    fun setFeatureIcon(name: String, view: android.widget.ImageView) = view.setImageResource(
        when (name) {
            capabilities.AllowedCapabilities.CONTACTS -> android.R.drawable.ic_menu_myplaces
            capabilities.AllowedCapabilities.SMS, capabilities.AllowedCapabilities.MMS -> android.R.drawable.ic_dialog_email
            capabilities.AllowedCapabilities.CALL_LOG -> android.R.drawable.ic_menu_call
            capabilities.AllowedCapabilities.CALENDAR -> android.R.drawable.ic_menu_my_calendar
            capabilities.AllowedCapabilities.PHOTOS -> android.R.drawable.ic_menu_gallery
            capabilities.AllowedCapabilities.VIDEOS, capabilities.AllowedCapabilities.MUSIC -> android.R.drawable.ic_media_play
            else -> android.R.drawable.ic_menu_save
        }
    )

    @JvmStatic fun getConnectedSsid(context: Context) = getWifiSsid(context)
    @JvmStatic fun stripQuotes(text: String?) = text?.trim('"') ?: ""
    @JvmStatic fun isAndroid10OrAbove() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    @JvmStatic fun isLollipopOrAbove() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
    /** Reading the Wi-Fi network's name needs location access from Android 8.1 on. */
    @JvmStatic fun needsLocationForSsid() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1
    @JvmStatic fun openAppSettings(activity: Activity?, pkg: String) =
        activity?.startActivity(Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$pkg")))
    /** The preferences under which the last peer's version and device are kept. */
    @JvmStatic fun remoteVersionKey() = "remote_version"
    @JvmStatic fun remoteDeviceKey() = "remote_device"
    /** A hotspot whose name is missing or holds a quote can't be joined by its name. */
    @JvmStatic fun hasInvalidSsid(hotspot: org.json.JSONObject): Boolean = hotspot.optString("ssid").let { it.isEmpty() || it.contains('"') }
    @JvmStatic fun hideSoftKeyboard(context: Context, view: View) = hideKeyboard(view)

    @JvmStatic fun isLegacyHotspot() = Build.VERSION.SDK_INT < Build.VERSION_CODES.O
    @JvmStatic fun shouldAskPermissions() = isMarshmallowOrAbove()

    @JvmStatic fun openAppInfo(activity: Activity, pkg: String) =
        activity.startActivity(Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$pkg")))

    /** The runtime permission that sending ([receiver] false) or receiving [capability] needs. */
    @JvmStatic fun getPermissionForCapability(capability: String, receiver: Boolean): String {
        return when (capability) {
            capabilities.AllowedCapabilities.CONTACTS -> if (receiver) android.Manifest.permission.WRITE_CONTACTS else android.Manifest.permission.READ_CONTACTS
            capabilities.AllowedCapabilities.CALENDAR -> if (receiver) android.Manifest.permission.WRITE_CALENDAR else android.Manifest.permission.READ_CALENDAR
            capabilities.AllowedCapabilities.CALL_LOG -> if (receiver) android.Manifest.permission.WRITE_CALL_LOG else android.Manifest.permission.READ_CALL_LOG
            capabilities.AllowedCapabilities.SMS, capabilities.AllowedCapabilities.MMS -> android.Manifest.permission.READ_SMS
            else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) android.Manifest.permission.MANAGE_EXTERNAL_STORAGE
                else if (receiver) android.Manifest.permission.WRITE_EXTERNAL_STORAGE else android.Manifest.permission.READ_EXTERNAL_STORAGE
        }
    }

    // The sending dashboard's rows and figures.
    private val mediaTypes = setOf(capabilities.AllowedCapabilities.PHOTOS, capabilities.AllowedCapabilities.VIDEOS,
        capabilities.AllowedCapabilities.MUSIC, capabilities.AllowedCapabilities.MEDIA)
    private val fileTypes = setOf(capabilities.AllowedCapabilities.DOCUMENTS, capabilities.AllowedCapabilities.FILES)
    /** Types sent as media files, whose size (not their count) the estimate reads. */
    @JvmStatic fun isMediaCapability(capability: String?) = capability in mediaTypes
    @JvmStatic fun isFileCapability(capability: String?) = capability in fileTypes
    /** Types sized apart from the records: media and files. */
    @JvmStatic fun isExcludedCapability(capability: String?) = isMediaCapability(capability) || isFileCapability(capability)
    /** Types whose space figure is kept in megabytes. */
    @JvmStatic fun usesMegabytes(capability: String?) = isExcludedCapability(capability)
    @JvmStatic fun toMegs(bytes: Double) = bytes / (1024 * 1024)
    @JvmStatic fun formatAmount(value: Number, digits: Int) = formatNumber(value, digits)
    @JvmStatic fun getString(value: Any?) = toStr(value)
    @JvmStatic fun getPermissionFor(capability: String, receiver: Boolean) = getPermissionForCapability(capability, receiver)
    /** Whether the other phone's platform is one this version sends to (Android or iOS). */
    @JvmStatic fun isSupportedPlatform(platform: String?) =
        platform != null && (platform.startsWith("Android", true) || platform.startsWith("iOS", true))
    /** A content type's entry in the transfer's start message. */
    @JvmStatic fun capabilityJson(capability: String?): String = org.json.JSONObject().put("name", capability).toString()
    /** A new transfer starts: the session's log begins again. */
    @JvmStatic fun prepareTransfer() = App.getInstance().logger.clear()
    @JvmStatic fun onDisconnected() { App.getInstance().state = App.PlaybackState.ST_CLOSE }

    /** Seconds to send [count] records (media: bytes) of [capability] at the link's usual rate. */
    @JvmStatic fun estimateTime(capability: String?, elapsed: Long, count: Double, local: Boolean): Double =
        if (isExcludedCapability(capability)) count / BYTES_PER_SECOND else count * SECONDS_PER_RECORD
    @JvmStatic fun calculateItemSize(capability: String?, elapsed: Long, size: Double, local: Boolean) =
        estimateTime(capability, elapsed, size, local)
    private const val BYTES_PER_SECOND = 5.0 * 1024 * 1024
    private const val SECONDS_PER_RECORD = 0.01
    /** The estimate's figure and its unit (minutes from one minute, else seconds). */
    @JvmStatic fun formatTimeValue(seconds: Double) = if (seconds >= 60) formatNumber(seconds / 60, 1) else formatNumber(seconds, 0)
    @JvmStatic fun formatTimeUnit(seconds: Double): String =
        App.getAppContext().getString(if (seconds >= 60) R.string.minutes else R.string.seconds)
    @JvmStatic fun formatTotalSize(seconds: Double) = formatTimeValue(seconds)
    @JvmStatic fun formatTotalTime(seconds: Double) = formatTimeUnit(seconds)
    /** Bytes a second over [seconds], as the transfer's rate. */
    @JvmStatic fun formatRate(seconds: Double): String = formatSpeed(if (seconds > 0) w2.SettingsStore.getInstance().transferredCount() / seconds else 0.0)

    /** A row starts being sent: its total and when it started. */
    @JvmStatic fun updateItemProgress(item: MutableMap<String, in Any>, count: Number, startTime: Long) {
        item[adapters.ListItemKeys.TOTAL] = count.toString()
        item[adapters.ListItemKeys.START_TIME] = startTime.toString()
    }
    @JvmStatic fun updateStartInfo(item: MutableMap<String, in Any>, count: Number, startTime: Long) = updateItemProgress(item, count, startTime)
    @JvmStatic fun markItemStarted(item: MutableMap<String, in Any>, count: Number, startTime: Long) = updateItemProgress(item, count, startTime)
    @JvmStatic fun updateLogItem(item: MutableMap<String, in Any>, count: Number, startTime: Long) = updateItemProgress(item, count, startTime)
    @JvmStatic fun updateProgress(item: MutableMap<String, in Any>, count: Number, startTime: Long) = updateItemProgress(item, count, startTime)
    @JvmStatic fun setItemTotal(item: MutableMap<String, in Any>, count: Number, startTime: Long) = updateItemProgress(item, count, startTime)
    /** A shared row starts: when, whether it is under way, and how long its earlier part took. */
    @JvmStatic fun markSharingStarted(item: MutableMap<String, in Any>, time: Long, started: Boolean, taken: Long) {
        item[adapters.ListItemKeys.START_TIME] = time.toString()
        item[adapters.ListItemKeys.STARTED] = started.toString()
        item[adapters.ListItemKeys.TIME_TAKEN] = taken.toString()
    }

    /** This phone's name and its model and system, as shown beside the other phone's. */
    @JvmStatic fun localDeviceInfo() = device.DeviceNames.getDeviceName(App.getAppContext(), false)
    @JvmStatic fun localDeviceDetails() = z2.DeviceInfo.getModel() + ", " + z2.DeviceInfo.getOsVersion(true)
    @JvmStatic fun buildDialog(activity: Activity, dialog: androidx.appcompat.app.AlertDialog.Builder?) =
        dialog ?: androidx.appcompat.app.AlertDialog.Builder(activity)

    /** What the transfer screens ask for at the start: contacts and the shared storage. */
    @JvmStatic fun getRequiredPermissions(): Array<String> = arrayOf(
        android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_CONTACTS,
        android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    @JvmStatic fun setViewEnabled(view: View, enabled: Boolean) { view.isEnabled = enabled }
    @JvmStatic fun openSettingsScreen(activity: Activity) = openLocationSettings(activity)
    @JvmStatic fun dismissSafely(dialog: android.app.Dialog?) = dismissDialog(dialog)
    @JvmStatic fun trim(text: String?) = text?.trim() ?: ""
    @JvmStatic fun formatHtml(text: String): android.text.Spanned = android.text.Html.fromHtml(text, android.text.Html.FROM_HTML_MODE_LEGACY)
    /** A new transfer: the last session's state is let go. */
    @JvmStatic fun clearState() = App.getInstance().resetState()

    /**
     * The receiving phone's automatic login, made on the phone (nothing is sent): this device's
     * unregistered user (login "0", not an in-app purchase, limited) with every content type.
     */
    @JvmStatic fun buildRequestBody(): String = org.json.JSONObject().put("success", "1").put("user_login_id", "0")
        .put("internet_use", false).put("show_warning", true).put("is_limited", true).put("dont_calculate_space", false)
        .put("cap_list", org.json.JSONArray(capabilities.AllowedCapabilities.getAll())).put("user_type", "transfer")
        .put("in_app_user", false).put("token", "").toString()
    @JvmStatic fun getAutoLoginResponse() = buildRequestBody()

    /** Whether mobile data is on (the system's setting; on where it can't be read). */
    @JvmStatic fun isMobileDataEnabled(context: Context): Boolean =
        android.provider.Settings.Global.getInt(context.contentResolver, "mobile_data", 1) == 1
    /** Whether a SIM is in (absent or unknown: not). */
    @JvmStatic fun isSimAvailable(context: Context): Boolean {
        val state = (context.getSystemService(Context.TELEPHONY_SERVICE) as android.telephony.TelephonyManager).simState
        return state != android.telephony.TelephonyManager.SIM_STATE_ABSENT && state != android.telephony.TelephonyManager.SIM_STATE_UNKNOWN
    }
    /** From Android 8 an app can't turn the phone's own hotspot off: it must be turned off by hand. */
    @JvmStatic fun isHotspotRestricted() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    /** The device-dependent content types are sent only from a phone of their maker (SamsungSupport). */
    @JvmStatic fun isDeviceRestricted() = !z2.SamsungSupport.isSupported()
}
