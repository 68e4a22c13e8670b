/*
 * Wraps a polymorphic Moshi adapter that reads the integer "success" field and decodes the reply
 * into the matching ConnectionReceiverDto subtype: 1 gives Success, 2 CodeExpired, 3
 * CodeAlreadyUsed and -3 Failed. Any other label goes to a PolymorphicFallback. The delegate is
 * built once per instance in init, and fromJson and toJson pass straight through to it.
 */
package com.zalrozo.data.transfer.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import polymorphic.PolymorphicJsonAdapterFactory
import polymorphic.PolymorphicFallback

class ConnectionReceiverDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConnectionReceiverDto>() {
    private val dtoAdapter: JsonAdapter<ConnectionReceiverDto>

    init {
        // Key whose value picks the subtype; each subtype also maps this key to its success or
        // status property.
        val labelKey = "success"
        val baseType = ConnectionReceiverDto::class.java
        // Int::class.java is Kotlin's primitive int class, so the check below passes.
        val labelType = Int::class.java

        // the label type must be one that can be read from JSON
        require(labelType.isPrimitive || labelType == String::class.java) { labelType.simpleName + " is not a supported type" }

        // one subtype per value of the "success" field
        dtoAdapter = PolymorphicJsonAdapterFactory(baseType, labelType, labelKey)
            .withSubtype(3, ConnectionReceiverDto.CodeAlreadyUsed::class.java)
            .withSubtype(2, ConnectionReceiverDto.CodeExpired::class.java)
            .withSubtype(-3, ConnectionReceiverDto.Failed::class.java)
            .withSubtype(1, ConnectionReceiverDto.Success::class.java)
            .withFallback(PolymorphicFallback())
            .create(ConnectionReceiverDto::class.java, emptySet(), moshi)
                    as JsonAdapter<ConnectionReceiverDto>
    }

    override fun fromJson(reader: JsonReader) = dtoAdapter.fromJson(reader)
    override fun toJson(writer: JsonWriter, value: ConnectionReceiverDto?) =
        dtoAdapter.toJson(writer, value)
}
