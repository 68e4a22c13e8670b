package launcher

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.widget.RemoteViews
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.room.RoomDatabase
import androidx.room.util.query as queryDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import app.contract.Destination
import app.navigator.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.async as asyncIn
import kotlinx.coroutines.launch as launchIn
import kotlinx.coroutines.runBlocking as runBlockingOn
import kotlinx.coroutines.withContext as withContextOf

/**
 * Starts coroutines and moves between screens for the app's view models, fragments and workers.
 *
 * The five-argument forms take the context, the start mode (null for the defaults) and the block,
 * then the mask of arguments that were left to their defaults, which changes nothing here.
 */
object CoroutineLauncher {
    /** Makes the view [viewId] of a notification's [views] open the app's [deeplink] when tapped. */
    @JvmStatic
    fun setClickIntent(context: Context, views: RemoteViews, viewId: Int, deeplink: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)).setPackage(context.packageName)
        views.setOnClickPendingIntent(
            viewId,
            PendingIntent.getActivity(context, viewId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT),
        )
    }

    /** Background work that belongs to no screen: it runs on the IO dispatcher until it ends. */
    private val backgroundScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmStatic
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launchIn(block = block)

    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        block: suspend CoroutineScope.() -> Unit,
    ): Job = scope.launchIn(context ?: EmptyCoroutineContext, block = block)

    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
    ): Job = scope.launchIn(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)

    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        @Suppress("UNUSED_PARAMETER") defaults: Int,
    ): Job = launch(scope, context, start, block)

    /** The same as [launch]. */
    @JvmStatic
    fun let(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        defaults: Int = 0,
    ): Job = launch(scope, context, start, block, defaults)

    /** The same as [launch]. */
    @JvmStatic
    fun start(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        defaults: Int = 0,
    ): Job = launch(scope, context, start, block, defaults)

    /** Launches [block] in [scope], or in the app's background scope when no scope is given. */
    @JvmStatic
    fun launchCoroutine(
        scope: CoroutineScope = backgroundScope,
        block: suspend CoroutineScope.() -> Unit,
    ): Job = scope.launchIn(block = block)

    /** Launches [block] on the IO dispatcher, in a scope that belongs to no screen. */
    @JvmStatic
    fun launchInBackground(block: suspend CoroutineScope.() -> Unit): Job =
        backgroundScope.launchIn(block = block)

    @JvmStatic
    fun <T> async(scope: CoroutineScope, block: suspend CoroutineScope.() -> T): Deferred<T> =
        scope.asyncIn(block = block)

    /** Runs [block] on [context] and returns its result to the caller's context. */
    suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        withContextOf(context, block)

    /** Runs [block] on the IO dispatcher and returns its result to the caller's context. */
    suspend fun <T> withIo(block: suspend CoroutineScope.() -> T): T = withContextOf(Dispatchers.IO, block)

    /** The same as [withContext]. */
    suspend fun <T> performAction(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        withContextOf(context, block)

    /** The same as [withContext]. */
    suspend fun <T> runOn(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        withContextOf(context, block)

    /** The same as [withContext]. */
    suspend fun <T> runInContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        withContextOf(context, block)

    /** Blocks the calling thread until [block] has run. */
    @JvmStatic
    fun <T> runBlocking(block: suspend CoroutineScope.() -> T): T = runBlockingOn(block = block)

    /** The scope of a lifecycle owner, cancelled when it is destroyed. */
    @JvmStatic
    fun lifecycleScope(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope

    /** The same as [lifecycleScope]. */
    @JvmStatic
    fun scopeOf(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope

    /** Goes to [destination]; it must be a [Destination], or the cast throws. */
    @JvmStatic
    fun navigate(navigator: Navigator, destination: Any?) {
        navigator.navigate(destination as Destination)
    }

    /** The same as [navigate]. */
    @JvmStatic
    fun launch(navigator: Navigator, destination: Any?) = navigate(navigator, destination)

    /** The same as [navigate]. */
    @JvmStatic
    fun navigateTo(navigator: Navigator, destination: Any?) = navigate(navigator, destination)

    /** The same as [navigate]. */
    @JvmStatic
    fun launchNavigate(navigator: Navigator, destination: Any?) = navigate(navigator, destination)

    /** Runs [query] on [database]; [maybeCopy] copies the rows into memory first when small. */
    @JvmStatic
    fun query(database: RoomDatabase, query: SupportSQLiteQuery, maybeCopy: Boolean): Cursor =
        queryDatabase(database, query, maybeCopy, null)

    /** The same as [query]. */
    @JvmStatic
    fun queryCursor(database: RoomDatabase, query: SupportSQLiteQuery, maybeCopy: Boolean): Cursor =
        query(database, query, maybeCopy)
}
