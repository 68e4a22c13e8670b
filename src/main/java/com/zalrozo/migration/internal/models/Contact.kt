/*
 * Holds one contact parsed by a Moshi-generated adapter, with each constructor field bound to the
 * key in its @Json annotation. Note and thumbnail may be null; phones, emails, URLs, dates,
 * relations and IMs are lists of string maps, while addresses are ContactAddress objects. The
 * getters below return the same fields under other names, without converting them.
 */
package com.zalrozo.migration.internal.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Contact(
    @Json(name = "firstName") val firstName: String,
    @Json(name = "lastName") val lastName: String,
    @Json(name = "company") val company: String,
    @Json(name = "jobTitle") val jobTitle: String,
    @Json(name = "department") val department: String,
    @Json(name = "note") val note: String?,
    @Json(name = "birthday") val birthday: String,
    @Json(name = "birthdaySeconds") val birthdaySeconds: String,
    @Json(name = "middleName") val middleName: String,
    @Json(name = "nickName") val nickName: String,
    @Json(name = "prefix") val prefix: String,
    @Json(name = "sufix") val sufix: String,
    @Json(name = "phoneticFirstName") val phoneticFirstName: String,
    @Json(name = "phoneticMiddleName") val phoneticMiddleName: String,
    @Json(name = "phoneticLastName") val phoneticLastName: String,
    @Json(name = "arrPhones") val arrPhones: List<Map<String, String>>,
    @Json(name = "arrEmails") val arrEmails: List<Map<String, String>>,
    @Json(name = "arrURLs") val arrURLs: List<Map<String, String>>,
    @Json(name = "arrDates") val arrDates: List<Map<String, String>>,
    @Json(name = "arrRelations") val arrRelations: List<Map<String, String>>,
    @Json(name = "arrIMs") val arrIMs: List<Map<String, String>>,
    @Json(name = "arrAddresses") val arrAddresses: List<ContactAddress>,
    @Json(name = "rId") val rId: String,
    @Json(name = "thumbnailImage") val stringPicture64: ByteArray?
) {
    /**
     * Because it sits outside the constructor, equals, hashCode, toString and copy ignore it, so a
     * copy starts again at -1.
     */
    var referenceId : Long = -1

    // The names by which the receiver's contact writer (ContactMigrator, ContactModelLoader) reads
    // this model: the sender's id, the photo, the raw contact id written, the name parts and lists.
    val id get() = rId
    /**
     * id, mapping and v() all return the same rId string.
     */
    val mapping get() = rId
    fun v() = rId
    fun x() = stringPicture64
    /**
     * Has no storage of its own: setting it writes referenceId, so both always hold the same
     * value.
     */
    var rawContactId: Long get() = referenceId; set(value) { referenceId = value }
    val nickname get() = nickName
    val givenName get() = firstName
    val familyName get() = lastName
    val namePrefix get() = prefix
    val nameSuffix get() = sufix
    val phoneticGivenName get() = phoneticFirstName
    val phoneticFamilyName get() = phoneticLastName
    /**
     * Passes birthdaySeconds through as an unparsed string; birthday stays a separate field.
     */
    val birthdayTimestamp get() = birthdaySeconds
    val events get() = arrDates
    val phones get() = arrPhones
    val emails get() = arrEmails
    val relations get() = arrRelations
    val ims get() = arrIMs
    val websites get() = arrURLs
    /**
     * The only list of typed objects here; the other lists hold string maps whose keys are not
     * checked.
     */
    val addresses get() = arrAddresses
}
