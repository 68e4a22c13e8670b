/*
 * Reads and writes the device list response wrapper: a response code, a message, and a list of
 * devices whose items are decoded by whatever adapter Moshi supplies for DeviceDTO. Because
 * deviceList has a default value in DeviceResponseDTO, fromJson tracks in a bit mask whether that
 * key was seen. If it was, the normal constructor is called. Otherwise Kotlin's synthetic defaults
 * constructor is looked up by reflection, cached in a field and called with the mask, so the
 * default empty list is filled in.
 */
package com.zalrozo.beam.core.data.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonReader
class DeviceResponseDTOJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceResponseDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "response_code",
        "message",
        "device_list"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "responseCode"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "message"
    )

    /**
     * Types.newParameterizedType builds List<DeviceDTO> at runtime so Moshi can pick a list
     * adapter that hands each element to the DeviceDTO adapter.
     */
    private val listOfDeviceDTOAdapter: JsonAdapter<List<DeviceDTO>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            DeviceDTO::class.java
        ),
        emptySet(),
        "deviceList"
    )

    /**
     * Caches the reflective constructor. Volatile makes a value stored by one thread visible to
     * others, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DeviceResponseDTO>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter")
        append('(')
        append("DeviceResponseDTO")
        append(')')
    }

    override fun fromJson(reader: JsonReader): DeviceResponseDTO {
        var responseCode: Int? = null
        var message: String? = null
        var deviceList: List<DeviceDTO>? = null
        // Starts with all bits set. Bit 2 (value 4) stands for the third constructor parameter,
        // deviceList, and stays set while that key is absent.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    responseCode = intAdapter.fromJson(reader)
                    if (responseCode == null) throw Util.unexpectedNull(
                        "responseCode", "response_code", reader
                    )
                }

                1 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) throw Util.unexpectedNull(
                        "message", "message", reader
                    )
                }

                // A present key clears bit 2 only after the null check passes; a JSON null fails
                // before the mask changes.
                2 -> {
                    deviceList = listOfDeviceDTOAdapter.fromJson(reader)
                    if (deviceList == null) throw Util.unexpectedNull(
                        "deviceList", "device_list", reader
                    )
                    // Unset the sentinel only when the value is actually present in JSON.
                    mask = mask and 0xfffffffb.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With device_list present, -1 and 0xfffffffb gives 0xfffffffb, so this branch runs. With
        // it absent, mask stays -1 and the reflective path is taken.
        if (mask == 0xfffffffb.toInt()) {
            // The defaulted parameter was read, so the primary constructor can be used
            if (responseCode == null) throw Util.missingProperty(
                "responseCode", "response_code", reader
            )
            if (message == null) throw Util.missingProperty("message", "message", reader)
            return DeviceResponseDTO(
                responseCode = responseCode,
                message = message,
                deviceList = deviceList as List<DeviceDTO>
            )
        } else {
            // Use the synthetic defaults constructor so the missing parameter gets its default value
            var localConstructor: Constructor<DeviceResponseDTO>? = this.constructorRef
            if (localConstructor == null) {
                // The parameter list matches the synthetic constructor: the three properties, an
                // int mask, and the marker type that keeps it distinct from the public
                // constructor.
                localConstructor = DeviceResponseDTO::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            //Ensure properties are non-null
            if (responseCode == null) throw Util.missingProperty("responseCode", "response_code", reader)
            if (message == null) throw Util.missingProperty("message", "message", reader)

            // Passing mask -1 with deviceList null makes the constructor substitute listOf() for
            // it. Only deviceList has a default, so the other set bits have no effect.
            val instance = localConstructor.newInstance(
                responseCode,
                message,
                deviceList,
                mask,
                null
            )

            return instance
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DeviceResponseDTO?
    ) {
        // Null is refused instead of being written; wrap with nullSafe() to allow JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Always writes device_list, even when it holds the default empty list.
        writer.beginObject()
        writer.name("response_code")
        intAdapter.toJson(writer, value_.responseCode)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("device_list")
        listOfDeviceDTOAdapter.toJson(writer, value_.deviceList)
        writer.endObject()
    }
}
