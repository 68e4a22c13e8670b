/*
 * Sets up an image-request pipeline and runs single requests through it. The constructor fills an
 * a7.a_2 builder from the given registry with typed entries in several lists, turns each list into
 * components, and appends one last interceptor built from this loader, its callbacks and
 * requestService. execute wraps a request in a delegate tied to its lifecycle and job, then
 * applies defaults and tries the memory cache. It gives an early drawable to the target, runs the
 * work on the request's dispatcher, and delivers success or error to the target, either directly
 * or through a transition.
 */
package app.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import coil.request.BaseRequestDelegate
import coil.request.ViewTargetRequestDelegate
import coil.target.GenericViewTarget
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

class ImageLoaderImpl(
    val context: Context,
    val defaults: l7.b_2,
    val memoryCache: Lazy<j7.e_2?>,
    val bitmapPool: Lazy<*>,
    val systemCallbacks: Lazy<*>,
    registry: a7.b_2,
    val options: q7.n_2,
) : a7.g_2 {
    /**
     * SupervisorJob keeps one failed child from cancelling the others. Work starts on the main
     * thread without a redispatch when it is already there.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate + a7.n_2(this))
    val requestService: u6.y_2
    val components: a7.b_2
    val interceptors: List<Any?>

    init {
        val callbacks = q7.o_2(this)
        requestService = u6.y_2(this, callbacks)
        val builder = a7.a_2(registry)
        builder.b(i7.a_2(2), nz.b0_2::class.java)
        builder.b(i7.a_2(5), String::class.java)
        builder.b(i7.a_2(1), Uri::class.java)
        builder.b(i7.a_2(4), Uri::class.java)
        builder.b(i7.a_2(3), Int::class.javaObjectType)
        builder.b(i7.a_2(0), ByteArray::class.java)
        // Each keyer is paired with the input type it applies to, Uri or File.
        val keyers = builder.c
        keyers.add(h7.c_2() to Uri::class.java)
        keyers.add(h7.a_2(options.a) to File::class.java)
        builder.a(f7.i_2(systemCallbacks, bitmapPool, options.c), Uri::class.java)
        builder.a(f7.a_2(5), File::class.java)
        builder.a(f7.a_2(0), Uri::class.java)
        builder.a(f7.a_2(3), Uri::class.java)
        builder.a(f7.a_2(6), Uri::class.java)
        builder.a(f7.a_2(4), Drawable::class.java)
        builder.a(f7.a_2(1), Bitmap::class.java)
        builder.a(f7.a_2(2), ByteBuffer::class.java)
        val decoders = builder.e
        decoders.add(c7.c_2(options.d, options.e))
        // Kept in its own value because the same list also starts interceptors below.
        val interceptorList = xu.ChangedFlags.W(builder.a)
        components = a7.b_2(
            interceptorList,
            xu.ChangedFlags.W(builder.b),
            xu.ChangedFlags.W(keyers),
            xu.ChangedFlags.W(builder.d),
            xu.ChangedFlags.W(decoders),
        )
        // Added after the registered entries, so it is always the last element of interceptors.
        interceptors = interceptorList + g7.i_2(this, callbacks, requestService)
    }

    private val isShutdown = AtomicBoolean(false)

    suspend fun execute(request: l7.i_2, type: Int): l7.j_2 {
        val requestJob = coroutineContext.job
        val lifecycle = request.A
        val target = request.c
        // Targets of type GenericViewTarget get a delegate that also holds the request and target;
        // other targets get one built only from the lifecycle and job.
        val requestDelegate: l7.p_2 =
            if (target is GenericViewTarget<*>) {
                ViewTargetRequestDelegate(requestService.c as a7.g_2, request, target, lifecycle, requestJob)
            } else {
                BaseRequestDelegate(lifecycle, requestJob)
            }
        requestDelegate.i()
        // Rebuilds the request with defaults as b and O set to null; everything below uses
        // mRequest.
        val builder = l7.i_2.a(request)
        builder.b = defaults
        builder.O = null
        val mRequest = builder.a()
        val eventListener = a7.d_2.a
        try {
            // Throws l7.l_2 before the delegate starts. Unless it is a CancellationException, the
            // catch below turns it into an error result.
            if (mRequest.b === l7.k_2.a) {
                throw l7.l_2()
            }
            requestDelegate.start()
            if (type == 0) {
                q7.d_2.a(mRequest.A)
            }
            val cacheValue = memoryCache.value
            val cachedValue: Bitmap? =
                if (cacheValue != null) {
                    val key = mRequest.E
                    // A null key skips the cache. Otherwise the first store is tried, and the
                    // second only on a miss. Example: a null key gives a null cachedValue, so the
                    // drawable comes from q7.f_2.b.
                    val cached = if (key != null) cacheValue.a.c(key) ?: cacheValue.b.c(key) else null
                    cached?.a
                } else {
                    null
                }
            val drawable: Drawable? =
                if (cachedValue != null) {
                    BitmapDrawable(mRequest.a.resources, cachedValue)
                } else {
                    q7.f_2.b(mRequest, mRequest.G, mRequest.F, mRequest.M.j)
                }
            // The target gets this drawable before the request runs; a null target is skipped.
            mRequest.c?.c(drawable)
            val size = mRequest.B.k()
            // runs the request on its dispatcher
            val result = withContext(
                mRequest.w,
                a7.m_2(mRequest, this, size, eventListener, cachedValue, null) as suspend CoroutineScope.() -> l7.j_2,
            )
            when (result) {
                is l7.q_2 -> {
                    // A target that is not p7.g_2 gets result.a at once. Otherwise a transition
                    // from the request's m is run, with a fallback to the direct call when that
                    // transition is p7.d_2.
                    val successTarget = mRequest.c
                    val successRequest = result.b
                    if (successTarget !is p7.g_2) {
                        successTarget?.b(result.a)
                    } else {
                        val transition = successRequest.m.a(successTarget, result)
                        if (transition !is p7.d_2) {
                            transition.a()
                        } else {
                            successTarget.b(result.a)
                        }
                    }
                    successRequest.d
                }
                is l7.d_2 -> onError(result, mRequest.c, eventListener)
            }
            return result
        } catch (throwable: Throwable) {
            // Cancellation is rethrown, so the coroutine stops instead of reporting an error;
            // finally still runs.
            if (throwable is CancellationException) {
                mRequest.d
                throw throwable
            }
            // Any other throwable becomes an l7.d_2 result, which is delivered and then returned,
            // not thrown.
            val result = u6.y_2.f(mRequest, throwable)
            onError(result, mRequest.c, eventListener)
            return result
        } finally {
            // Runs on every exit, whether success, error or cancellation, and pairs with the i()
            // call above.
            requestDelegate.j()
        }
    }

    /**
     * Mirrors the success branch for errors, calling d instead of b on the target.
     */
    fun onError(result: l7.d_2, target: n7.a_2?, eventListener: a7.d_2) {
        val errorRequest = result.b
        if (target !is p7.g_2) {
            target?.d(result.a)
        } else {
            val transition = errorRequest.m.a(target, result)
            if (transition !is p7.d_2) {
                transition.a()
            } else {
                target.d(result.a)
            }
        }
        errorRequest.d
    }
}
