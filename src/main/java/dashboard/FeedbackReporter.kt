/*
 * Builds a user feedback report from the message, app version, device model and OS release, can
 * attach the device log file, and submits it through an IndexedFlow on the IO dispatcher. After a
 * successful submission that included logs, the log file is truncated and a fresh device header is
 * written. DashboardFlowProvider also reuses this class's core API repository and app
 * configuration.
 */
package dashboard

import android.os.Build
import belnoza.FeedbackInfo
import app.core.model.AppConfig
import app.device4.DeviceInfo
import app.devicelog.DeviceLogger
import app.flow.indexed.IndexedFlow
import app.flow.indexed.SubmitFeedbackLambda
import app.home.FirstTimeUsageStore
import coreapi.CapabilityInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import logging.AppLogger
import result.Result2
import result.SuccessResult

class FeedbackReporter(
  val deviceInfoProvider : DeviceInfo,
  val applicationConfiguration: AppConfig,
  val coreApiRepository: CapabilityInteractor,
  appUsageChecker: FirstTimeUsageStore,
  val appLogger: AppLogger
) : PopupScreenProvider{
  override suspend fun sendFeedback(
    title: String,
    userMessage: String,
    source : String,
    sendLogs : Boolean,
  ): Flow<Any?> {
    // The body parts are joined with <br/> markers; for a blank message and version 2.1 code 30 it
    // reads User Wrote : NA<br/>Source : NA<br/>App Version : 2.1 (30).
    val body = buildString {
      append("User Wrote : ")
      if (userMessage.isNotBlank()) {
        append(userMessage)
      } else {
        append("NA")
      }
      append("<br/>")
      // The Source line in the body is always NA; the source argument travels in FeedbackInfo
      // instead.
      append("Source : ")
      append("NA")
      append("<br/>")
      append("App Version : ")
      append(
        applicationConfiguration.applicationInfo.version.plus(
          " (",
        ).plus(applicationConfiguration.applicationInfo.versionCode)
          .plus(")"),
      )
    }
    // Logs stay null when not requested, while a failed read gives an empty string, so the two
    // cases stay distinct.
    val logs = if (!sendLogs) {
      null
    } else {
      // An unreadable or not yet created log file is sent as empty logs
      (appLogger as DeviceLogger).runCatching {
        logFile.readText()
      }.getOrNull().orEmpty()
    }
    val sdk = Build.VERSION.RELEASE
    val deviceInfo = deviceInfoProvider.getModel()
    val os = "android"
    val feedbackInfo =
      FeedbackInfo(-1, title, applicationConfiguration.applicationInfo.name, os, deviceInfo, sdk, source, logs, body)
    return IndexedFlow(
      SubmitFeedbackLambda(null, coreApiRepository, feedbackInfo).asFlow(),
      coreApiRepository,
      1,
    ).flowOn(coreApiRepository.dispatchers.io)
      .onEach{
        // Once the logs were delivered, start a fresh log file
        if (it is SuccessResult<*> && sendLogs) {
          (appLogger as DeviceLogger).also { logger ->
            logger.runCatching {
              logFile.writeText("")
            }
            logger.writeLog(logger.buildHeader(DeviceLogger.describeDevice(logger.deviceInfoProvider)))
          }
        }
      }
  }


}
