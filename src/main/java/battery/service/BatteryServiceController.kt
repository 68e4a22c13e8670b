/*
 * Acts as an EmojiCompat metadata loader and also starts or stops BatteryService. For EmojiCompat,
 * load builds a new single-thread executor on every call and hands itself, the callback and that
 * executor to a TaskDispatcher. setBatteryServiceRunning stops the service directly, or starts it
 * only when it isn't already among the running services.
 */
package battery.service

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.emoji2.text.EmojiCompat
import com.zalrozo.battery.optimizer.ui.history.BatteryService
import startup.Startable
import app.taskqueue.TaskDispatcher
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class BatteryServiceController(val context: Context) : EmojiCompat.MetadataRepoLoader, Startable {

    // modes 1 and 2 keep the given context, any other mode uses its application context
    constructor(context: Context, mode: Int) : this(
        if (mode != 1 && mode != 2) context.applicationContext else context
    )

    override fun load(
        awaitHelper: EmojiCompat.MetadataRepoLoaderCallback
    ) {
        // With zero core threads and a maximum of one, tasks run on a single thread named
        // EmojiCompatInitializer, which ends after 15 idle seconds; the unbounded deque holds any
        // tasks that are waiting.
        val executor = ThreadPoolExecutor(
            0, 1, 15, TimeUnit.SECONDS,
            LinkedBlockingDeque(),
            { runnable -> Thread(runnable,
                "EmojiCompatInitializer"
            ) }
        )

        executor.allowCoreThreadTimeOut(true)

        executor.execute(
            TaskDispatcher(
                this, awaitHelper, executor, 1
            )
        )
    }

    fun setBatteryServiceRunning(running: Boolean) {
        // A stop request is sent without checking first; stopService simply returns false when the
        // service isn't running.
        if (running.not()) {
            context.stopService(
                Intent(
                    context,
                    BatteryService::class.java
                )
            )
            return
        }


        // Running services are matched by class name, so a second start isn't sent while one
        // instance is active.
        val servicesRunning =
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getRunningServices(
                Int.MAX_VALUE
            )
        val isServiceAlreadyRunning =
            servicesRunning.any { BatteryService::class.java.name == it.service.className }

        if (isServiceAlreadyRunning.not()) {
            val intent = Intent(
                context,
                BatteryService::class.java
            )
            // From API 26 on, ContextCompat.startForegroundService is used instead of
            // startService, and it requires the service to call startForeground soon after
            // starting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(
                    context,
                    intent
                )
            } else {
                context.startService(
                    intent
                )
            }
        }
    }
}
