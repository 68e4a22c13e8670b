/*
 * Moshi adapter methods that turn a Bitmap into a Base64 string of its PNG bytes, and turn that
 * string back into a Bitmap.
 */
package com.zalrozo.util.parse.factory

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonClass
import com.squareup.moshi.ToJson
import java.io.ByteArrayOutputStream

@JsonClass(generateAdapter = true)
class BitmapAdapterFactory {
    @FromJson
    fun fromJson(value: String): Bitmap {
        val bytes = Base64.decode(value, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
    @ToJson
    fun toJson(value: Bitmap): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality argument has no effect and the encoded image keeps the
        // bitmap's pixels.
        value.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        val bytes: ByteArray = byteArrayOutputStream.toByteArray()
        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }
}
