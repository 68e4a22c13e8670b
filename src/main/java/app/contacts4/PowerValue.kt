package app.contacts4

import com.brabedor.module.contactcleanupcore.datasources.localdb.AddressListType
import com.brabedor.module.contactcleanupcore.datasources.localdb.EmailListType
import com.brabedor.module.contactcleanupcore.datasources.localdb.EventListType
import com.brabedor.module.contactcleanupcore.datasources.localdb.PhoneNumberListType
import com.brabedor.module.contactcleanupcore.models.Address
import com.brabedor.module.contactcleanupcore.models.Email
import com.brabedor.module.contactcleanupcore.models.Event
import com.brabedor.module.contactcleanupcore.models.Organization
import com.brabedor.module.contactcleanupcore.models.PhoneNumber
import com.google.gson.Gson

/**
 * Type converters of the contact table: each list column and the organization column hold the
 * value as Gson JSON text ("[]" for an empty list). A NULL column reads back as an empty list.
 */
class PowerValue {

    fun parsePhoneNumbers(json: String?): MutableList<PhoneNumber> =
        json?.let { gson.fromJson<List<PhoneNumber?>?>(it, PhoneNumberListType().type) }.orEmpty().filterNotNull().toMutableList()

    fun parseEmails(json: String?): MutableList<Email> =
        json?.let { gson.fromJson<List<Email?>?>(it, EmailListType().type) }.orEmpty().filterNotNull().toMutableList()

    fun parseAddresses(json: String?): MutableList<Address> =
        json?.let { gson.fromJson<List<Address?>?>(it, AddressListType().type) }.orEmpty().filterNotNull().toMutableList()

    fun parseEvents(json: String?): MutableList<Event> =
        json?.let { gson.fromJson<List<Event?>?>(it, EventListType().type) }.orEmpty().filterNotNull().toMutableList()

    /**
     * The JSON text stored for a list column: each item in the form that reading it back gives
     * (a missing label reads back as the default ""), so that the stored text of a contact read
     * from this table and written again is the same, as the duplicate queries compare it.
     */
    fun toJson(list: List<*>?): String =
        gson.toJson(list.orEmpty().map { item -> item?.let { gson.fromJson(gson.toJson(it), it::class.java) } })

    companion object {
        private val gson = Gson()

        /** A NULL or empty column reads back as an empty organization. */
        @JvmStatic
        fun parseOrganization(json: String?): Organization =
            json?.takeIf { it.isNotBlank() }?.let { gson.fromJson(it, Organization::class.java) } ?: Organization()

        /** The JSON text stored for the organization column. */
        @JvmStatic
        fun organizationToJson(organization: Organization?): String = gson.toJson(organization ?: Organization())
    }
}
