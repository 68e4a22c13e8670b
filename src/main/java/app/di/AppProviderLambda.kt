/*
 * A zero-argument factory in which providerId picks what each invoke builds: 0 gives a
 * ContentSlot, 1 gives a ViewUtilsBase, and any other id gives an ActivityWebViewBinding built
 * from the app's configuration.
 */
package app.di

import androidx.work.k0_2
import app.consent.state.ViewUtilsBase
import app.work.ActivityWebViewBinding
import app.work.AppConfigurationProvider
import com.brabedor.datatransferapp.filesharing.App
import kotlin.jvm.internal.Lambda

class AppProviderLambda(val app: App, val providerId: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (providerId) {
            0 -> {
                return ContentSlot()
            }
            1 -> {
                return ViewUtilsBase()
            }
            else -> {
                val builder = AppConfigurationProvider()
                val provider = app.configurationProvider
                // The config is loaded again on every call to this branch, and that same config
                // object is stored on the builder and also passed to the binding.
                val config = provider.loadConfig()
                builder.configuration = config
                // Falls back to a default formatter when none was set
                if (builder.fileSizeFormatter == null) {
                    val formatter = k0_2()
                    builder.fileSizeFormatter = formatter
                }
                return ActivityWebViewBinding(builder.fileSizeFormatter as k0_2, config)
            }
        }
    }
}
