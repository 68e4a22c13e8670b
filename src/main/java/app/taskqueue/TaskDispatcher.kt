package app.taskqueue

import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import battery.service.BatteryServiceController
import java.util.concurrent.ThreadPoolExecutor

/**
 * Loads the emoji metadata in the background (kind 1, the only kind here): builds the default
 * font-provider config for the loader's context and hands what its loader yields to [callback];
 * the one-thread [executor] is shut down once the load ends either way.
 */
class TaskDispatcher(
    private val loader: BatteryServiceController,
    private val callback: EmojiCompat.MetadataRepoLoaderCallback,
    private val executor: ThreadPoolExecutor,
    private val kind: Int
) : Runnable {

    override fun run() {
        try {
            val config = DefaultEmojiCompatConfig.create(loader.context)
                ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
            config.setLoadingExecutor(executor)
            // The config's loader is only visible to EmojiCompat's own classes.
            val getLoader = EmojiCompat.Config::class.java.getDeclaredMethod("getMetadataRepoLoader")
            getLoader.isAccessible = true
            (getLoader.invoke(config) as EmojiCompat.MetadataRepoLoader).load(object : EmojiCompat.MetadataRepoLoaderCallback() {
                override fun onLoaded(metadataRepo: MetadataRepo) {
                    try {
                        callback.onLoaded(metadataRepo)
                    } finally {
                        executor.shutdown()
                    }
                }

                override fun onFailed(throwable: Throwable?) {
                    try {
                        callback.onFailed(throwable)
                    } finally {
                        executor.shutdown()
                    }
                }
            })
        } catch (t: Throwable) {
            callback.onFailed(t)
            executor.shutdown()
        }
    }
}
