/*
 * Implements many unrelated listener interfaces in one class. The constructor's first and second
 * values carry each branch's two arguments, and each method casts them on entry, so wrong types
 * fail with ClassCastException. Each method reads the kind number in its own way: 1 means an
 * unsubscribe in onComplete but a surface request in d. The topic flows create kind 0 or 1 with a
 * ProducerScope and topic name. onComplete then turns the finished Firebase Task into a
 * ContentSlot or ErrorResult event on that channel.
 */
package app.messaging

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.Surface
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.a2_2
import app.ads.ConsentFormListener
import app.ads.ConsentManager
import com.applovin.impl.jv_2
import com.applovin.impl.ql_2
import com.applovin.impl.sdk.ad.AppLovinAdImpl
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import dr.h_2
import f0.s_2
import f0.w_2
import kotlinx.coroutines.channels.ProducerScope
import app.ui.compose2.i0_2
import app.taskqueue.y0_2
import app.share.ui.g2_2
import app.share.ui.q0_2
import y.n_2
import y.t_2
import y.u_2
import app.glue.v_2

/**
 * Shared callback for several unrelated listeners; [kind] selects the behaviour
 * where one interface method serves more than one use.
 */
class MultiCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : OnCompleteListener<Void>,
    c0.a_2,
    p3.j_2,
    g4.f_2,
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    p.a_2,
    fr.b_2,
    vt.a_2,
    Continuation<Any?, Any?> {

    override fun apply_2(input: Any?): Any? {
        // Ignores kind; first and second must both be Strings.
        return AppLovinAdImpl.b(this.first as String, this.second as String, input as ql_2)
    }

    override fun d(completer: p3.i_2): Any? {
        // Kind 1 hands a Surface to a preview and returns a descriptive string; any other kind
        // attaches a listener built around the completer and returns second unchanged.
        when (this.kind) {
            1 -> {
                val view = this.first as w_2
                val surface = this.second as Surface
                d00.CoroutineFactories.w("TextureViewImpl", "Surface set on Preview.", null)
                view.h.b(surface, i0_2.L0(), s_2(completer, 1))
                return "provideSurface[request=" + view.h + " surface=" + surface + "]"
            }
            else -> {
                val deferred = this.first as q0_2
                val listener = o0.s_2(28, completer, deferred)
                (deferred as g2_2).k(listener)
                return this.second
            }
        }
    }

    override fun execute(): Any? {
        // Kind 6 deletes stored events by id; every other kind records one counter row per map
        // entry.
        when (this.kind) {
            6 -> {
                val uploader = this.first as h_2
                val ids = this.second as Iterable<*>
                val store = uploader.c as er.j_2
                // With no ids the delete is skipped entirely, so no statement is compiled or run.
                if (ids.iterator().hasNext()) {
                    val sql = "DELETE FROM events WHERE _id in " + er.j_2.h(ids)
                    store.a().compileStatement(sql).execute()
                }
                return null
            }
            else -> {
                val uploader = this.first as h_2
                val counts = this.second as Map<*, *>
                for (entry in counts.entries) {
                    // Values must be Int and keys String; for example {"a"=3} records count 3L for
                    // key "a" with reason INVALID_PAYLOD.
                    val count = (entry.value as Int).toLong()
                    val reason = br.c_2.INVALID_PAYLOD
                    val key = entry.key as String
                    val store = uploader.i as er.j_2
                    store.c(jv_2(count, key, reason))
                }
                return null
            }
        }
    }

    /**
     * Calls first and then second with the same event; if the first throws, the second is never
     * called.
     */
    override fun f(event: vt.c_2) {
        val firstListener = this.first as vt.a_2
        val secondListener = this.second as vt.a_2
        firstListener.f(event)
        secondListener.f(event)
    }

    /**
     * The animator is ended, not left running. The verbose message appears only when
     * FragmentManager logging at level 2 is enabled.
     */
    override fun onCancel() {
        val animator = this.first as Animator
        val operation = this.second as a2_2
        animator.end()
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Animator from operation $operation has been canceled.")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: Task<Void>) {
        // Kind 0 reports a subscribe result and kind 1 an unsubscribe result. Any other kind
        // passes the Intent to service.a whether or not the task succeeded.
        when (this.kind) {
            0 -> {
                val scope = this.first as ProducerScope<PermissionSettingsEvent>
                val topic = this.second as String
                if (task.isSuccessful) {
                    // trySend never suspends; if the channel is already closed the event is
                    // dropped and the result is ignored.
                    scope.trySend(ContentSlot.SUBSCRIBED)
                } else {
                    // For topic "news" the message is "news subscribe failed"; the task's
                    // exception is not included.
                    scope.trySend(ErrorResult(topic + " subscribe failed"))
                }
            }
            1 -> {
                val scope = this.first as ProducerScope<PermissionSettingsEvent>
                val topic = this.second as String
                if (task.isSuccessful) {
                    scope.trySend(ContentSlot.UNSUBSCRIBED)
                } else {
                    scope.trySend(ErrorResult(topic + " unSubscribed failed"))
                }
            }
            else -> {
                val service = this.first as bu.g_2
                val intent = this.second as Intent
                service.a(intent)
            }
        }
    }

    override fun onConsentInfoUpdateSuccess() {
        val manager = this.first as ConsentManager
        val activity = this.second as Activity

        manager.log("requestConsentInfoUpdate requestConsentSuccess")
        // The form is loaded only after the consent info update succeeds; the outcome goes to a
        // ConsentFormListener built from the same manager.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, ConsentFormListener(manager, 1))
    }

    override fun then(task: Task<Any?>): Any? {
        val deduplicator = this.first as bu.s_2
        val key = this.second as String
        // Runs on completion whatever the outcome. It removes key from b while holding the
        // deduplicator's lock, then returns the same task so the chain continues with it.
        synchronized(deduplicator) {
            deduplicator.b.remove(key)
            return task
        }
    }

    override fun apply(input: Any?): js.b_2 {
        // Kind 0 resolves the surfaces for a capture session; any other kind starts CameraX
        // initialization.
        when (this.kind) {
            0 -> {
                val session = this.first as y0_2
                val surfaces = this.second as List<*>
                val results = input as List<*>

                d00.CoroutineFactories.w("SyncCaptureSessionBase", "[$session] getSurface...done", null)

                val future: c0.k_2
                // A null result is checked before emptiness. For example, results [s1, null] fail
                // with the surface at index 1 reported as closed.
                if (results.contains(null)) {
                    val surface = surfaces[results.indexOf(null)] as z.w_2
                    val error = v_2(surface, "Surface closed")
                    future = c0.h_2(error)
                } else if (results.isEmpty()) {
                    val error = IllegalArgumentException("Unable to open capture session without surfaces")
                    future = c0.h_2(error)
                } else {
                    future = xu.ChangedFlags.A(results)
                }

                return future
            }
            else -> {
                val cameraX = this.first as u_2
                val context = this.second as Context

                // Holds cameraX.b while comparing the state with UNINITIALIZED and then setting
                // INITIALIZING, so concurrent callers see that change in order.
                synchronized(cameraX.b) {
                    b0.h_2.D(
                        "CameraX.initInternal() should only be called once per instance",
                        cameraX.k == t_2.UNINITIALIZED
                    )
                    cameraX.k = t_2.INITIALIZING
                    return d00.CoroutineFactories.F(n_2(cameraX, context, 1))
                }
            }
        }
    }
}
