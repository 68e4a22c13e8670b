package flows

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import app.transfer3.transferredSize
import com.brabedor.datatransferapp.filesharing.R
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import java.util.concurrent.Callable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Flow helpers the view models, workers and DAOs share: collecting, transforming and observing
 * flows, Room queries as flows and suspending calls, and the app's storage folder.
 */
object FlowUtils {
    /** The nav controller a module activity's nav host navigates with, kept across compositions. */
    @androidx.compose.runtime.Composable
    fun rememberNavController(): androidx.navigation.NavHostController = androidx.navigation.compose.rememberNavController()

    /** Hands every value of [flow] to [action], until the flow completes. */
    suspend fun <T> collectFlow(flow: Flow<T>, action: suspend (T) -> Unit) {
        flow.collect { action(it) }
    }

    /** The same as [collectFlow]. */
    suspend fun <T> collect(flow: Flow<T>, action: suspend (T) -> Unit) = collectFlow(flow, action)

    /** The same as [collectFlow]. */
    suspend fun <T> collectWith(flow: Flow<T>, action: suspend (T) -> Unit) = collectFlow(flow, action)

    /** The same as [collectFlow]. */
    suspend fun <T> collectEach(flow: Flow<T>, action: suspend (T) -> Unit) = collectFlow(flow, action)

    /** The same as [collectFlow]. */
    suspend fun <T> collectSafely(flow: Flow<T>, action: suspend (T) -> Unit) = collectFlow(flow, action)

    /** The same as [collectFlow]. */
    suspend fun <T> collectEvents(flow: Flow<T>, action: suspend (T) -> Unit) = collectFlow(flow, action)

    /** The first value of [flow]; throws when it completes empty. */
    suspend fun <T> first(flow: Flow<T>): T = flow.first()

    /** The same as [first]. */
    suspend fun <T> awaitFirst(flow: Flow<T>): T = flow.first()

    /** The same as [first]. */
    suspend fun <T> firstValue(flow: Flow<T>): T = flow.first()

    /** Runs [flow]'s upstream on [context]. */
    fun <T> flowOn(flow: Flow<T>, context: CoroutineContext): Flow<T> = flow.flowOn(context)

    /** The same as [flowOn]. */
    fun <T> withDispatcher(flow: Flow<T>, context: CoroutineContext): Flow<T> = flow.flowOn(context)

    /** The same as [flowOn]. */
    fun <T> runOn(flow: Flow<T>, context: CoroutineContext): Flow<T> = flow.flowOn(context)

    /** A flow whose values [block] sends, as kotlinx's callbackFlow: [block] ends in awaitClose, and the flow stays open until it returns. */
    fun <T> fromBlock(block: suspend ProducerScope<T>.() -> Unit): Flow<T> = callbackFlow(block)

    /** The values of all [flows] as they come. */
    fun <T> merge(flows: Iterable<Flow<T>>): Flow<T> = flows.merge()

    /** [flow], running [action] on each value before passing it on. */
    fun <T> onEach(action: suspend (T) -> Unit, flow: Flow<T>): Flow<T> = flow.onEach(action)

    /** The same as [onEach]. */
    fun <T> onEachValue(action: suspend (T) -> Unit, flow: Flow<T>): Flow<T> = flow.onEach(action)

    /** The same as [onEach]. */
    fun <T> onEachItem(action: suspend (T) -> Unit, flow: Flow<T>): Flow<T> = flow.onEach(action)

    /** Collects [flow] in [scope]. */
    fun <T> launchIn(flow: Flow<T>, scope: CoroutineScope): Job = flow.launchIn(scope)

    /** [flow], handing an exception from upstream to [handler] instead of throwing it. */
    fun <T> catchErrors(flow: Flow<T>, handler: suspend (Throwable) -> Unit): Flow<T> =
        flow.catch { handler(it) }

    /** The values of each inner flow of [flow], one inner flow after the other. */
    fun flatten(flow: Flow<*>): Flow<Any?> =
        flow.map {
            @Suppress("UNCHECKED_CAST")
            it as Flow<Any?>
        }.flattenConcat()

    /** Reruns [callable] against [database] each time one of [tables] changes. */
    fun <R> createFlow(database: RoomDatabase, tables: Array<String>, callable: Callable<R>): Flow<R> =
        CoroutinesRoom.createFlow(database, false, tables, callable)

