package json

import com.squareup.moshi.Types
import java.lang.reflect.Type

/** The type of a list of [elementType], for the parser. */
fun ListOfType(elementType: Class<*>): Type = Types.newParameterizedType(List::class.java, elementType)
