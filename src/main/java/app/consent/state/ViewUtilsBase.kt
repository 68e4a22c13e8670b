/*
 * Gathers unrelated helpers in one open class with a shared companion. The instance methods cover
 * a WorkSpec migration statement, level-gated logging under one tag, and reflective access to
 * View's setFrame and mViewFlags. The reflective lookups are cached in companion fields. The
 * companion also holds alignment constants, a SQL argument binder, a major.minor.patch version
 * parser and a next-run-time calculation. That calculation treats -1 in last_enqueue_time as never
 * scheduled, which is the value onPostMigrate writes in place of 0.
 */
package app.consent.state

import alignment.Alignment
import alignment.Alignment2
import alignment.AlignmentKey
import android.util.Log
import android.view.View
import androidx.work.BackoffPolicy
import app.receiver.ui.DeviceName
import app.sync2.ApplicationTransferState
import app.ui.actions.BindArgument
import components.ComponentSpec
import database.SqlDatabase
import features.FeatureSpec
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.regex.Pattern
import migration.PostMigrationSpec
import strings.StringResource
import version.Version

open class ViewUtilsBase() : PermissionSettingsEvent, PostMigrationSpec, DeviceName, FeatureSpec, ComponentSpec, ApplicationTransferState {

    constructor(stringResource: StringResource) : this()

    override fun onPostMigrate(db: SqlDatabase) {
        db.execSql("UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE `last_enqueue_time` = 0")
    }

    /**
     * Always returns 1 in this class. Subclasses may override it.
     */
    open fun computeScale(width: Float, height: Float): Float {
        return 1f
    }

