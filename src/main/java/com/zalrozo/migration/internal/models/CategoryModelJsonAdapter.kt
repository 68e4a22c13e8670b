/*
 * Converts CategoryModel to and from JSON objects through moshi's streaming reader and writer. The
 * constructor asks moshi once for one adapter per distinct property type and keeps them in fields
 * that both directions share. fromJson reads keys in any order into nullable locals, then builds
 * the model only when all eight properties were present and non-null. toJson writes all eight keys
 * in a fixed order. The key strings in options, the locals and the writer calls must stay in step
 * with CategoryModel's @Json names.
 */
package com.zalrozo.migration.internal.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalrozo.bookmarks.engine.model.BookmarkItem
import com.squareup.moshi.JsonReader
import d00.StateFlowFactory
import app.bookmarks2.CategoryType

/**
 * Uses the Moshi instance only during construction, so adapters are looked up once here rather
 * than on every call.
 */
internal class CategoryModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CategoryModel>() {
    /**
     * Key table for selectName in fromJson: each entry's position is its branch number, so
     * reordering entries requires renumbering the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "name",
            "edited",
            "nonEditAble",
            "categoryType",
            "createdAt",
            "updatedAt",
            "bookmarksList",
        )

    /**
     * Shared by id and name; the last argument names the first property that uses it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Serves both edited and nonEditAble; the primitive class of Boolean always exists, so the !!
     * cannot fail.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "edited",
        )

    private val categoryTypeAdapter: JsonAdapter<CategoryType> =
        moshi.adapter(
            CategoryType::class.java,
            emptySet(),
            "categoryType",
        )

    /**
     * Serves both createdAt and updatedAt.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType!!,
            emptySet(),
            "createdAt",
        )

    /**
     * Its type argument comes from StateFlowFactory.newParameterizedType over List and
     * BookmarkItem, matching the declared List<BookmarkItem> type.
     */
    private val listOfBookmarkItemAdapter: JsonAdapter<List<BookmarkItem>> =
        moshi.adapter(
            StateFlowFactory.newParameterizedType(
                List::class.java,
                BookmarkItem::class.java,
            ),
            emptySet(),
            "bookmarksList",
        )

    /**
     * Throws moshi's data exception on an explicit JSON null for a known key, or on a key still
     * absent when the object ends; unknown keys are ignored. For duplicate keys the last value
     * wins, because each branch simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): CategoryModel {
        // Null here means the key has not been seen yet, which lets absence be detected after the
        // loop.
        var id: String? = null
        var name: String? = null
        var edited: Boolean? = null
        var nonEditAble: Boolean? = null
        var categoryType: CategoryType? = null
        var createdAt: Long? = null
        var updatedAt: Long? = null
        var bookmarksList: List<BookmarkItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 if it is not one of the eight;
            // for example {"id":"a","extra":1} takes branch 0 and then branch -1.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be skipped, or the reader would be left in
                    // the middle of the entry.
                    reader.skipName()
                    reader.skipValue()
                }

                // This null check covers a present key with a null value; the missingProperty
                // check after the loop covers an absent key.
                0 -> {
                    id =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "id",
                                "id",
                                reader,
                            )
                }

                1 -> {
                    name =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "name",
                                "name",
                                reader,
                            )
                }

                2 -> {
                    edited =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "edited",
                                "edited",
                                reader,
                            )
                }

                3 -> {
                    nonEditAble =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "nonEditAble",
                                "nonEditAble",
                                reader,
                            )
                }

                4 -> {
                    categoryType =
                        categoryTypeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "categoryType",
                                "categoryType",
                                reader,
                            )
                }

                5 -> {
                    createdAt =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "createdAt",
                                "createdAt",
                                reader,
                            )
                }

                6 -> {
                    updatedAt =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "updatedAt",
                                "updatedAt",
                                reader,
                            )
                }

                7 -> {
                    bookmarksList =
                        listOfBookmarkItemAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "bookmarksList",
                                "bookmarksList",
                                reader,
                            )
                }
            }
        }
        // Properties are checked only after the whole object is consumed, so the reported error
        // names the first missing property in constructor order, not in input order.
        reader.endObject()
        return CategoryModel(
            id =
                id ?: throw Util.missingProperty(
                    "id",
                    "id",
                    reader,
                ),
            name =
                name ?: throw Util.missingProperty(
                    "name",
                    "name",
                    reader,
                ),
            edited =
                edited ?: throw Util.missingProperty(
                    "edited",
                    "edited",
                    reader,
                ),
            nonEditAble =
                nonEditAble ?: throw Util.missingProperty(
                    "nonEditAble",
                    "nonEditAble",
                    reader,
                ),
            categoryType =
                categoryType
                    ?: throw Util.missingProperty(
                        "categoryType",
                        "categoryType",
                        reader,
                    ),
            createdAt =
                createdAt ?: throw Util.missingProperty(
                    "createdAt",
                    "createdAt",
                    reader,
                ),
            updatedAt =
                updatedAt ?: throw Util.missingProperty(
                    "updatedAt",
                    "updatedAt",
                    reader,
                ),
            bookmarksList =
                bookmarksList
                    ?: throw Util.missingProperty(
                        "bookmarksList",
                        "bookmarksList",
                        reader,
                    ),
        )
    }

    /**
     * Writes exactly eight name/value pairs in the same order as options and delegates each value
     * to its field adapter.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: CategoryModel?,
    ) {
        // Accepts non-null values only: callers that need nulls must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("edited")
        booleanAdapter.toJson(writer, value_.edited)
        writer.name("nonEditAble")
        booleanAdapter.toJson(writer, value_.nonEditAble)
        writer.name("categoryType")
        categoryTypeAdapter.toJson(writer, value_.categoryType)
        writer.name("createdAt")
        longAdapter.toJson(writer, value_.createdAt)
        writer.name("updatedAt")
        longAdapter.toJson(writer, value_.updatedAt)
        writer.name("bookmarksList")
        listOfBookmarkItemAdapter.toJson(writer, value_.bookmarksList)
        writer.endObject()
    }

    /**
     * The capacity of 35 equals the length of the finished text
     * GeneratedJsonAdapter(CategoryModel): 21 + 13 + 1 characters.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("CategoryModel")
        append(')')
    }
}
