/*
 * Starts the application: on creation it forces the app component to be built, then sets up two
 * Google Play billing clients, one for in-app purchases and one for subscriptions. Each client is
 * built on an injected object after that object is cast to its concrete billing type. That object
 * serves as both purchase listener and connection listener, and the client is stored back on it.
 * The class also supplies WorkManager's configuration from a worker factory and holds the
 * configuration provider and photo uploader that other code reads.
 */
package com.brabedor.datatransferapp.filesharing

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import app.analytics.AnalyticsTracker
import app.billing2.PurchaseRepository
import app.di.AppComponent
import app.di.AppProviderLambda
import app.di.BaseApplication
import app.errors.ErrorReporter
import app.imageloader.PhotoUploader
import app.inapp.InAppPurchase
import billing.BillingClientLifecycle
import billing.PurchaseLauncher
import com.android.billingclient.api.BillingClient
import config.AppConfigurationProvider
import javax.inject.Inject
import repository.BillingRepository as RepositoryProvider

class App : BaseApplication(), PhotoUploader.HasPhotoUploader, Configuration.Provider {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    private val componentList: MutableList<Any> = mutableListOf()

    /**
     * Builds a new Configuration on every read, with debug-level logging. workerFactory must be
     * set before WorkManager asks for this, or the lateinit read throws.
     */
    override val workManagerConfiguration: Configuration get() {
        return Configuration.Builder()
            .setMinimumLoggingLevel(android.util.Log.DEBUG)
            .setWorkerFactory(workerFactory)
            .build()
    }

    override lateinit var photoUploader: PhotoUploader

    /** The WorkManager worker factory that BaseApplication builds from the component's worker factories. */
    lateinit var workerFactory: HiltWorkerFactory

    /** Loads the app's configuration; set by BaseApplication, read by the app's lazy dependencies. */
    lateinit var configurationProvider: AppConfigurationProvider

    @Inject
    lateinit var errorReporter: ErrorReporter

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var subscriptionRepository: PurchaseLauncher

    @Inject
    lateinit var inAppPurchase: InAppPurchase

    private val appDependencies by lazy(AppProviderLambda(this, 2))

    private val appComponent by lazy(AppProviderLambda(this, 0))

    private val appServices by lazy(AppProviderLambda(this, 1))

    override fun onCreate() {
        super.onCreate()
        // Reading the lazy property runs its initializer here, before the injected billing objects
        // are used below.
        val component = appComponent

        // Build the in-app purchase billing client and connect it
        val lifecycle = inAppPurchase as BillingClientLifecycle
        // The cast above throws ClassCastException if inAppPurchase is not a
        // BillingClientLifecycle. This client's connection then starts unconditionally.
        val billingClient = BillingClient.newBuilder(lifecycle.context)
            .setListener(lifecycle)
            .enablePendingPurchases()
            .build()
        lifecycle.billingClient = billingClient
        billingClient.startConnection(lifecycle)

        // Build the subscription billing client and connect it unless it is already ready
        val repository =
            (subscriptionRepository.googlePlayManager.billingProvider as RepositoryProvider).billingLifecycle as PurchaseRepository
        repository.billingClient = BillingClient.newBuilder(repository.context)
            .setListener(repository)
            .enablePendingPurchases()
            .build()
        // Only a client that is not yet ready gets a connection request, with the repository
        // itself as the connection listener.
        if (!repository.billingClient.isReady) {
            repository.billingClient.startConnection(repository)
        }
    }
}
