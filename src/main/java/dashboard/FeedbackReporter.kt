package dashboard

import app.core.model.AppConfig
import app.device4.DeviceInfo
import app.home.FirstTimeUsageStore
import coreapi.CapabilityInteractor
import logging.AppLogger

class FeedbackReporter(
  val deviceInfoProvider : DeviceInfo,
  val applicationConfiguration: AppConfig,
  val coreApiRepository: CapabilityInteractor,
  appUsageChecker: FirstTimeUsageStore,
  val appLogger: AppLogger
) {
}
