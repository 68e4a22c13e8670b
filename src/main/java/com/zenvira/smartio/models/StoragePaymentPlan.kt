package com.zenvira.smartio.models

import org.json.JSONObject

/** A cloud storage package as the server details it (what a purchase buys). */
class StoragePaymentPlan {
    @JvmField var id = 0L
    @JvmField var plan_name = ""
    @JvmField var amount = ""
    @JvmField var storage = 0L

    companion object {
        @JvmStatic
        fun parse(json: JSONObject) = StoragePaymentPlan().apply {
            id = json.optLong("id")
            plan_name = json.optString("plan_name")
            amount = json.optString("amount")
            storage = json.optLong("storage")
        }
    }
}
