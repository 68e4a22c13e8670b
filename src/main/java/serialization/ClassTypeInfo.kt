package serialization

import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import app.navargs.Serializer

/**
 * Writes a [Parcelable] of class [type] into a route as URL-safe Base64 of its parcel, and reads
 * it back through the class's CREATOR.
 */
class ClassTypeInfo(private val type: Class<*>) : Serializer {

    override fun toRouteString(value: Any?): String {
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(value as Parcelable?, 0)
            return Base64.encodeToString(parcel.marshall(), BASE64_FLAGS)
        } finally {
            parcel.recycle()
        }
    }

    override fun fromString(value: String): Any? {
        val bytes = Base64.decode(value, BASE64_FLAGS)
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            return parcel.readParcelable<Parcelable>(type.classLoader)
        } finally {
            parcel.recycle()
        }
    }

    fun serialize(value: Any?): String = toRouteString(value)

    fun encode(value: Any?): String = toRouteString(value)

    fun toJson(value: Any?): String = toRouteString(value)

    fun deserialize(value: String): Any? = fromString(value)

    fun fromRouteString(value: String): Any? = fromString(value)

    private companion object {
        const val BASE64_FLAGS = Base64.URL_SAFE or Base64.NO_WRAP
    }
}
