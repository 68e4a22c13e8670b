/*
 * Polls every 3 seconds while connected. When nothing has been sent for 5 seconds, it resends a
 * transfer request with ReconnectReason and launches a PingSender in the background. Any exception
 * ends the loop.
 */
package app.transfer6

import kotlinx.coroutines.delay
import launcher.CoroutineLauncher

/**
 * 保活检查循环。
 *
 * 每 3 秒检查一次连接状态；已连接且距上次发送已满 5 秒时重新发送传输请求。
 * 循环中出现的异常被捕获后结束循环。
 */
internal suspend fun DataSenderRepository.keepAliveLoop() {
    runCatching {
        while (true) {
            checkAndUpdateConnectionStatus()
            delay(3000L)
        }
    }
}

/**
 * 已连接且距上次发送已满 5 秒时，发送传输请求并启动后续处理。
 */
private suspend fun DataSenderRepository.checkAndUpdateConnectionStatus() {
    if (smartNetworkManager.isConnected) {
        val now = System.currentTimeMillis()
        // With no socket handler the last send counts as 0, so the 5-second check passes.
        val lastSend = smartNetworkManager.getSocketHandler()?.lastSendTime ?: 0L
        if (now - lastSend >= 5000L) {
            sendTransferRequest(ReconnectReason, getTransferMode())
            CoroutineLauncher.launchInBackground { PingSender(this@checkAndUpdateConnectionStatus).run() }
        }
    }
}
