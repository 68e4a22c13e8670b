package ads.mediation

import adinit.AdNetworkInitializer
import com.zalrozo.beam.dashboard.activities.splash.SplashActivity
import welvevan.AdManager

/** The splash's ad repository: the app's AdManager. */
val SplashActivity.adRepository: AdManager get() = analytics as AdManager

/** The ad networks' adapters, as the ad repository registers them. */
val AdManager.networkManager: AdNetworkInitializer get() = networkRegistry as AdNetworkInitializer

/** Writes [message] to the app's log. */
fun AdNetworkInitializer.log(message: String) = appLogger.log(message)
