package com.zalrozo.beam.core.data.network.dto

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/** The remote configuration's sections, read through the generated adapters as Moshi finds them. */
class ConfigurationDtoTest {

    private val moshi = Moshi.Builder().build()

    @Test
    fun adLimitationsNeedAllThreeFields() {
        val adapter = moshi.adapter(ConfigurationDto.AdLimitations::class.java)
        assertEquals(
            ConfigurationDto.AdLimitations(action = 3, cacheAd = true, time = 60),
            adapter.fromJson("""{"action":3,"cache_ad":true,"time":60,"extra":1}""")
        )
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"action":3,"cache_ad":true}""") }
    }

    @Test
    fun experimentsKeepOnlyTheAreasGiven() {
        val flags = moshi.adapter(ConfigurationDto.Experiments::class.java)
            .fromJson("""{"clone":{"new_flow":true},"bookmarks":null}""")!!
        assertEquals(mapOf("new_flow" to true), flags.clone)
        assertNull(flags.bookmarks)
        assertNull(flags.storage)
    }
}