    /** The same as [createFlow]. */
    fun <R> asFlow(database: RoomDatabase, tables: Array<String>, callable: Callable<R>): Flow<R> =
        createFlow(database, tables, callable)

    /** Runs [callable] against [database] off the main thread, inside one transaction. */
    suspend fun <R> runInTransaction(database: RoomDatabase, callable: Callable<R>): R =
        CoroutinesRoom.execute(database, true, callable)

    /** The same as [runInTransaction]. */
    suspend fun <R> execute(database: RoomDatabase, callable: Callable<R>): R =
        CoroutinesRoom.execute(database, true, callable)

    /** Suspends until [task] completes, and returns its result or throws its exception. */
    suspend fun <T> await(task: Task<T>): T = suspendCancellableCoroutine { continuation ->
        task.addOnCompleteListener { done ->
            val exception = done.exception
            when {
                exception != null -> continuation.resumeWithException(exception)
                done.isCanceled -> continuation.cancel()
                else -> continuation.resume(done.result)
            }
        }
    }

    /** [value] as JSON, the form the contacts tables keep lists in. */
    @JvmStatic
    fun toJson(value: Any?): String = Gson().toJson(value)

    /** The folder the app keeps its files (backups among them) in. */
    @JvmStatic
    fun getStoragePath(context: Context): String =
        (context.getExternalFilesDir(null) ?: context.filesDir).absolutePath

    /** The same as [getStoragePath]. */
    @JvmStatic
    fun getStorageRootPath(context: Context): File = File(getStoragePath(context))

    /** The view model factory of a Hilt activity, which also creates its Hilt view models. */
    @JvmStatic
    fun createViewModelFactory(
        activity: ComponentActivity,
        delegate: ViewModelProvider.Factory,
    ): ViewModelProvider.Factory = DefaultViewModelFactories.getActivityFactory(activity, delegate)

    /** The view model factory of a Hilt fragment, which also creates its Hilt view models. */
    @JvmStatic
    fun wrapFactory(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(fragment, delegate)

    /**
     * The share receiver's receiving screen (app.navigation3.ReceiverTransferDestination), shown
     * once the sender's connection request is accepted: the files come in through the receiver's
     * repository while it shows, each category that the sender started with the part received;
     * its view model (ReceiverTransferVM, DI case 52) shows the result's dialog.
     */
    @androidx.compose.runtime.Composable
    fun showReceiverTransfer(
        navController: com.ramcosta.composedestinations.navigation.DestinationsNavigator,
        adEventListener: ads.AdEventListener,
        isSenderPhone: com.ramcosta.composedestinations.result.ResultRecipient<*, Boolean>,
        connectionData: com.zalrozo.migration.connection.activationCode.data.remote.ReceiverConnectionData?,
        customer: Any?,
        windowSize: app.ui3.WindowSize,
    ) {
        androidx.compose.foundation.layout.Column(
            modifier = androidx.compose.ui.Modifier.fillMaxSize().padding(24.dp),
            horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
        ) {
            androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(R.string.smart_share))
            androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(R.string.lb_receive))
            val viewModel = androidx.lifecycle.viewmodel.compose.viewModel<com.zalrozo.beam.share.presentation.transferring.receiver.ReceiverTransferVM>(
                factory = (androidx.compose.ui.platform.LocalContext.current as ComponentActivity).defaultViewModelProviderFactory)
            val repo = viewModel.dataReceiverRepo
            val rows = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(ArrayList(repo.transferDataList)) }
            androidx.compose.runtime.LaunchedEffect(viewModel) {
                repo.transferredDataFlow.collect { rows.value = ArrayList(repo.transferDataList) }
            }
            rows.value.forEach {
                val info = it.transferredDataInfo
                val received = info.transferredSize + info.skippedSizeOrCount
                androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(app.common.ViewModelScopes.mapCapabilityToResId(info.capability)) + ": ${received * 100 / maxOf(info.totalCount, 1L)}%")
            }
            val state = viewModel.state.collectAsState()
            state.value.dialogConfiguration?.let { com.zalrozo.common.ui.dialog.compose.ConfigurationDialog(it) }
        }
    }
}
