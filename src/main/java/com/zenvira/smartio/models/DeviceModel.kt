package com.zenvira.smartio.models

/** One of the cloud account's devices, as its subscriptions list it; [Selected] is its row's check mark. */
class DeviceModel(
    @JvmField val id: Long,
    @JvmField val Name: String,
    @JvmField val userId: Long,
    @JvmField val deviceToken: String,
    @JvmField val user_plan_id: Long,
    @JvmField val subscription_token: String,
    @JvmField val phoneInfo: String,
    /** The system that made the device's backup. */
    @JvmField val Platform: String,
    @JvmField val model: String,
    @JvmField val imei: String,
    @JvmField val timezone: String,
    /** When it was added (seconds). */
    @JvmField val Date: Long,
) {
    @JvmField var Selected = false
}
