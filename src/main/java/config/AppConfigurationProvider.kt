package config

import android.content.Context
import app.core.model.AppConfig
import app.core.model.ApplicationInfo2
import app.core.model.DeviceType
import app.core.model.NetworkConfiguration
import app.core.model.WebLinks
import app.di.ConfigurationSource
import app.dialogs2.SwitchLambda
import app.locale.AppLocale
import java.util.Locale

/**
 * Loads the app's configuration from the application context and the component's configuration
 * module; each call builds it afresh from the current context.
 */
class AppConfigurationProvider(private val context: Context, private val source: ConfigurationSource) {

    fun loadConfig(): AppConfig = AppConfig(
        ApplicationInfo2(context.applicationInfo.loadLabel(context.packageManager).toString()),
        source.environment,
        // The locale tag sent with each request is read when it is sent.
        AppLocale { Locale.getDefault().toLanguageTag() },
        WebLinks(),
        if (context.resources.configuration.smallestScreenWidthDp >= 600) DeviceType.TABLET else DeviceType.MOBILE,
        NetworkConfiguration(AppLocale(source.apiKey), SwitchLambda(source.authorizationKey)),
    )
}
