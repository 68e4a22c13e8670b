/*
 * Retrofit converter that reads a response body as text and decodes it with a serializer found for
 * the given KType. Every instance shares one Json configured by JsonConfigAction.
 */
package app.serial2

import app.serializers.CoroutineHelper
import app.transfer2.DialogComponents
import java.io.IOException
import kotlin.reflect.KType
import kotlinx.serialization.json.Json
import okhttp3.ResponseBody
import retrofit2.Converter

class ResponseJsonConverter(private val kType: KType) : Converter<ResponseBody, Any> {

    @Throws(IOException::class)
    override fun convert(value: ResponseBody?): Any? {
        // A null body gives null, and use closes the body even when decoding throws.
        return value?.use { body ->
            body.string()?.let { text ->
                val serializer = CoroutineHelper.serializerFor(Json.serializersModule, kType)
                json.decodeFromString(serializer, text)
            }
        }
    }

    companion object {
        private val json = DialogComponents.createJson(JsonConfigAction)
    }
}
