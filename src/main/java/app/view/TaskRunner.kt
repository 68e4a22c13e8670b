package app.view

import android.content.Context
import android.view.MenuItem
import androidx.room.RoomDatabase
import app.collection.SmallMap
import app.core.ColorProviders
import app.data.DataAccessException
import app.keys.KeyFactory
import app.menu.KeyedMenuItem
import app.support.TaskBody
import app.tasks.TaskExecutor
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import sqlite.SQLiteStatement
import sqlite.SQLiteProgram
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runs specified [Task] with the [Executor], honoring cancellation token.
 *
 * The three slots [target], [state] and [holder] keep different values depending on
 * the constructor that was used.
 */
abstract class TaskRunner {

    abstract fun onCreate()

    abstract fun onStart()

    abstract fun onResume()

    abstract fun onStop()

    abstract fun onDestroy()

    abstract fun onClose()

    @Throws(DataAccessException::class) abstract fun migrate()

    abstract fun getQuery(): String

    abstract fun bind(prog: SQLiteProgram)

    @Suppress("UNCHECKED_CAST")
    fun wrapMenuItem(menuItem: MenuItem): MenuItem {
        // Only KeyedMenuItem is wrapped; the cache in state requires the Context constructor,
        // since the other constructors put other types in state and target.
        if (menuItem is KeyedMenuItem) {
            if (state == null) {
                state = SmallMap<MenuItem, MenuItem>()
            }
            var wrappedItem: MenuItem? = (state as SmallMap<MenuItem, MenuItem>).get(menuItem) as MenuItem?
            if (wrappedItem == null) {
                // One wrapper per item: later calls with the same item return the cached wrapper.
                wrappedItem = Growing(target as Context, menuItem)
                (state as SmallMap<MenuItem, MenuItem>).put(menuItem, wrappedItem)
            }
            return wrappedItem
        }
        return menuItem
    }

    /**
     * Context, database, task queue or key class.
     */
    var target: Any? = null

    /**
     * Reference counter, statement lock, menu item cache, float buffer or factory map.
     */
    var state: Any? = null

    /**
     * Release flag, lazily compiled statement, int buffer or primitive class.
     */
    var holder: Any? = null

    /**
     * @param context The context used to wrap menu items.
     */
    internal constructor(context: Context) {
        target = context
    }

    /**
     * runAsync requires the counter above zero, so it must be incremented before any task is
     * submitted.
     */
    constructor() {
        state = AtomicInteger(0)
        holder = AtomicBoolean(false)
        target = TaskExecutor(3)
    }

    /**
     * marker is unused; target stays null and the buffers hold two floats and one int.
     */
    constructor(marker: Int) {
        state = FloatArray(2)
        holder = IntArray(1)
    }

    /**
     * Returns the shared statement if it is free, otherwise compiles a new one.
     */
    fun acquireStatement(): SQLiteStatement {
        (target as RoomDatabase).checkAccess()
        // The flag lets only one caller at a time hold the shared statement; concurrent callers
        // get a freshly compiled one instead.
        return if ((state as AtomicBoolean).compareAndSet(false, true)) {
            (holder as Lazy<*>).value as SQLiteStatement
        } else (target as RoomDatabase).compileStatement(getQuery())
    }

    fun releaseStatement(read: SQLiteStatement) {
        // Identity check: only the shared statement clears the flag, so releasing a separately
        // compiled one leaves the shared one busy. Reading value compiles the shared statement if
        // it was never built.
        if (read === (holder as Lazy<*>).value) (state as AtomicBoolean).set(false)
    }

    /**
     * Runs [callable] on [executable] unless [cancellationToken] is already cancelled.
     */
    fun runAsync(executable: Executor, callable: Callable<Any?>, cancellationToken: CancellationToken): Task<Any?> {
        // Throws IllegalStateException while the counter is zero.
        Preconditions.checkState((state as AtomicInteger).get() > 0)
        // Already cancelled: the callable never runs and a cancelled task is returned.
        if (cancellationToken.isCancellationRequested) {
            return Tasks.forCanceled()
        }

        val source = CancellationTokenSource()
        // The task is bound to this runner's own token source, so it can be cancelled through
        // source independently of the caller's token.
        val completionSource = TaskCompletionSource<Any?>(source.token)
        val taskExecutor: Executor = ColorProviders(executable, cancellationToken, source, completionSource)

        (target as TaskExecutor).submit(TaskBody(
            this,
            cancellationToken,
            source,
            callable,
            completionSource
        ), taskExecutor)

        return completionSource.task
    }

    /**
     * @param application The database the statement is compiled on
     */
    constructor(application: RoomDatabase) {
        target = application
        state = AtomicBoolean(false)
        // Lazy, so the abstract getQuery is not called while the subclass is still being
        // constructed, and compiling waits until first use.
        holder = lazy {
            return@lazy (target as RoomDatabase).compileStatement(this@TaskRunner.getQuery())
        }
    }

    constructor(clazz: Class<*>?, vararg factories: KeyFactory) {
        target = clazz
        val copy = HashMap<Class<*>, KeyFactory>()
        for (factory in factories) {
            // Two factories with the same primitive class fail with IllegalArgumentException.
            if (copy.containsKey(factory.primitiveClass as Class<*>)) {
                throw IllegalArgumentException(
                    "KeyTypeManager constructed with duplicate factories for primitive "
                            + (factory.primitiveClass as Class<*>).canonicalName
                )
            }
            copy[factory.primitiveClass as Class<*>] = factory
        }
        // Void::class.java signifies that there is no primitive type.
        holder = if (!factories.isEmpty()) {
            // The first factory decides the primitive class; with no factories it is Void.
            factories[0].primitiveClass as Class<*>
        } else {
            Void::class.java
        }
        // Read-only view of the copy, so the vararg array cannot change it later.
        state = Collections.unmodifiableMap(copy)
    }
}
