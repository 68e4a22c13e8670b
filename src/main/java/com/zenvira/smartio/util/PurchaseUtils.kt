package com.zenvira.smartio.util

import com.zenvira.smartio.AppUtils
import com.zenvira.smartio.models.PurchasedContentType
import org.json.JSONArray

/** What this phone has bought: the purchase flag that a completed purchase sets, and each content type's transfers left. */
object PurchaseUtils {
    @JvmStatic fun isPurchased() = helpers.PrefsStore.getInstance().getBoolean("is-app-purchased", false)

    /** The account that a purchase was made under (null: none); AppUtils.getCurrentUserId reads it. */
    @JvmStatic fun setUserId(id: String?) = com.zenvira.smartio.App.getInstance().preferences.edit().putString("user_id", id ?: "").apply()

    /** The stored list (name, count), else every content type with none left. */
    @JvmStatic
    fun getPurchasedContent(): ArrayList<PurchasedContentType> {
        val stored = AppUtils.getPurchasedItems()
        if (JsonUtils.isNotEmpty(stored)) {
            val list = JSONArray(stored)
            return (0 until list.length()).map { list.getJSONObject(it) }
                .mapTo(ArrayList()) { PurchasedContentType(it.optString("name"), it.optInt("count")) }
        }
        return transfer.ActionLists.ALL.mapTo(ArrayList()) { PurchasedContentType(it, 0) }
    }
}
