package app.serializers

import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer

/**
 * Finds the serializer of a type, such as the declared return type of a backend call.
 */
object CoroutineHelper {
    /** The serializer of [type] from [module], or from the types' own serializers. */
    fun serializerFor(module: SerializersModule, type: KType): KSerializer<Any?> = module.serializer(type)
}
