/*
 * Maps a JSON in-app configuration response onto nested Gson data classes: a success code and
 * description at the top, an optional mediation block with network and ids, and an optional custom
 * block of per-format ad entries. Parsing follows each @SerializedName string, not the Kotlin
 * property name, so renaming a property is harmless but editing an annotation changes which key is
 * read.
 */
package com.zenvira.smartio.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class InAppConfigResponse(
    @Expose
    @SerializedName("success")
    val success: Int,
    @Expose
    @SerializedName("description")
    val description: String,
    @Expose
    @SerializedName("mediation")
    val mediation: Mediation? = null,
) {
    /**
     * Gson can fill non-null Kotlin properties with null when a key is absent, since constructor
     * checks are bypassed.
     */
    data class Mediation(
        @Expose
        @SerializedName("mediation_network")
        val mediationNetwork: String,
        @Expose
        @SerializedName("app_id")
        val appId: String?,
        @Expose
        @SerializedName("client_id")
        val clientId: String?,
        @Expose
        @SerializedName("custom")
        val custom: Custom? = null,
    ) {
        /**
         * Each ad format is nullable, so a missing format reads as null.
         */
        data class Custom(
            @Expose
            @SerializedName("banner")
            val banner: BannerAd?,

            @Expose
            @SerializedName("static_interstitial")
            val staticInterstitial: Ad?,

            @Expose
            @SerializedName("rewarded")
            val rewardedAd: RewardedAd?
        ) {
            /**
             * Unlike BannerAd and RewardedAd, static_interstitial entries carry no duration.
             */
            data class Ad(
                @Expose
                @SerializedName("id")
                val id: String,
                @Expose
                @SerializedName("network")
                val network: String,

                )
            data class BannerAd(
                @Expose
                @SerializedName("id")
                val id: String,

                @Expose
                @SerializedName("network")
                val network: String,

                @Expose
                @SerializedName("duration")
                val duration: Long?

                )

            data class RewardedAd(
                @Expose
                @SerializedName("id")
                val id: String,

                @Expose
                @SerializedName("network")
                val network: String,

                @Expose
                @SerializedName("duration")
                val duration: Long?
            )
        }

    }
}
