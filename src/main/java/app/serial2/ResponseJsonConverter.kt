package app.serial2

import app.http.ErrorBody
import app.json.JsonFormat
import app.serializers.CoroutineHelper
import app.transfer2.DialogComponents
import java.io.IOException
import kotlin.reflect.KType

class ResponseJsonConverter(private val kType: KType) : BodyConverter<ErrorBody, Any> {

    @Throws(IOException::class)
    override fun convert(value: ErrorBody?): Any? {
        // A null body or null text gives null. use closes the body even if decoding throws.
        return value?.use { body ->
            body.string()?.let { text ->
                val serializer = CoroutineHelper.serializerFor(JsonFormat.serializersModule, kType)
                val serializeValue =
                    json.decodeFromString(serializer, text)
                serializeValue
            }
        }
    }

    companion object {
        /**
         * One shared instance, configured by JsonConfigAction, serves every converter.
         */
        private val json = DialogComponents.createJson(JsonConfigAction)
    }
}
