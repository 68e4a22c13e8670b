/*
 * Gathers several unrelated callback interfaces into one class whose four untyped slots are cast
 * to whatever each entry point expects. apply runs a raw query on the database it is given and
 * maps the cursor into an EventBatch. dispatch branches on mode: it either opens a capture session
 * under that session's lock or queues an image analysis task. onCancel tears down a fragment view
 * animation, and the two a() overloads forward the slots to x_2.
 */
package app.taskqueue

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.hardware.camera2.CameraAccessException
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.a2_2
import androidx.fragment.app.c2_2
import androidx.fragment.app.d_2
import androidx.fragment.app.e_2
import androidx.fragment.app.i_2
import app.analysis.AnalysisCallback
import app.analysis.AnalysisImage
import app.analysis.AnalysisRunner
import app.cancel.CancelListener
import app.capture.SessionCallbackHolder
import app.checks.Checks
import app.common.CallbackRelay
import app.common.RequestContext
import app.compat.SessionWrapper
import app.core.SurfaceException
import app.futures.FutureCompleter
import app.futures.FutureResolver
import app.mapping.RowMapper
import app.results.EventBatch
import app.storage.DatabaseFunction
import app.storage.EventStore
import com.applovin.impl.a0_2
import com.applovin.impl.hb_2
import com.applovin.impl.r_2
import com.applovin.impl.sdk.k_2
import com.applovin.impl.x_2
import com.applovin.impl.yb_2
import com.applovin.impl.z_2
import com.applovin.impl.zb_2
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import java.util.concurrent.Executor

/**
 * Callers must fill first through fourth in the order and with the types that the called entry
 * point casts to. A mismatch shows up only as a ClassCastException when that method runs, not when
 * the object is built.
 */
class CallbackAdapter public constructor(
    @JvmField val mode: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?
) : FutureResolver, CancelListener, zb_2.a_2, r_2.b_2, DatabaseFunction {

    public override fun a(activity: Activity?) {
        x_2.b(first as yb_2, second as z_2, third as a0_2, fourth as k_2, activity as MaxDebuggerAdUnitDetailActivity?)
    }

    public override fun apply(input: Any?): Any? {
        val store = first as EventStore
        val query = second as String
        val extras = third as Map<*, *>
        val context = fourth as RequestContext
        val database = input as SQLiteDatabase
        val defaults = EventStore.DEFAULT
        // No bind arguments are passed, so the query string has to carry all of its values inline.
        // Each row is mapped through a RowMapper built from the store, extras and context.
        return EventStore.readCursor(
            database.rawQuery(query, arrayOf<String>()),
            RowMapper(store, extras, context, 7)
        ) as EventBatch?
    }

    @Throws(CameraAccessException::class, SurfaceException::class)
    public override fun dispatch(completer: FutureCompleter?): Any? {
        // Each branch returns a short descriptive string, the last expression of its block, as the
        // dispatch result.
        return when (mode) {
            0 -> {
                val session = first as CaptureSessionBase
                val surfaces = second as List<*>
                val callbackHolder = third as SessionCallbackHolder
                val sessionWrapper = fourth as SessionWrapper
                // Holding session.lock makes the surface hold, the once-only completer check and
                // the completer assignment one step for anything else that synchronizes on the
                // same lock.
                synchronized(session.lock) {
                    session.holdSurfaces(surfaces)
                    // A second dispatch on the same session fails here because openCompleter is
                    // already set, so the first completer stays in place.
                    Checks.checkState("The openCaptureSessionCompleter can only set once!",
                        session.openCompleter == null)
                    session.openCompleter = completer
                    (callbackHolder.callback as CallbackRelay).dispatchTo(sessionWrapper)
                    "openCaptureSession[session=" + session + "]"
                }
            }
            else -> {
                val runner = first as AnalysisRunner
                val executor = second as Executor
                val image = third as AnalysisImage
                val callback = fourth as AnalysisCallback
                // The completer goes along with the task, so dispatch returns its label without
                // waiting for the analysis here.
                executor.execute(TaskRunnable(1, runner, image, callback, completer))
                "analyzeImage"
            }
        }
    }

    public override fun onCancel() {
        val view = first as View
        val controller: c2_2 = second as i_2
        val animationInfo: e_2 = third as d_2
        val operation = fourth as a2_2
        // Stops the view's animation first, then ends its transition on the controller, then
        // notifies the animation info.
        view.clearAnimation()
        controller.a.endViewTransition(view)
        animationInfo.a()
        // Level 2 is Log.VERBOSE, so the message is logged only when FragmentManager has verbose
        // logging turned on.
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Animation from operation " + operation + " has been cancelled.")
        }
    }

    public override fun a(cell: hb_2, item: yb_2) {
        x_2.c(first as x_2, second as k_2, third as z_2, fourth as a0_2, cell, item)
    }
}
