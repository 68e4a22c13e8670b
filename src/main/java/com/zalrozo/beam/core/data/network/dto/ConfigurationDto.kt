/*
 * Models a configuration payload with three optional sections: ad limits, ad units per module, and
 * boolean maps read from the JSON key "flags". Each nested class gets a Moshi-generated adapter.
 * The nullable fields may be absent, but the fields of AdDto and AdLimitations are non-null, so
 * their adapters reject input that lacks any of them.
 */
package com.zalrozo.beam.core.data.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigurationDto(
	@Json(name = "ad_limitations")
	val adLimitations: AdLimitations?,

	@Json(name = "mediation")
	val mediation: Mediation?,

	@Json(name = "flags")
	val experiments: Experiments?
) {

	/**
	 * A country entry: its ISO code and the tier it belongs to.
	 */
	@JsonClass(generateAdapter = true)
	data class Country(
		@Json(name = "code")
		val isoCode: String,

		@Json(name = "tier")
		val tier: String
	)

	/**
	 * Notification settings; the interval multiplier may be absent.
	 */
	@JsonClass(generateAdapter = true)
	data class Notifications(
		@Json(name = "intervalMultiplier")
		val intervalMultiplier: Float?
	)

	/**
	 * Each group maps string keys to booleans. Any group can be missing, and a missing group is a
	 * null map, not an empty one.
	 */
	@JsonClass(generateAdapter = true)
	data class Experiments(

		@Json(name = "clone")
		val clone: Map<String, Boolean>?,

		@Json(name = "share")
		val share: Map<String, Boolean>?,

		@Json(name = "storage")
		val storage: Map<String, Boolean>?,

		@Json(name = "contact_cleaner")
		val contactCleaner: Map<String, Boolean>?,

		@Json(name = "bookmarks")
		val bookmarks: Map<String, Boolean>?,

		@Json(name = "network")
		val network: Map<String, Boolean>?,

		@Json(name = "others")
		val others: Map<String, Boolean>?
	)

	/**
	 * Ad settings keyed by module, with an extra entry under the JSON key "default". Any of the
	 * four entries may be absent.
	 */
	@JsonClass(generateAdapter = true)
	data class Mediation(
		@Json(name = "clone")
		val clone: ModuleAdDto?,

		@Json(name = "share")
		val share: ModuleAdDto?,

		@Json(name = "storage")
		val storage: ModuleAdDto?,

		@Json(name = "default")
		val default: ModuleAdDto?
	) {
		/**
		 * Any of the three ad formats may be absent for a module.
		 */
		@JsonClass(generateAdapter = true)
		data class ModuleAdDto(
			@Json(name = "banner")
			val banner: AdDto?,

			@Json(name = "rewarded")
			val rewarded: AdDto?,

			@Json(name = "static_interstitial")
			val staticInterstitial: AdDto?
		)

		/**
		 * All four fields are required. One missing field makes the generated adapter throw, and
		 * that failure also fails the enclosing Mediation.
		 */
		@JsonClass(generateAdapter = true)
		data class AdDto(

			@Json(name = "id")
			val id: String,

			@Json(name = "network")
			val network: String,

			@Json(name = "threshold")
			val threshold: Long,

			@Json(name = "unit")
			val unit: String
		)
	}

	/**
	 * All three fields are required. "time" is read as a Long and "action" as an Int, with no unit
	 * conversion.
	 */
	@JsonClass(generateAdapter = true)
	data class AdLimitations(
		@Json(name = "action")
		val action: Int,

		@Json(name = "cache_ad")
		val cacheAd: Boolean,

		@Json(name = "time")
		val time: Long
	)

}
