package com.zenvira.smartio.models

import org.json.JSONObject

/** One cloud subscription as the server lists it. */
class SubscriptionModel {
    @JvmField var active = 0
    @JvmField var plan_name = ""
    @JvmField var device_name = ""
    @JvmField var deviceModel = ""
    @JvmField var imei = ""
    @JvmField var amount = ""
    @JvmField var platform = ""
    @JvmField var billing_cycle = ""
    @JvmField var expiration_date = ""
    @JvmField var package_plan_id = 0L
    @JvmField var create_date = ""

    fun getBilling_cycle() = billing_cycle
    fun getamount() = "$$amount"
    fun getDescription() = "$device_name ($deviceModel)"

    companion object {
        @JvmStatic
        fun parse(json: JSONObject) = SubscriptionModel().apply {
            active = json.optInt("active")
            plan_name = json.optString("plan_name")
            device_name = json.optString("device_name")
            deviceModel = json.optString("device_model")
            imei = json.optString("imei")
            amount = json.optString("amount")
            platform = json.optString("platform")
            billing_cycle = json.optString("billing_cycle")
            expiration_date = json.optString("expiration_date")
            package_plan_id = json.optLong("package_plan_id")
            create_date = json.optString("create_date")
        }
    }
}
