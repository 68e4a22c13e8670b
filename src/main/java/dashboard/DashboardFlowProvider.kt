/*
 * Builds the dashboard's data stream by joining a configuration fetch with the purchase status
 * stream, and turns each pair into either a loading placeholder or the result of a
 * DashboardLambda. The fetch reuses the FeedbackReporter's core API repository and app
 * configuration, and runs on that repository's IO dispatcher. As statuses arrive, the stored
 * purchase data is renewed or removed, depending on the trial and storage expiry times.
 */
package dashboard

import app.flow.indexed.AppVersionInfo as y_2
import belnoza.DataResource
import ads.AdRepository
import analytics.EventLogger
import app.action.ContentColorLocal
import app.action.DismissAction
import app.action.SubscriptionFailed
import app.action.Subscribed
import app.experiments.ExperimentStore
import app.flow.indexed.FetchConfigLambda
import app.flow.indexed.IndexedFlow
import app.home.FirstTimeUsageStore
import billing.PurchaseLauncher
import billing.storage.StorageSubscriptionManager
import categories.CategoryRepositoryImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import lambdas.DashboardLambda
import result.NetworkResult
import time.DateTimeProvider

class DashboardFlowProvider(
  val appUsageChecker: FirstTimeUsageStore,
  val subscriptionRepository: PurchaseLauncher,
  val dashboardRepository: FeedbackReporter,
  val configurationMapper: CategoryRepositoryImpl,
  val adRepository: AdRepository,
  val dateTimeProvider: DateTimeProvider,
  val purchasedStorage: StorageSubscriptionManager,
  val eventLogger : EventLogger,
  val experiments: ExperimentStore
) : DashboardFlowFactory {
  override suspend fun buildDashboardFlow(): Flow<Any?> {
    // The flag is read once per call, before combine, so every emission of the returned flow sees
    // the same value.
    val firstTimeUsage = appUsageChecker.consumeFirstTimeUsage(false)
    val fetchConfig = IndexedFlow(
      FetchConfigLambda(
        dashboardRepository.coreApiRepository.configMapper,
        null,
        dashboardRepository.coreApiRepository,
        y_2(
          dashboardRepository.applicationConfiguration.applicationInfo.applicationId,
          dashboardRepository.applicationConfiguration.applicationInfo.run { "$version" + "_$versionCode" },
        ),
      ).asFlow(),
      dashboardRepository.coreApiRepository,
      0,
    ).flowOn(dashboardRepository.coreApiRepository.dispatchers.io)
    // combine emits again whenever either source emits, so the expiry checks below run again for
    // every new status or config result.
    return combine(fetchConfig, subscriptionRepository.productFlow) { config, status ->
      val dashboardLambda = DashboardLambda(this@DashboardFlowProvider, firstTimeUsage, config as NetworkResult)
      when (status) {
        is Subscribed -> {
          // Expired means the current time is past the stored expiry. Renewal is tried only when
          // the subscription carries info; otherwise an expired entry is removed.
          val expired = System.currentTimeMillis() > purchasedStorage.getStorageExpiryDate()
          if (status.subscriptionInfo.isNotEmpty() && expired) {
            purchasedStorage.renewSubscription()
          } else if (System.currentTimeMillis() > purchasedStorage.getStorageExpiryDate()) {
            purchasedStorage.preferences.remove("sub_purchased_storage_key")
          }
          dashboardLambda.invoke()
        }
        // These two statuses give a loading resource and skip the DashboardLambda entirely.
        ContentColorLocal,
        is DismissAction,
        -> {
          DataResource<Any?>(
            loading = true,
          )
        }

        else -> {
          // Drop the stored purchase while still in trial or once the storage period has ended
          if (System.currentTimeMillis() < purchasedStorage.getSubTrialExpiryDate() ||
            System.currentTimeMillis() > purchasedStorage.getStorageExpiryDate()
          ) {
            purchasedStorage.preferences.remove("sub_purchased_storage_key")
          }
          dashboardLambda.invoke()
        }
      }
    }
  }
}