    /**
     * Levels 4 (INFO) and above always pass. Lower levels, such as DEBUG 3 used by debug and
     * VERBOSE 2 used by v, log only if Log.isLoggable allows them for the tag. WARN 5 used by
     * warning always passes.
     */
    open fun canLog(level: Int): Boolean {
        return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level)
    }

    open fun debug(msg: String?) {
        if (canLog(3)) {
           Log.d("FirebaseCrashlytics", msg, null)
        }
    }

    open fun setViewFrame(view: View?, left: Int, top: Int, right: Int, bottom: Int) {
        // The lookup runs once for all instances. The fetched flag is set even when the method is
        // missing, so a failed lookup is never retried and later calls do nothing.
        if (!sSetFrameMethodFetched) {
            try {
                sSetFrameMethod = View::class.java.getDeclaredMethod(
                    "setFrame",
                    Int::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!
                )
                sSetFrameMethod!!.isAccessible = true
            } catch (e: NoSuchMethodException) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", e)
            }

            sSetFrameMethodFetched = true
        }

        // An IllegalAccessException is ignored. An exception thrown inside setFrame is rethrown as
        // a RuntimeException wrapping its cause.
        if (sSetFrameMethod != null) {
            try {
                sSetFrameMethod!!.invoke(view, left, top, right, bottom)
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
                throw RuntimeException(e.cause)
            }
        }
    }

    open fun setTransitionVisibility(visibility: Int, view: View?) {
        // The field lookup is cached in the same way as setFrame. After one failed attempt, every
        // later call skips the update.
        if (!sViewFlagsFieldFetched) {
            try {
                sViewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                sViewFlagsField!!.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }

            sViewFlagsFieldFetched = true
        }

        if (sViewFlagsField != null) {
            try {
                val vis = sViewFlagsField!!.getInt(view)
                // Replaces the visibility bits (0xC) of mViewFlags
                sViewFlagsField!!.setInt(view, visibility or (vis and 0xC.inv()))
            } catch (e: IllegalAccessException) {
            }
        }
    }


    open  fun v(msg: String?) {
        if (canLog(2)) {
            Log.v("FirebaseCrashlytics", msg, null)
        }
    }

    open fun warning(msg: String?, exception: Exception?) {
        if (canLog(5)) {
            Log.w("FirebaseCrashlytics", msg, exception)
        }
    }

    companion object {

        /**
         * This is the shared instance that ConsentAction id 1 sends and ConsentActionHandler
         * matches as an event.
         */
        @JvmField
        val instance = ViewUtilsBase()


        /**
         * Each key is a horizontal and a vertical bias from -1 to 1. For example, (-1, -1) is top
         * left and (1, 1) is bottom right.
         */
        @JvmField
        val TOP_LEFT: AlignmentKey = AlignmentKey(-1f, -1f)

        @JvmField
        val TOP_CENTER: AlignmentKey = AlignmentKey(0f, -1f)

        @JvmField
        val TOP_RIGHT: AlignmentKey = AlignmentKey(1f, -1f)

        @JvmField
        val CENTER_LEFT: AlignmentKey = AlignmentKey(-1f, 0f)

        @JvmField
        val CENTER: AlignmentKey = AlignmentKey(0f, 0f)

        @JvmField
        val CENTER_RIGHT: AlignmentKey = AlignmentKey(1f, 0f)

        @JvmField
        val BOTTOM_LEFT: AlignmentKey = AlignmentKey(-1f, 1f)

        @JvmField
        val BOTTOM_CENTER: AlignmentKey = AlignmentKey(0f, 1f)

        @JvmField
        val BOTTOM_RIGHT: AlignmentKey = AlignmentKey(1f, 1f)

        @JvmField
        val START: Alignment2 = Alignment2(-1f)

        @JvmField
        val MIDDLE: Alignment2 = Alignment2(0f)

        @JvmField
        val END: Alignment2 = Alignment2(1f)

        @JvmField
        val TOP: Alignment = Alignment(-1f)

        @JvmField
        val MIDDLE_VERTICAL: Alignment = Alignment(0f)

        @JvmField
        val BOTTOM: Alignment = Alignment(1f)

        @JvmField
        val API_14 = ViewUtilsBase()
        @JvmField
        val API_16 = ViewUtilsBase()
        @JvmField
        val API_17 = ViewUtilsBase()
        @JvmField
        val API_18 = ViewUtilsBase()
        @JvmField
        val API_19 =  ViewUtilsBase()

        @JvmField
        val API_21 = ViewUtilsBase()
        @JvmField
        val API_22 = ViewUtilsBase()
        @JvmField
        val API_23 = ViewUtilsBase()
        @JvmField
        val API_24 = ViewUtilsBase()

        /**
         * These caches are static, so all instances share one lookup of the field and one lookup
         * of the method.
         */
        @JvmField
        var sViewFlagsField: Field? = null
        @JvmField
        var sViewFlagsFieldFetched: Boolean = false

        @JvmField
        var sSetFrameMethod: Method? = null
        @JvmField
        var sSetFrameMethodFetched: Boolean = false

        @JvmStatic
        fun bindArgs(statement: BindArgument, bindArgs: Array<Any?>?) {
            // A null array binds nothing.
            if (bindArgs == null) {
                return
            }
            for ((index, arg) in bindArgs.withIndex()) {
                // Statement indices start at 1, so the first element, at index 0, binds to
                // parameter 1.
                val bindIndex = index + 1
                when (arg) {
                    // A Float is widened to Double, Int, Short and Byte are widened to Long, and a
                    // Boolean binds as 1 or 0. Any other type throws IllegalArgumentException.
                    null -> statement.bindNull(bindIndex)
                    is ByteArray -> statement.bindBlob(bindIndex, arg)
                    is Float -> statement.bindDouble(arg.toDouble(), bindIndex)
                    is Double -> statement.bindDouble(arg, bindIndex)
                    is Long -> statement.bindLong(bindIndex, arg)
                    is Int -> statement.bindLong(bindIndex, arg.toLong())
                    is Short -> statement.bindLong(bindIndex, arg.toLong())
                    is Byte -> statement.bindLong(bindIndex, arg.toLong())
                    is String -> statement.bindString(bindIndex, arg)
                    is Boolean -> statement.bindLong(bindIndex, if (arg) 1L else 0L)
                    else -> throw IllegalArgumentException(
                        "Cannot bind $arg at index $bindIndex Supported" +
                            " types:" +
                            " Null," +
                            " ByteArray, Float, Double, Long, Int, Short, Byte, String"
                    )
                }
            }
        }


        @JvmStatic
        fun parseVersion(version: String?): Version? {
            // Null or blank input returns null before the regex runs.
            if (version == null || version.isBlank()) {
                return null
            }
            // Minor and patch are both required, and the suffix after "-" is optional. For
            // example, "1.2.3-beta" gives (1, 2, 3, "beta"), "1.2.3" gives the suffix "", and
            // "1.2" returns null.
            val pattern = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?")
            val matcher = pattern.matcher(version)
            if (!matcher.matches()) return null
            val major = matcher.group(1)?.toInt() ?: return null
            val minor = matcher.group(2)?.toInt() ?: return null
            val patch = matcher.group(3)?.toInt() ?: return null
            val suffix = matcher.group(4) ?: ""
            return Version(major, minor, patch, suffix)
        }


        // 18000000 ms = 300 minutes
        private const val MAX_BACKOFF_MILLIS: Long = 18000000L

        // 900000 ms = 15 minutes
        private const val MIN_PERIODIC_INTERVAL: Long = 900000L

        @JvmStatic
        fun calculateNextRunTime(
            isBackoffPolicyExponential: Boolean,
            runAttemptCount: Int,
            backoffPolicy: BackoffPolicy,
            backoffDelayDuration: Long,
            lastEnqueueTime: Long,
            nextScheduleTimeOverride: Int,
            isPeriodic: Boolean,
            intervalDuration: Long,
            flexStartTime: Long,
            flexDuration: Long,
            nextScheduleTimeOverrideGeneration: Long
        ): Long {
            val backoff: Long
            // An override generation other than Long.MAX_VALUE takes precedence for periodic work.
            // With an override of 0 the generation itself is returned. Otherwise the result is the
            // later of the generation and lastEnqueueTime plus 15 minutes: with last 0 and
            // generation 600000, the result is 900000.
            return if (nextScheduleTimeOverrideGeneration != Long.MAX_VALUE && isPeriodic) {
                if (nextScheduleTimeOverride == 0) {
                    nextScheduleTimeOverrideGeneration
                } else {
                    (lastEnqueueTime + MIN_PERIODIC_INTERVAL).coerceAtLeast(nextScheduleTimeOverrideGeneration)
                }
            } else if (isBackoffPolicyExponential) {
                // For LINEAR, 3 attempts with a 10000 ms delay give 30000. Otherwise the delay
                // doubles per attempt: scalb(10000, 3 - 1) gives 40000. The backoff is capped at
                // MAX_BACKOFF_MILLIS before it is added to the enqueue time.
                backoff = if (backoffPolicy == BackoffPolicy.LINEAR) {
                    (runAttemptCount * backoffDelayDuration)
                } else {
                    val b = Math.scalb(
                        backoffDelayDuration.toFloat(),
                        (runAttemptCount - 1)
                    ).toLong()
                    b
                }
                lastEnqueueTime + backoff.coerceAtMost(MAX_BACKOFF_MILLIS)
            } else if (isPeriodic) {
                // When the flex start differs from the flex duration, their difference is added.
                // With last 0, interval 3600000, flex start 600000 and flex duration 900000, the
                // result is 3600000 + 300000 = 3900000.
                var scheduleTime = if (nextScheduleTimeOverride == 0) {
                    lastEnqueueTime + intervalDuration
                } else {
                    lastEnqueueTime + flexDuration
                }
                if (flexStartTime != flexDuration && nextScheduleTimeOverride == 0) {
                    scheduleTime += flexDuration - flexStartTime
                }
                scheduleTime
            } else {
                // One-time work with lastEnqueueTime -1 returns Long.MAX_VALUE, so it is never
                // due. Otherwise the result is lastEnqueueTime plus intervalDuration.
                if (lastEnqueueTime == -1L) Long.MAX_VALUE else lastEnqueueTime + intervalDuration
            }
        }

    }
}
