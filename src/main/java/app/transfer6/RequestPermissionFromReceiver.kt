package app.transfer6

import app.helpers.CoroutineHelper

/**
 * 请求接收端确认所选能力权限的事件。
 */
internal data class RequestPermissionFromReceiver(val selectedCapabilities: List<*>) : CoroutineHelper()
