package dashboard

import ads.AdRepository
import analytics.EventLogger
import app.experiments.ExperimentStore
import app.home.FirstTimeUsageStore
import billing.PurchaseLauncher
import billing.storage.StorageSubscriptionManager
import categories.CategoryRepositoryImpl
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
) {
}
