package app.database

import com.squareup.moshi.Moshi
import json.JsonEngine

/**
 * The JSON converter the singleton component builds over the shared Moshi (ServiceFactory id 7):
 * the stored preferences read and write their values through its engine. The sender's packet sender
 * (NetworkPacketSender) reaches the remote share through [transferRepository] (a
 * sharing.remote.DataTransferRepository).
 */
class JsonConverterFactory @JvmOverloads constructor(moshi: Moshi, val transferRepository: Any? = null) {
    val jsonEngine: JsonEngine = JsonEngine(moshi)
}
