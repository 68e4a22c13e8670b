package dashboard

import androidx.navigation.y_2
import belnoza.DataResource
import app.action.ContentColorLocal
import app.action.DismissAction
import app.action.SubscriptionFailed
import app.action.Subscribed
import app.flow.indexed.FetchConfigLambda
import app.flow.indexed.IndexedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import lambdas.DashboardLambda

/**
 * DashboardFlowProvider's buildDashboardFlow (the splash's DashboardFlowFactory: the remote
 * configuration combined with the subscription status), moved here unchanged so that the class
 * builds: it names the configuration fetch (FetchConfigLambda, IndexedFlow, DashboardLambda) that is
 * not in the build yet. It goes back into the class, which then implements DashboardFlowFactory
 * again, once it compiles.
 */
  internal suspend fun DashboardFlowProvider.buildDashboardFlow(): Flow<DataResource> {
    // Read once per build, so every combined emission uses the same first-time flag.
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
    // Nothing is emitted until both the config and the product status have produced a value. After
    // that, a new value from either one rebuilds the dashboard.
    return combine(fetchConfig, subscriptionRepository.getProductFlow()) { config, status ->
      val dashboardLambda = DashboardLambda(this@DashboardFlowProvider, firstTimeUsage, config)
      when (status) {
        is Subscribed -> {
          // Past the storage expiry, a subscription with purchases is renewed, while one with none
          // has its stored purchase key removed.
          val expired = System.currentTimeMillis() > purchasedStorage.getStorageExpiryDate()
          if (status.purchases.isNotEmpty() && expired) {
            purchasedStorage.renewSubscription()
          } else if (System.currentTimeMillis() > purchasedStorage.getStorageExpiryDate()) {
            purchasedStorage.preferences.remove("sub_purchased_storage_key")
          }
          dashboardLambda.invoke()
        }
        // These statuses show a loading state instead of the dashboard.
        ContentColorLocal,
        DismissAction,
        -> {
          DataResource(
            loading = true,
          )
        }

        is SubscriptionFailed -> {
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
