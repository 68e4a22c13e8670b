package W4

import app.account.ContentType

/** A media type's key in the selection groups: its position among the types. */
object MediaTypeMapper {
    fun toGroupKey(type: ContentType): Int = type.ordinal
}
