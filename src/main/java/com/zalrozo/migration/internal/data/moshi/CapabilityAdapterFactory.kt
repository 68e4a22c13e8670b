/*
 * Maps a Capability to and from its JSON string key.
 */
package com.zalrozo.migration.internal.data.moshi

import app.format.units.Capability
import app.format.units.UnitTypeLookup
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonClass
import com.squareup.moshi.ToJson

/**
 * MOSHI ADAPTER FACTORY
 */
@JsonClass(generateAdapter = true)
internal class CapabilityAdapterFactory {
    @FromJson
    fun fromJson(value: String): Capability {
        // Parsing never fails on an unrecognised key. It becomes Capability.UNKNOWN, so writing
        // that value back emits UNKNOWN's key, not the original string.
        return UnitTypeLookup.findByKey(value) ?: Capability.UNKNOWN
    }

    @ToJson
    fun toJson(capability: Capability): String {
        return capability.key
    }
}
