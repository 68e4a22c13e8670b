/*
 * Supplies a FirebaseEventLogger built from the Firebase Analytics instance and
 * CapitalizationMapper options, either through the Provider interface or the static factory.
 */
package analytics

import capitalizationmapping.CapitalizationMapper
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import app.analytics.FirebaseEventLogger
import dagger.internal.Provider
class AnalyticsProvider : Provider<FirebaseEventLogger> {

    /**
     * Each call builds a fresh logger through the companion factory, with no caching.
     */
    override fun get(): FirebaseEventLogger {
        return provideEventLogger()
    }

    companion object {
        /**
         * Lets Java callers use the factory without going through Companion.
         */
        @JvmStatic
        fun provideEventLogger(): FirebaseEventLogger {
            return FirebaseEventLogger(Firebase.analytics, CapitalizationMapper.createOptions())
        }
    }
}
