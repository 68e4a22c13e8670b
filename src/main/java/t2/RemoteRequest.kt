package t2

import h2.ServerConfig
import utils.ApiRequest
import z2.TokenStore

/** The older version's reports to its cloud backend. */
object RemoteRequest {
    /** Reports an account event of [type] (4: signed out of this device) with the account's [flags]. */
    @JvmStatic
    fun report(flags: String, type: Int, message: String) {
        ApiRequest(ServerConfig.getReportUrl()).apply {
            addParam("token", TokenStore.getToken())
            addParam("flags", flags)
            addParam("type", type.toString())
            addParam("message", message)
        }.execute()
    }

    /**
     * Asks for the content types that the selected device's backup holds (its answer's "data");
     * [callback] gets the answer's text (empty where none came).
     */
    @JvmStatic
    fun execute(callback: RequestCallback) {
        ApiRequest(ServerConfig.getRestoreListUrl(), object : ApiRequest.ApiCallback {
            override fun onRequestFinished(request: ApiRequest) = callback.onSuccess(request.response ?: "")
        }).apply {
            addParam("token", TokenStore.getToken())
            addParam("device_token", z2.FeatureFlags.getRestoreDeviceToken())
        }.execute()
    }

    /** Cancels the scheduled backup [scheduleId] on the server; throws where the request fails. */
    @JvmStatic
    fun cancelSchedule(scheduleId: String) {
        val request = ApiRequest(ServerConfig.getCancelScheduleUrl())
        request.addParam("token", TokenStore.getToken())
        request.addParam("schedule_id", scheduleId)
        request.run()
        request.error?.let { throw it }
    }
}
