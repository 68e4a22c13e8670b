/*
 * Holds one contact with its phone numbers, emails, addresses, events and organization, and moves
 * it through an Android Parcel. writeToParcel writes the scalars, then each list as a count
 * followed by its items, using each item's own writeToParcel. The Parcel constructor reads the
 * same sequence back, so field order must match on both sides. The two set helpers give
 * de-duplicated views of the email values and the normalized numbers.
 */
package com.brabedor.module.contactcleanupcore.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import base.ContentSlot

@Keep
data class Contact(
    var contactId: Long = 0L,
    var name: String = "",
    var uri: String = "",
    var phoneNumbers: MutableList<PhoneNumber> = mutableListOf(),
    var emails: MutableList<Email> = mutableListOf(),
    var addresses: MutableList<Address> = mutableListOf(),
    var events: MutableList<Event> = mutableListOf(),
    var account: String = "",
    var organization: Organization = Organization(),
    var note: String = "",
    var numOfDuplicates: Int = 0,
    var photoUri: String? = null,
    val selected: Boolean = false
) : ContentSlot(), Parcelable {

    /**
     * Non-null Strings are read with !!, so a Parcel whose string slot holds null throws here.
     * writeToParcel never writes null for them, because those properties are non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<PhoneNumber>().apply {
            // The count written by writeToParcel decides how many items to read: 0 leaves the list
            // empty, and 2 reads two PhoneNumber records in a row.
            repeat(parcel.readInt()) {
                add(PhoneNumber(parcel))
            }
        },
        mutableListOf<Email>().apply {
            repeat(parcel.readInt()) {
                add(Email(parcel))
            }
        },

        mutableListOf<Address>().apply {
            repeat(parcel.readInt()) {
                add(Address(parcel))
            }
        },
        mutableListOf<Event>().apply {
            repeat(parcel.readInt()) {
                add(Event(parcel))
            }
        },
        parcel.readString()!!,
        Organization(parcel),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(contactId)
        parcel.writeString(name)
        parcel.writeString(uri)
        parcel.writeInt(phoneNumbers.size)
        for (number in phoneNumbers) {
            number.writeToParcel(parcel, flags)
        }
        parcel.writeInt(emails.size)
        for (email in emails) {
            email.writeToParcel(parcel, flags)
        }
        parcel.writeInt(addresses.size)
        for (address in addresses) {
            address.writeToParcel(parcel, flags)
        }
        parcel.writeInt(events.size)
        for (event in events) {
            event.writeToParcel(parcel, flags)
        }
        parcel.writeString(account)
        organization.writeToParcel(parcel, flags)
        parcel.writeString(note)
        parcel.writeInt(numOfDuplicates)
        parcel.writeString(photoUri)
        // selected is stored as 1 or 0 and read back as true for any nonzero int.
        parcel.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Contact> {
        override fun createFromParcel(parcel: Parcel): Contact {
            return Contact(parcel)
        }

        override fun newArray(size: Int): Array<Contact?> {
            return arrayOfNulls(size)
        }
    }

    fun getEmailsSet() = emails.map { it.value }.toSet()

    /**
     * Numbers that share the same normalized value collapse into one set entry.
     */
    fun getNumbersSet() = phoneNumbers.map { it.normalized }.toSet()


}
