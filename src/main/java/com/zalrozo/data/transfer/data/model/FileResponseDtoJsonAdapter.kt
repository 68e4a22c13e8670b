/*
 * Decodes file replies into FileResponseDto by the integer "success" field: 1 gives Complete, 2
 * AlreadyUploaded and -1 Error. Any other value goes to PolymorphicFallback. The delegate is built
 * in init, and fromJson and toJson only forward to it. Because Complete and AlreadyUploaded have
 * identical fields, this label is the only thing that keeps them apart.
 */
package com.zalrozo.data.transfer.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import polymorphic.PolymorphicJsonAdapterFactory
import polymorphic.PolymorphicFallback

class FileResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FileResponseDto>() {
    private val dtoAdapter: JsonAdapter<FileResponseDto>

    /**
     * Runs once per adapter instance, so the subtype table is fixed when the adapter is created;
     * the cast narrows what create returns to JsonAdapter<FileResponseDto>.
     */
    init {
        val labelKey = "success"
        val baseType = FileResponseDto::class.java
        // A type that is neither primitive nor String would make require throw
        // IllegalArgumentException, so constructing the adapter would fail.
        val labelType = Int::class.java

        // the label type must be one that can be read from JSON
        require(labelType.isPrimitive || labelType == String::class.java) { labelType.simpleName + " is not a supported type" }

        // one subtype per value of the "success" field
        dtoAdapter = PolymorphicJsonAdapterFactory(baseType, labelType, labelKey)
            .withSubtype(2, FileResponseDto.AlreadyUploaded::class.java)
            .withSubtype(1, FileResponseDto.Complete::class.java)
            .withSubtype(-1, FileResponseDto.Error::class.java)
            .withFallback(PolymorphicFallback())
            .create(FileResponseDto::class.java, emptySet(), moshi)
                    as JsonAdapter<FileResponseDto>
    }

    override fun fromJson(reader: JsonReader) = dtoAdapter.fromJson(reader)
    override fun toJson(writer: JsonWriter, value: FileResponseDto?) =
        dtoAdapter.toJson(writer, value)
}
