/*
 * Implements PreferenceStore by storing each value as a JSON string under its key in one private
 * SharedPreferences file. The load and save methods serialize through the jsonParser engine's
 * per-class adapters. The token methods go through utilJsonParser, using a TypeKey built from a
 * TypeProvider for custom or list types. A missing or blank string reads back as null, and every
 * write uses apply(), so disk persistence happens asynchronously.
 */
package storage

import android.content.Context
import android.content.SharedPreferences

import app.core.MultiTypeWrapper
import app.database.JsonConverterFactory
import json.JsonEngine
import app.reflect.CustomTypeKey
import app.reflect.ListTypeKey
import reflect.TypeKey
import app.types.CustomTypeToken
import app.types.ListTypeToken
import app.types.PreferenceStore
import types.TypeProvider

import kotlin.NoWhenBranchMatchedException

class JsonPreferences(
    private val context: Context,
    encryptionScheme: EncryptionSchemeModel,
    private val jsonParser: JsonConverterFactory,
    private val utilJsonParser: MultiTypeWrapper
) : PreferenceStore {
    val preferences: SharedPreferences = context.getSharedPreferences(PREFS_STORE_NAME, Context.MODE_PRIVATE)


    override fun <T : Any> load(classType: Class<out T>, key: String): T? {
        // A blank stored string is treated as missing and yields null without any parsing.
        val data = preferences.getString(key, null).takeUnless { it.isNullOrBlank() }
        return data?.let { json -> (jsonParser.jsonEngine as JsonEngine).adapterForType(classType).fromJson(json) }

    }

    override fun <T : Any> save(data: T, key: String) {
        // The adapter is chosen from the runtime class of data, so a subclass instance is written
        // with its own adapter.
        val json = (jsonParser.jsonEngine as JsonEngine)
            .adapterForClass(data.javaClass)
            .toJson(data)

        preferences.edit()
            .putString(key, json)
            .apply()
    }
    override fun <T : Any> loadOrDefault(
        defaultValue: T?,
        classType: Class<out T>,
        key: String
    ): T? {
        // The default is also returned when the stored JSON parses to null, not only when the key
        // is absent.
        return load(classType, key) ?: defaultValue
    }

    override fun <T : Any> saveWithToken(key: String, data: T?, typeToken: TypeProvider) {
        preferences.edit()
            .putString(key, MultiTypeWrapper.createAdapter(utilJsonParser.engine as JsonEngine, toTypeKey(typeToken)).toJson(data))
            .apply()
    }

    override fun <T : Any?> loadWithToken(key: String, typeToken: TypeProvider): T? {
        return preferences.getString(key, null)
            .takeUnless { it.isNullOrBlank() }?.let { json ->
                utilJsonParser.fromJson(json, toTypeKey(typeToken)) as T?
            }
    }

    override fun remove(key: String) {
        preferences.edit()
            .remove(key)
            .apply()
    }

    companion object {
        private const val PREFS_STORE_NAME = "zalrozo-beam"

        /**
         * Only CustomTypeToken and ListTypeToken are mapped; any other TypeProvider throws, which
         * makes both saveWithToken and loadWithToken fail.
         */
        @JvmStatic
        fun toTypeKey(typeToken: TypeProvider): TypeKey =
            when (typeToken) {
                is CustomTypeToken -> {
                    CustomTypeKey(typeToken.type)
                }

                is ListTypeToken -> {
                    ListTypeKey(typeToken.type)
                }

                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }
    }
}
