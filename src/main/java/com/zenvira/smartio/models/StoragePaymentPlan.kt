package com.zenvira.smartio.models

import org.json.JSONObject

/** A cloud storage package as the server details it (what a purchase buys). */
class StoragePaymentPlan {
    @JvmField var id = 0L
    @JvmField var name = ""
    @JvmField var amount = ""
    @JvmField var storage = 0L

    companion object {
        @JvmStatic
        fun parse(json: JSONObject) = StoragePaymentPlan().apply {
            id = json.optLong("id")
            name = json.optString("name")
            amount = json.optString("amount")
            storage = json.optLong("storage")
        }
    }
}
