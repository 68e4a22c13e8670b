/*
 * Converts between JSON objects and VerificationCodeDto, handing the nested qr_code object to the
 * QRCode adapter that Moshi supplies. fromJson reads keys in any order and skips unknown ones.
 * Both success and qr_code must be present once the object ends. Any failure inside the nested
 * object propagates out unchanged. toJson writes success, then qr_code.
 */
package com.zalrozo.migration.connection.activationCode.data.local

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerificationCodeDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerificationCodeDto>() {
    /**
     * success is index 0 and qr_code is index 1, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success", "qr_code")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "success")

    /**
     * Obtained from Moshi rather than constructed here, so the nested object is parsed by whatever
     * adapter Moshi resolves for QRCode, such as the generated QRCodeJsonAdapter.
     */
    private val qrCodeAdapter: JsonAdapter<QRCode> = moshi.adapter(QRCode::class.java, emptySet(), "qrCode")

    override fun fromJson(reader: JsonReader): VerificationCodeDto {
        var success: Int? = null
        var qrCode: QRCode? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> success = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
                        "success", reader)

                // Error messages name both the Kotlin property qrCode and the JSON key qr_code, so
                // a null value here is reported under both names.
                1 -> qrCode = qrCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qrCode",
                        "qr_code", reader)

                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For {"success": 1, "qr_code": {...}} this returns both values; if qr_code is absent,
        // missingProperty throws only after the whole object has been read.
        return VerificationCodeDto(success ?: throw Util.missingProperty("success", "success",
                reader), qrCode ?: throw Util.missingProperty("qrCode", "qr_code", reader))
    }

    override fun toJson(writer: JsonWriter, value: VerificationCodeDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("success")
        intAdapter.toJson(writer, value.success)
        writer.name("qr_code")
        // Uses the same QRCode adapter as fromJson, so the nested object is written in that
        // adapter's key order.
        qrCodeAdapter.toJson(writer, value.qrCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VerificationCodeDto)"
}
